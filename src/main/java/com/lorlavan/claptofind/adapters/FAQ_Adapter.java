/*
 * Shows a list of question and answer rows where tapping a question expands or collapses its
 * answer. Each FAQ_Model keeps its own visibility flag. onBindViewHolder reads that flag to show
 * or hide the answer and turn the arrow. The click handler flips the flag and rebinds the rows.
 * The list passed in is read and written in place, so its size and order set what the RecyclerView
 * shows.
 */
package com.lorlavan.claptofind.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.adapters.model.FAQ_Model;

import java.util.List;

public class FAQ_Adapter extends RecyclerView.Adapter<FAQ_Adapter.FAQ_Holder> {
Context mContext;
List<FAQ_Model> mFAQ_Model;
    public FAQ_Adapter(Context mContext, List<FAQ_Model> mFAQ_Model) {
        this.mContext = mContext;
        this.mFAQ_Model = mFAQ_Model;

    }

    @Override
    public FAQ_Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.faq_item_layout, parent, false);
        FAQ_Holder holder = new FAQ_Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FAQ_Holder holder, final int pos) {
        holder.qs.setText(mFAQ_Model.get(pos).getQs());
        holder.ans.setText(mFAQ_Model.get(pos).getAns());
        // Rows are recycled, so both branches must set visibility and rotation; otherwise a reused
        // view would keep the expanded state of the item it showed before. Rotating the arrow 180
        // degrees marks an open answer.
        if (mFAQ_Model.get(pos).isAnsVisible()) {
            holder.ansParent.setVisibility(View.VISIBLE);
            holder.downIcon.setRotation(180);
        } else {
            holder.ansParent.setVisibility(View.GONE);
            holder.downIcon.setRotation(0);

        }

        holder.qsParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FAQ_Model model = mFAQ_Model.get(pos);
                // Only the tapped item is toggled, so several answers can be open at once.
                // notifyDataSetChanged then rebinds every row, which applies the new flag through
                // the branches above.
                model.setAnsVisible(!model.isAnsVisible());
                mFAQ_Model.set(pos, model);
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mFAQ_Model.size();
    }

    class FAQ_Holder extends RecyclerView.ViewHolder {
        public TextView qs, ans;
        LinearLayout qsParent, ansParent;
        ImageView downIcon;

        public FAQ_Holder(View view) {
            super(view);
            qs = (TextView) view.findViewById(R.id.qs);
            ans = (TextView) view.findViewById(R.id.ans);
            qsParent = (LinearLayout) view.findViewById(R.id.qsParent);
            ansParent = (LinearLayout) view.findViewById(R.id.ansParent);
            downIcon = (ImageView) view.findViewById(R.id.downIcon);

        }
    }
}
