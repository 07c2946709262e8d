package com.lorlavan.claptofind;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavan.claptofind.adapters.FAQ_Adapter;
import com.lorlavan.claptofind.adapters.model.FAQ_Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen listing FAQ question and answer pairs under a bold title.
 */
public class FAQ_Activity extends AppCompatActivity {
    RecyclerView mFaqList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setLocaleConfig(this);
        setContentView(R.layout.activity_f_a_q_);
        mFaqList = findViewById(R.id.QsAnsList);
        setAdapter();
        String faq = "<b>" + getString(R.string.faqText) + "</b>";
        TextView mTopBar = findViewById(R.id.topBar).findViewById(R.id.topBarText);
        ImageView mImage = findViewById(R.id.topBar).findViewById(R.id.goBack);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // FROM_HTML_MODE_COMPACT needs API 24, so older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTopBar.setText(Html.fromHtml(faq, Html.FROM_HTML_MODE_COMPACT));
        } else {
            mTopBar.setText(Html.fromHtml(faq));
        }
    }

    private void setAdapter() {
        // faq_items alternates question and answer. The bound size - 1 drops an unpaired last
        // item, so 7 items give 3 entries and an empty array gives none.
        List<String> faq = Arrays.asList(getResources().getStringArray(R.array.faq_items));
        ArrayList<FAQ_Model> ArrayFaq = new ArrayList<>();
        for (int i = 0; i < faq.size() - 1; i += 2) {
            ArrayFaq.add(new FAQ_Model(faq.get(i), faq.get(i + 1), false));
        }
        FAQ_Adapter mAdapterFaq = new FAQ_Adapter(this, ArrayFaq);
        mFaqList.setLayoutManager(new LinearLayoutManager(this));
        mFaqList.setAdapter(mAdapterFaq);
    }
}
