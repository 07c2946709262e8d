/*
 * Binds question and answer models to rows that expand and collapse. Each row shows or hides its
 * answer based on the model's visibility flag. A tap flips that flag and rebinds the list. Because
 * the open or closed state lives in the models, it survives view recycling.
 */
package com.lorlavan.claptofind.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.adapters.model.FAQ_Model;
import com.lorlavan.claptofind.databinding.FaqItemLayoutBinding;

import java.util.List;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.MyViewHolder> {

    Context mContext;
    List<FAQ_Model> faqModels;

    public FAQAdapter(Context mContext, List<FAQ_Model> faqModels) {
        this.mContext = mContext;
        this.faqModels = faqModels;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        protected final FaqItemLayoutBinding binding;

        public MyViewHolder(FaqItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new MyViewHolder(
                FaqItemLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // The question text is shown after a prefix taken from a string resource.
        myViewHolder.binding.qs.setText(mContext.getString(R.string.question_adder) + faqModels.get(i).getQs());
        myViewHolder.binding.ans.setText(faqModels.get(i).getAns());
        // An open row turns the arrow 180 degrees and a closed row sets it back to 0. Both
        // branches set visibility and rotation, so a recycled row never keeps another row's state.
        if (faqModels.get(i).isAnsVisible()) {
            myViewHolder.binding.ans.setVisibility(View.VISIBLE);
            myViewHolder.binding.downIcon.setRotation(180);

        } else {
            myViewHolder.binding.ans.setVisibility(View.GONE);
            myViewHolder.binding.downIcon.setRotation(0);
        }

        myViewHolder.binding.getRoot().setOnClickListener(view -> {
            // The click handler uses the position captured when the row was bound.
            FAQ_Model faqModel = faqModels.get(i);
            faqModel.setAnsVisible
                    (!faqModel.isAnsVisible());
            faqModels.set(i, faqModel);
            // Every row is rebound, which redraws the row that was toggled with its new answer
            // visibility and arrow.
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return faqModels.size();
    }


}
