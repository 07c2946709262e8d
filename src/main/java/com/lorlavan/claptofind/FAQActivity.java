/*
 * Shows the FAQ screen: a bold localized title in the top bar, a back arrow that closes the
 * screen, and a list of question and answer items built from one string array and handed to
 * FAQAdapter.
 */
package com.lorlavan.claptofind;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.adapters.FAQAdapter;
import com.lorlavan.claptofind.adapters.model.FAQ_Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FAQActivity extends AppCompatActivity {
    RecyclerView mFaqList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout and the strings read afterwards use
        // the chosen locale.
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
        // The title is wrapped in bold tags and parsed as HTML; the flags overload exists only
        // from API 24, so older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTopBar.setText(Html.fromHtml(faq, Html.FROM_HTML_MODE_COMPACT));
        } else {
            mTopBar.setText(Html.fromHtml(faq));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the drawer's double-tap guard that MainActivity set before opening this screen.
        Utility.isClicked = false;
    }

    private void setAdapter() {
        List<String> faq = Arrays.asList(getResources().getStringArray(R.array.faq_items));
        ArrayList<FAQ_Model> faqItems = new ArrayList<>();
        // The array alternates question and answer. i steps by two and stops before a trailing
        // unpaired entry: 5 entries give two items and drop the last. Each item is created with
        // false as its third argument.
        for (int i = 0; i < faq.size() - 1; i += 2) {
            faqItems.add(new FAQ_Model(faq.get(i), faq.get(i + 1), false));
        }
        FAQAdapter mAdapterFaq = new FAQAdapter(this, faqItems);
        mFaqList.setLayoutManager(new LinearLayoutManager(this));
        mFaqList.setAdapter(mAdapterFaq);
    }
}
