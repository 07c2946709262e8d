/*
 * Binds a caller-supplied list of NavDrawerItemModel entries to rows inflated from
 * NavDrawerRowBinding, taking each row's text from getName and its image from the getAppLogo
 * resource. The adapter keeps the list reference it is given, so the row count follows that list,
 * and later edits appear only after the adapter is notified.
 */
package com.lorlavan.claptofind.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.adapters.model.NavDrawerItemModel;
import com.lorlavan.claptofind.databinding.NavDrawerRowBinding;

import java.util.ArrayList;

/**
 * Navigation drawer entries: logo and name. A tap hands the row's position to the listener.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    ArrayList<NavDrawerItemModel> items;
    Context mContext;
    NavDrawerItemClickListeners listener;

    public NavigationDrawerAdapter(ArrayList<NavDrawerItemModel> items, Context mContext, NavDrawerItemClickListeners listener) {
        this.items = items;
        this.mContext = mContext;
        this.listener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        protected final NavDrawerRowBinding binding;

        public MyViewHolder(NavDrawerRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        return new MyViewHolder(
                NavDrawerRowBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NavDrawerItemModel item = items.get(position);
        holder.binding.itemName.setText(item.getName());
        holder.binding.itemImage.setImageResource(item.getAppLogo());
        // The position is read when the tap happens, not at bind time, so a row that has moved
        // reports its current place; during a removal it can be RecyclerView.NO_POSITION (-1).
        holder.binding.getRoot().setOnClickListener(view -> listener.onNavDrawerItemClickHandler(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
