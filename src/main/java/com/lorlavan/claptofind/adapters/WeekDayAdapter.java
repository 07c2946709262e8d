/*
 * Shows one row per weekday name, with a switch that is on when the matching mWeekDayEnum entry is
 * 1. Each toggle is reported to the hosting PauseDetectionActivity along with the row position.
 * The array is read at the same index as the list, so it must be at least as long as the list.
 */
package com.lorlavan.claptofind.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.PauseDetectionActivity;
import com.lorlavan.claptofind.databinding.WeekDayLayoutFileBinding;

import java.util.List;

public class WeekDayAdapter extends RecyclerView.Adapter<WeekDayAdapter.MyViewHolder> {

    Context mContext;
    List<String> mWeekDay;
    int[] mWeekDayEnum;

    public WeekDayAdapter(Context mContext, List<String> mWeekDay, int[] weekDayEnum) {
        this.mContext = mContext;
        this.mWeekDay = mWeekDay;
        mWeekDayEnum = weekDayEnum;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        protected final WeekDayLayoutFileBinding binding;

        public MyViewHolder(WeekDayLayoutFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(
                WeekDayLayoutFileBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            holder.binding.whichDay.setText(mWeekDay.get(position));

            // Only the last row hides its divider; every other row sets it back to visible for
            // reuse.
            if (position == mWeekDay.size() - 1) {
                holder.binding.divider.setVisibility(View.GONE);
            } else {
                holder.binding.divider.setVisibility(View.VISIBLE);
            }

            // The recycled row's listener is dropped first, so setting this day's state does not
            // report it for the row's previous day.
            holder.binding.switchButton.setOnCheckedChangeListener(null);
            // Only the value 1 counts as on; for example, 0 and 2 both leave the switch off.
            holder.binding.switchButton.setChecked(mWeekDayEnum[position] == 1);
            // The context must be a PauseDetectionActivity. This adapter does not write the new
            // state into mWeekDayEnum, so a later rebind shows whatever the array holds at that
            // time.
            holder.binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ((PauseDetectionActivity) mContext).onWeekDayCheckedPosition(position, isChecked);
            });
        } catch (Exception e) {
            // Any exception during binding, such as an array shorter than the list, is printed and
            // the row is left partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mWeekDay.size();
    }
}
