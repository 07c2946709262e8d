/*
 * Wraps an ItemAlertBinding so the adapter reaches the row's views through binding, with the
 * binding's root as the item view.
 */
package com.teldenix;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.databinding.ItemAlertBinding;

/**
 * One battery alert row of AlertListAdapter.
 */
public class AlertViewHolder extends RecyclerView.ViewHolder {
    public final ItemAlertBinding binding;

    public AlertViewHolder(ItemAlertBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
