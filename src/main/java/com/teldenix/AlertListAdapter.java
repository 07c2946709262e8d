/*
 * Shows each battery alert as a row with a seek bar and a percentage label, where each alert is a
 * pair of a percentage and a second value. Dragging a bar commits the new percentage on release,
 * unless another stored alert already uses it; in that case a notice dialog opens and the bar
 * reverts. The delete icon opens a confirm dialog that removes the row. Before each edit or
 * removal, the adapter's list is refreshed from Utils.getPreferenceMap, changed, saved back with
 * Utils.addPreferenceMap and reported to ViewListener.
 */
package com.teldenix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.databinding.ItemAlertBinding;
import com.pridevik.log.Log;

import java.util.ArrayList;
import java.util.Objects;

public class AlertListAdapter extends RecyclerView.Adapter<AlertViewHolder> {

    /**
     * Rows in display order; first is the alert percentage, second a value this adapter only ever
     * writes as 0 or 1. The constructor stores the caller's list itself, so changes here show in
     * the caller's list too.
     */
    private ArrayList<Pair<Integer, Integer>> alertList;
    private ViewListener listener;
    private Context context;
    /**
     * Guards showDialog so repeated taps on delete icons do not stack confirm dialogs; every close
     * path of the dialog resets it.
     */
    private boolean isDialogShownToUser = false;
    /**
     * Bar value when the current drag began, shared by all rows and used to revert a duplicate
     * choice.
     */
    private int progressValue;

    public AlertListAdapter(ViewListener listener, ArrayList<Pair<Integer, Integer>> alertList, Context context, boolean mIsGrid) {
        this.alertList = alertList;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public AlertViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new AlertViewHolder(ItemAlertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Initial values come from the bound position, but the listeners look up
     * getBindingAdapterPosition when they fire, so they act on the row's current index after
     * inserts or removals.
     */
    @Override
    public void onBindViewHolder(@SuppressLint("RecyclerView") final AlertViewHolder holder, final int position) {
        holder.binding.tvPercentage.setText(alertList.get(position).first + "%");
        holder.binding.sbBattery.setProgress(alertList.get(position).first);
        holder.binding.ivDel.setOnClickListener(v -> {
            showDialog(holder, holder.getBindingAdapterPosition());
        });
        holder.binding.sbBattery.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only updates the label while dragging; nothing is stored until the touch ends.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                holder.binding.tvPercentage.setText(progress + "%");
                holder.binding.sbBattery.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressValue = seekBar.getProgress();
            }

            // Example: stored [(20,0),(50,1)] and row 0 is dragged to 50. isSameAlertThere finds
            // index 1, the notice opens and row 0 reverts to its start value 20 with second 0,
            // without saving. Dragging it to 35 instead replaces it with (35,0) and saves the
            // list. Releasing on the unchanged 20 saves nothing.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isSameAlertThere(seekBar.getProgress(), holder.getBindingAdapterPosition())) {
                    showSameSenstivityDialog();
                    replaceAlert(holder, new Pair(progressValue, alertList.get(holder.getBindingAdapterPosition()).second != 0 ? 1 : 0), holder.getBindingAdapter());
                } else {
                    if (!alertList.get(holder.getBindingAdapterPosition()).first.equals(seekBar.getProgress())) {
                        replaceAlert(holder, new Pair(seekBar.getProgress(), 0), holder.getBindingAdapter());
                        Utils.addPreferenceMap(alertList);
                    }
                    printList();
                }
            }
        });
    }

    /**
     * Overwrites the first Utils.getPreferenceMap().size() entries with the stored ones, dropping
     * unsaved edits, then puts alert at the holder's index. It then syncs that row's bar and label
     * and passes the change to the listener. The adapter list must be at least as long as the
     * stored one, or set throws.
     */
    void replaceAlert(AlertViewHolder holder, Pair<Integer, Integer> alert, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        for (int i = 0; i < Utils.getPreferenceMap().size(); i++)
            alertList.set(i, Utils.getPreferenceMap().get(i));
        alertList.set(holder.getBindingAdapterPosition(), alert);
        holder.binding.sbBattery.setProgress(alert.first);
        holder.binding.tvPercentage.setText(alert.first + "%");
        listener.seekBarChangeListener(holder.getBindingAdapterPosition(), alert, holder.getBindingAdapter());
    }

    private void showSameSenstivityDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.colorTransparent));
        }
        dialog.setContentView(R.layout.same_senstivity_dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        // Dialog is 80% of the screen width, e.g. 864 px on a 1080 px wide display.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);
        TextView ok = dialog.findViewById(R.id.btnOk);
        ok.setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog.show();

    }


    /**
     * Checks the stored list, not the on-screen one, and skips currentItem so a row never matches
     * its own value. It is true when any other stored alert has exactly this percentage.
     */
    private boolean isSameAlertThere(int progress, int currentItem) {
        ArrayList<Pair<Integer, Integer>> map = Utils.getPreferenceMap();
        for (int i = 0; i < map.size(); i++) {
            if (i != currentItem && map.get(i).first == progress) {
                return true;
            }
        }
        return false;
    }

    private void showDialog(AlertViewHolder holder, int itemPosition) {
        Utility.initializeSharedPreference(context);
        Utility.setLocaleConfig(context);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.colorTransparent));
        }
        dialog.setContentView(R.layout.delete_alert_dialog);
        // Not cancelable by back or outside taps, so only the two buttons close it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);
        TextView done = dialog.findViewById(R.id.btnDelete);
        done.setOnClickListener(view -> {
            removeAlert(holder);
            isDialogShownToUser = false;
            dialog.cancel();
        });
        TextView cancel = dialog.findViewById(R.id.btnCancel);
        cancel.setOnClickListener(view -> {
            dialog.cancel();
            isDialogShownToUser = false;
        });
        dialog.setOnCancelListener(dialogInterface -> isDialogShownToUser = false);
        dialog.setOnDismissListener(dialogInterface -> isDialogShownToUser = false);
        // The dialog is built on every tap but only shown when no other delete dialog is open.
        if (!isDialogShownToUser) {
            dialog.show();
            isDialogShownToUser = true;
        }
    }


    /**
     * Rebuilds the list from storage before removing the holder's index, so the removal applies to
     * the saved state. The result is saved and deleteAlert is called, with emptyAlert added once
     * no alerts remain. Any exception, such as an index out of range, is printed and the remaining
     * steps are skipped.
     */
    private void removeAlert(AlertViewHolder holder) {
        try {
            printList();
            alertList.clear();
            alertList.addAll(Utils.getPreferenceMap());
            alertList.remove(holder.getBindingAdapterPosition());

            if (holder.getBindingAdapter() != null) {
                holder.getBindingAdapter().notifyItemRemoved(holder.getBindingAdapterPosition());
            }
            Utils.addPreferenceMap(alertList);
            printList();
            listener.deleteAlert();
            if (alertList.isEmpty())
                listener.emptyAlert();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return alertList.size();
    }

    /**
     * Callbacks to the owner of the list: after a removal, when the list becomes empty, and after
     * each committed or reverted seek bar value, with the row index and new pair.
     */
    interface ViewListener {
        void deleteAlert();

        void emptyAlert();

        void seekBarChangeListener(int position, Pair alert, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter);
    }

    /**
     * Logs each alert pair as its two values separated by a space.
     */
    private void printList() {
        for (int i = 0; i < alertList.size(); i++)
            Log.d("list printer", alertList.get(i).first + " " + alertList.get(i).second);
    }
}
