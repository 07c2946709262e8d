/*
 * Binds a list of QuickAccessItemModel objects to dashboard grid tiles and forwards taps to a
 * HandleClickOnMainFeatures listener. The list is kept by reference and never modified here. Each
 * bind writes the text, switch state and logo, installs click and touch listeners, and then
 * re-anchors the feature name depending on whether the not-working text is shown.
 */
package com.lorlavan.claptofind.adapters.new_design_adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlavan.claptofind.adapters.model.QuickAccessItemModel;
import com.lorlavan.claptofind.databinding.ItemDashboardGridViewBinding;

import java.util.List;

public class QuickAccessItemAdapter extends RecyclerView.Adapter<QuickAccessItemAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * Held as passed in, not copied; getItemCount and every bind read it directly.
     */
    private final List<QuickAccessItemModel> arrayList;
    private final HandleClickOnMainFeatures listeners;

    public QuickAccessItemAdapter(Context mContext, List<QuickAccessItemModel> arrayList, HandleClickOnMainFeatures listeners) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.listeners = listeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the view itself; viewType is ignored,
        // so every item gets the same tile layout.
        return new MyViewHolder(ItemDashboardGridViewBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final QuickAccessItemModel itemModel = arrayList.get(position);

        holder.binding.featureName.setText(itemModel.getName());
        holder.binding.switchButtonOnOffTextView.setText(itemModel.getIsOnOrOff());
        holder.binding.itemSwitchButton.setChecked(itemModel.getSwitchState());
        // The int logo is given to Glide as the source and also as the placeholder and error
        // image, so the tile shows the same image while it loads or if loading fails.
        Glide.with(mContext)
                .load(itemModel.getAppLogo())
                .placeholder(itemModel.getAppLogo())
                .error(itemModel.getAppLogo())
                .into(holder.binding.imageViewOfFeatures);

        // The lambda captures the holder rather than the position, so the position is read at tap
        // time; it can be RecyclerView.NO_POSITION after a removal and is passed on unchecked.
        holder.binding.itemSwitchButton.setOnClickListener(view -> listeners.mainItemClick(holder.getBindingAdapterPosition()));

        disableSlidingActionSwitch(holder);
        checkIfDidNotWorkOptionEnable(holder, position);
    }

    private void checkIfDidNotWorkOptionEnable(MyViewHolder holder, int position) {
        holder.binding.tvNotWorking.setOnClickListener(view -> listeners.onDetectionNotWorkingClick(holder.getBindingAdapterPosition()));
        // The flag is looked up by the position being bound; the holder's adapter position can
        // differ from it, or be -1, while updates are pending.
        updateLayoutParams(holder, arrayList.get(position).isDidNotWorkOptionEnabled());
    }

    /**
     * Runs on every bind, so both branches must set visibility, anchors and margins, or a recycled
     * tile would keep values from its previous item.
     */
    void updateLayoutParams(MyViewHolder holder, boolean showDidNotWorkOption) {
        if (showDidNotWorkOption) updateLayoutParamsInVisibleCase(holder);
        else updateLayoutParamsInInvisibleCase(holder);
    }

    private void updateLayoutParamsInInvisibleCase(MyViewHolder holder) {
        holder.binding.tvNotWorking.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.featureName.getLayoutParams();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // A recycled tile may still anchor the name to the hidden text, which would win.
        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        // 10 dp converted to pixels and truncated by the cast; at density 2.0 this gives 20 px.
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        layoutParams.topMargin = 0;
        holder.binding.featureName.setLayoutParams(layoutParams);
    }

    private void updateLayoutParamsInVisibleCase(MyViewHolder holder) {
        holder.binding.tvNotWorking.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.featureName.getLayoutParams();
        layoutParams.bottomToTop = holder.binding.tvNotWorking.getId();
        // A 3 dp gap above the text; at density 1.5 this is 4.5, which the cast truncates to 4 px.
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics());
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        holder.binding.featureName.setLayoutParams(layoutParams);
    }

    private void disableSlidingActionSwitch(MyViewHolder holder) {
        // Returning true consumes only move events, so dragging the thumb does nothing, while down
        // and up still reach the switch and a tap still fires its click listener.
        holder.binding.itemSwitchButton.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        protected final ItemDashboardGridViewBinding binding;

        public MyViewHolder(ItemDashboardGridViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
