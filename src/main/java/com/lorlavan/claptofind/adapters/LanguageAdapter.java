/*
 * Lists languages with a name, an info line and a flag image, and highlights the one the user
 * chose. Which row is highlighted comes from each model's isSelected value. Taps are passed to the
 * listener with the position and the language key. The adapter does not change the selection
 * itself, so the caller has to update the models and refresh the list.
 */
package com.lorlavan.claptofind.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.adapters.model.LanguageModel;
import com.lorlavan.claptofind.databinding.LanguageLayoutBinding;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyViewHolder> {

    Context mContext;
    List<LanguageModel> mLanguageModel;
    int mSelectedPosition;
    OnLanguageItemClick listener;

    public LanguageAdapter(Context mContext, List<LanguageModel> mLanguageModel, int mSelectedPosition, OnLanguageItemClick listener) {
        this.mContext = mContext;
        this.mLanguageModel = mLanguageModel;
        this.mSelectedPosition = mSelectedPosition;
        this.listener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        protected final LanguageLayoutBinding binding;

        public MyViewHolder(LanguageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(
                LanguageLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LanguageModel languageModel = mLanguageModel.get(position);
        holder.binding.languageName.setText(languageModel.getLanguage());
        holder.binding.languageInfo.setText(languageModel.getLanguageInfo());
        // getImage is a drawable resource id. Glide loads it, and the same id is also used as the
        // error image.
        Glide.with(mContext).load(Integer.valueOf(languageModel.getImage())).error(languageModel.getImage())
                .into(holder.binding.imageViewWhichLanguage);
        // Selected rows show the check mark and the selected background, and other rows hide the
        // mark and use the plain background. Both branches are set so a recycled row drops its old
        // look.
        if (languageModel.getIsSelected()) {
            holder.binding.imageViewIsChoose.setVisibility(View.VISIBLE);
            holder.binding.parentLayoutListener.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selected_language_background));
        } else {
            holder.binding.imageViewIsChoose.setVisibility(View.GONE);
            holder.binding.parentLayoutListener.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_choose_language));
        }

        // The position passed on is the one captured at bind time, while the key is read from the
        // holder's adapter position when the click happens.
        holder.binding.parentLayoutListener.setOnClickListener(view -> listener.onLanguageItemClickListener(position, mLanguageModel.get(holder.getBindingAdapterPosition()).getLanguageKey()));

    }

    @Override
    public int getItemCount() {
        return mLanguageModel.size();
    }
}
