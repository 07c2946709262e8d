/*
 * Adapter for a list of apps, each row pairing an icon with its AppData, where a user can switch
 * quick blocking and daily blocking on and off and set usage limits. onBindViewHolder draws each
 * row from two sources: the in-memory AppData (expanded state, per-day limits) and the blocked-app
 * list stored through SharedPreferenceSingleTon, which it finds by package name. Switch clicks
 * add, update or remove stored CustomBlockInfo entries and then report the new entry count to
 * BlockedAppCounter. Hour, minute and day taps open one shared UsageLimitSelectionDialog, whose
 * save and reset callbacks return here. Those callbacks write the limit into AppData and into both
 * stored lists, then rebind the row. Only one row is expanded at a time, tracked by expandedIndex.
 */
package com.lorlavan.claptofind.app_blocker.recyclerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.adapters.AppDiffCallback;
import com.lorlavan.claptofind.app_blocker.activities.BlockerActivity;
import com.lorlavan.claptofind.app_blocker.modals.AppData;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockInfo;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockModal;
import com.lorlavan.claptofind.app_blocker.modals.DaysModal;
import com.lorlavan.claptofind.app_blocker.modals.UsageLimitModal;
import com.lorlavan.claptofind.app_blocker.overlay.UsageLimitSelectionDialog;
import com.lorlavan.claptofind.app_blocker.services.WorkManagerHelper;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.lorlavan.claptofind.app_blocker.utlities.ViewUtils;
import com.lorlavan.claptofind.databinding.DialogTimeSelectionBinding;
import com.lorlavan.claptofind.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Implements the dialog's ViewClickManager so that every save or reset made in the shared dialog
 * comes back to this adapter, along with the row position it was opened for.
 */
public class AppList extends RecyclerView.Adapter<AppList.MyViewHolder>
        implements UsageLimitSelectionDialog.ViewClickManager {
    /**
     * Rows in adapter order; a row position is used directly as an index here.
     * updateListAfterSearch clears and refills this same list object, so the list given to the
     * constructor changes with it.
     */
    private ArrayList<Pair<Drawable, AppData>> arrayList;
    /**
     * Store for the blocked-app and usage-limit lists. The code always fetches a list, changes it,
     * then writes it back with saveBlockedList, addAppToBlockedList or removeAppFromBlockedList.
     */
    SharedPreferenceSingleTon blocker;
    private final Context mContext;
    /**
     * Told the number of stored blocked entries after each switch change or day reset.
     */
    private BlockedAppCounter listener;
    private ExpandedListener expandedListener;
    /**
     * A single dialog shared by all rows; the row position and holder are passed to showDialog and
     * handed back in the callbacks.
     */
    private UsageLimitSelectionDialog dialog;
    /**
     * Adapter position of the row whose panel is open, or -1 when none is; the rows' AppData
     * expanded flags are kept in step with it.
     */
    private int expandedIndex = -1;

    public AppList(Context context, ArrayList<Pair<Drawable, AppData>> arrayList, BlockedAppCounter listener,
                   ExpandedListener expandedListener) {
        mContext = context;
        this.arrayList = arrayList;
        blocker = SharedPreferenceSingleTon.getInstance(mContext);
        this.listener = listener;
        this.expandedListener = expandedListener;
        // The dialog is built once, with this adapter as its click manager, and reused for every
        // row.
        dialog = new UsageLimitSelectionDialog(mContext,
                DialogTimeSelectionBinding.inflate(LayoutInflater.from(mContext)), this);
    }

    /**
     * Only swaps the reference and notifies RecyclerView of nothing, so the caller has to trigger
     * a refresh itself.
     */
    public void setArrayList(ArrayList<Pair<Drawable, AppData>> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Clears only the index; the AppData expanded flags stay as they are, so a later bind still
     * shows rows expanded if their flag is set.
     */
    public void resetExpandedPos() {
        expandedIndex = -1;
    }

    /**
     * Disabled means half alpha and hour and minute inputs that ignore taps, so the overall-limit
     * dialog cannot be opened; initSwitch and the daily switch enable them only while daily
     * blocking is on.
     */
    private void enableDisableUsageTimeView(MyViewHolder holder, boolean enable) {
        if (!enable) {
            holder.binding.tvHrs.setAlpha(0.5f);
            holder.binding.tvMin.setAlpha(0.5f);
            holder.binding.tvHrsInput.setAlpha(0.5f);
            holder.binding.tvMinInput.setAlpha(0.5f);
            holder.binding.tvHrsInput.setEnabled(false);
            holder.binding.tvMinInput.setEnabled(false);
            return;
        }
        holder.binding.tvHrs.setAlpha(1f);
        holder.binding.tvMin.setAlpha(1f);
        holder.binding.tvHrsInput.setAlpha(1f);
        holder.binding.tvMinInput.setAlpha(1f);
        holder.binding.tvHrsInput.setEnabled(true);
        holder.binding.tvMinInput.setEnabled(true);
    }

    public void updateListAfterSearch(ArrayList<Pair<Drawable, AppData>> list) {
        // The diff is calculated before the clear, while arrayList still holds the old rows; the
        // list is then refilled in place and only the changed rows are animated.
        final AppDiffCallback diffCallback = new AppDiffCallback(arrayList, list);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        arrayList.clear();
        arrayList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAppListBinding itemHomeBinding = ItemAppListBinding.inflate(LayoutInflater.from(mContext), parent,
                false);
        return new MyViewHolder(itemHomeBinding);
    }

    /**
     * Listeners are set again on every bind because holders are reused for other rows, and each
     * listener reads its row through the holder's current binding position.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.binding.stopBlockingText.setText(arrayList.get(position).second.getFullAppName());
        holder.binding.blockIcon.setImageDrawable(
                arrayList.get(holder.getBindingAdapterPosition()).first);
        initializeItem(holder, position);
        setClickListeners(holder);
        initSwitch(holder);
        disableSlidingActionSwitch(holder);
        setCustomDaysClickListener(holder);
    }

    /**
     * Inputs start disabled. If the package has no stored entry, both switches are off and the
     * blocked label is hidden. Otherwise the switches mirror the entry's quick and daily flags,
     * the inputs are enabled only when the daily flag is set, and the label is shown.
     */
    private void initSwitch(MyViewHolder holder) {
        enableDisableUsageTimeView(holder, false);
        Pair<Boolean, Integer> pair;
        pair = isAppPresentInBlockedList(
                arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName(),
                arrayList.get(holder.getBindingAdapterPosition()).second.getFullAppName());
        Log.d("falseLogger",
                "value inside package name" +
                        arrayList.get(holder.getBindingAdapterPosition()).second.getFullAppName()
                        + arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName());
        if (!pair.first) {
            holder.binding.blockAppBlockerBtn.setChecked(false);
            holder.binding.dailyButton.setChecked(false);
            holder.binding.tvblocked.setVisibility(View.GONE);
            return;
        }
        // The list is fetched again here, and pair.second is the index found in that same stored
        // list a moment earlier.
        ArrayList<CustomBlockInfo> list = blocker.fetchBlockedAppList();
        if (list.get(pair.second).isQuickBlocked()) {
            holder.binding.blockAppBlockerBtn.setChecked(true);
        } else {
            holder.binding.blockAppBlockerBtn.setChecked(false);
        }
        if (list.get(pair.second).isDailyBlocked()) {
            holder.binding.dailyButton.setChecked(true);
            enableDisableUsageTimeView(holder, true);
        } else {
            holder.binding.dailyButton.setChecked(false);
            enableDisableUsageTimeView(holder, false);
        }
        holder.binding.tvblocked.setVisibility(View.VISIBLE);
    }

    private void setClickListeners(MyViewHolder holder) {
        setExpandedListener(holder);
        setTimeSelectionDialogListener(holder);
        setSwitchButtonListeners(holder);
    }

    /**
     * onClick runs after the switch has toggled, so isChecked already gives the new state the user
     * chose.
     */
    private void setSwitchButtonListeners(MyViewHolder holder) {
        holder.binding.blockAppBlockerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.binding.blockAppBlockerBtn.isChecked()) {
                    quickBlockSelection(holder);
                    holder.binding.tvblocked.setVisibility(View.VISIBLE);
                } else {
                    // Turning quick block off also removes this package's entry from
                    // WorkManagerHelper.map.
                    removeAppFromBlockList(holder, true);
                    WorkManagerHelper.map.remove(
                            arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName());
                }
                // The count is the number of stored entries, so an app with both flags set counts
                // once; it is read after the change so it includes the change.
                Utility.setBlockedAppCount(blocker.fetchBlockedAppList().size());
                listener.blockedAppCount(blocker.fetchBlockedAppList().size());
            }
        });
        holder.binding.dailyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.binding.dailyButton.isChecked()) {
                    dailyBlockSelection(holder);
                } else {
                    enableDisableUsageTimeView(holder, false);
                    removeAppFromBlockList(holder, false);
                }
                Utility.setBlockedAppCount(blocker.fetchBlockedAppList().size());
                listener.blockedAppCount(blocker.fetchBlockedAppList().size());
            }
        });
    }

    /**
     * Daily blocking needs at least one day with a limit. If no day has one, the switch is turned
     * back off and a toast is shown. Otherwise an existing entry gets its daily flag set, or a new
     * entry is added with quick false, daily true and the row's day limits.
     */
    private void dailyBlockSelection(MyViewHolder holder) {
        if (isLimitRemovedForAllDays(
                arrayList.get(holder.getBindingAdapterPosition()).second.getDayWiseBlockModals())) {
            holder.binding.dailyButton.setChecked(false);
            Toast.makeText(mContext, "please select the limit for the day", Toast.LENGTH_SHORT).show();
            return;
        }
        Pair<Boolean, Integer> pair;
        pair =
                isAppPresentInBlockedList(arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName(),
                        arrayList.get(holder.getBindingAdapterPosition()).second.getFullAppName());
        if (pair.first) {
            ArrayList<CustomBlockInfo> list = blocker.fetchBlockedAppList();
            list.get(pair.second).setDailyBlocked(true);
            blocker.saveBlockedList(list);
        } else {
            blocker.addAppToBlockedList(new CustomBlockInfo(
                    arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName(),
                    arrayList.get(holder.getBindingAdapterPosition()).second.getFullNameInLowerCase(),
                    false, true,
                    arrayList.get(holder.getBindingAdapterPosition()).second.getDayWiseBlockModals()));
            // For a newly added entry the blocked label and the time inputs are turned on right
            // away.
            holder.binding.tvblocked.setVisibility(View.VISIBLE);
            enableDisableUsageTimeView(holder, true);
            WorkManagerHelper.map.remove(
                    arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName());
        }
    }

    /**
     * Mirrors dailyBlockSelection for the quick flag: it updates the existing entry, or adds a new
     * one with quick true, daily false and the row's current day-wise limits.
     */
    private void quickBlockSelection(MyViewHolder holder) {
        Pair<Boolean, Integer> pair;
        pair = isAppPresentInBlockedList(
                arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName(),
                arrayList.get(holder.getBindingAdapterPosition()).second.getFullAppName());
        if (pair.first) {
            ArrayList<CustomBlockInfo> list = blocker.fetchBlockedAppList();
            list.get(pair.second).setQuickBlocked(true);
            blocker.saveBlockedList(list);
        } else {
            blocker.addAppToBlockedList(new CustomBlockInfo(
                    arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName(),
                    arrayList.get(holder.getBindingAdapterPosition()).second.getFullNameInLowerCase(),
                    true, false,
                    arrayList.get(holder.getBindingAdapterPosition()).second.getDayWiseBlockModals()));
        }
    }

    /**
     * When isQuickBlock is true the quick flag is cleared, otherwise the daily flag; an app that
     * is not in the stored list is left alone.
     */
    private void removeAppFromBlockList(MyViewHolder holder, boolean isQuickBlock) {
        Pair<Boolean, Integer> pair =
                isAppPresentInBlockedList(arrayList.get(holder.getBindingAdapterPosition()).second.getPackageName(),
                        arrayList.get(holder.getBindingAdapterPosition()).second.getFullAppName());
        if (!pair.first) {
            Log.d("removeLogger", "remove logger ");
            return;
        }
        ArrayList<CustomBlockInfo> list = blocker.fetchBlockedAppList();
        if (isQuickBlock) {
            list.get(pair.second).setQuickBlocked(false);
        } else {
            list.get(pair.second).setDailyBlocked(false);
        }
        // The entry stays stored while the other flag is still set, and is removed only when both
        // are false. Example: quick and daily both on, quick turned off, leaves the entry saved
        // with daily only; turning daily off later removes it and hides the label.
        if (list.get(pair.second).isDailyBlocked() || list.get(pair.second).isQuickBlocked()) {
            blocker.saveBlockedList(list);
        } else {
            blocker.removeAppFromBlockedList(list.get(pair.second).getPackageName());
            holder.binding.tvblocked.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search on package name alone; name is used only for logging. Returns (true, index of
     * the first match) or (false, -1), and callers index the stored list only when first is true.
     */
    private Pair<Boolean, Integer> isAppPresentInBlockedList(String packageName, String name) {
        ArrayList<CustomBlockInfo> list = blocker.fetchBlockedAppList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPackageName().equals(packageName)) {
                Log.d("stateLogger", "value inside package name ifname " + name + packageName + " " + list.get(i).getPackageName());
                return new Pair<>(true, i);
            }
        }
        Log.d("stateLogger", "value inside package name elsename " + name);
        return new Pair<>(false, -1);
    }

    /**
     * Both the hour field and the minute field open the dialog with the row's overall hrs and min;
     * a tap on minutes is forwarded to the hour field, so only one handler decides what happens.
     */
    private void setTimeSelectionDialogListener(final MyViewHolder holder) {
        holder.binding.tvHrsInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printBlockedList();
                dialog.showDialog(holder.getBindingAdapterPosition(),
                        arrayList.get(holder.getBindingAdapterPosition()).second.getHrs(),
                        arrayList.get(holder.getBindingAdapterPosition()).second.getMin());
            }
        });
        holder.binding.tvMinInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.binding.tvHrsInput.performClick();
            }
        });
    }

    /**
     * Debug output only: logs every stored entry's flags and each of its day-wise limits.
     */
    private void printBlockedList() {
        ArrayList<CustomBlockInfo> list = blocker.fetchBlockedAppList();
        Log.d("blockInfoLogger", "size is " + list.size());
        for (CustomBlockInfo info : list) {
            Log.d("blockInfoLogger",
                    info.getAppName() + " " + info.getPackageName() + " " + info.isDailyBlocked() + " "
                            + info.isQuickBlocked() + "  ");
            for (CustomBlockModal modal : info.getCustomBlockModal()) {
                Log.d("CustomBlockModalLogger",
                        modal.getHrs() + " " + modal.getMin() + " " + modal.getDayInfo().name() + " " +
                                modal.isLimitSet());
            }
        }
    }

    private void printDayWiseLimits() {
        for (Pair<Drawable, AppData> appData : arrayList) {
            for (CustomBlockModal modal : appData.second.getDayWiseBlockModals()) {
                Log.d("CustomBlockModalLogger",
                        " package name  -> " + appData.second.getFullAppName() + " " + modal.getHrs() + " " + modal.getMin() + " " + modal.getDayInfo().name() + " " +
                                modal.isLimitSet());
            }
        }
    }

    /**
     * The expanded state has three cases. Tapping an open row closes it and sets the index to -1.
     * With no row open, the tapped row opens, is reported to expandedListener and recorded. With
     * another row open, that row's flag is cleared and it is rebound closed, then the tapped row
     * opens. Example: row 2 open, tap row 5; row 2 closes on rebind and expandedIndex becomes 5,
     * with no doExpansion call in this case.
     */
    private void setExpandedListener(final MyViewHolder holder) {
        holder.binding.clAppInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("expansionLogger", "onClick position is " + expandedIndex);
                printBlockedList();
                printDayWiseLimits();
                if (arrayList.get(holder.getBindingAdapterPosition()).second.getExpanded()) {
                    arrayList.get(holder.getBindingAdapterPosition()).second.setExpanded(false);
                    holder.binding.clBlock.setVisibility(View.GONE);
                    holder.binding.ivDropDown.setImageResource(R.drawable.ic_up);
                    expandedIndex = -1;
                } else {
                    if (expandedIndex == -1) {
                        arrayList.get(holder.getBindingAdapterPosition()).second.setExpanded(true);
                        holder.binding.clBlock.setVisibility(View.VISIBLE);
                        holder.binding.ivDropDown.setImageResource(R.drawable.ic_down);
                        expandedListener.doExpansion(holder.getBindingAdapterPosition(), holder);
                        expandedIndex = holder.getBindingAdapterPosition();
                    } else {
                        // Collapse the previously expanded item before expanding this one
                        arrayList.get(expandedIndex).second.setExpanded(false);
                        notifyItemChanged(expandedIndex);
                        arrayList.get(holder.getBindingAdapterPosition()).second.setExpanded(true);
                        holder.binding.clBlock.setVisibility(View.VISIBLE);
                        holder.binding.ivDropDown.setImageResource(R.drawable.ic_down);
                        expandedIndex = holder.getBindingAdapterPosition();
                    }
                }
            }
        });
        // The arrow is forwarded to the row header so both go through the same expand logic.
        holder.binding.ivDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.binding.clAppInfo.performClick();
            }
        });
    }

    private void checkIsLastItem(int position, MyViewHolder holder) {
        if (position < arrayList.size() - 1) return;
        RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) holder.binding.getRoot().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.setMargins(0, 50, 0, 200);
        holder.binding.getRoot().setLayoutParams(params);
    }

    /**
     * The panel state comes from the AppData flag, not from expandedIndex, so a row rebound after
     * notifyItemChanged shows whatever the flag says.
     */
    private void initializeItem(MyViewHolder holder, int position) {
        if (arrayList.get(holder.getBindingAdapterPosition()).second.getExpanded()) {
            holder.binding.ivDropDown.setImageResource(R.drawable.ic_down);
            holder.binding.clBlock.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivDropDown.setImageResource(R.drawable.ic_up);
            holder.binding.clBlock.setVisibility(View.GONE);
        }
        holder.binding.vDivider.setVisibility(View.VISIBLE);
        initializeCustomDaysView(holder, position);
    }

    /**
     * Draws each day's limit view: days without a limit are passed true, days with one are passed
     * false, and if no day has a limit every limit view is reset through removeAllLimits. Any
     * exception is printed and leaves the day views as they were.
     */
    private void initializeCustomDaysView(MyViewHolder holder, int position) {
        try {
            // Runs on the binding (UI) thread, so the day list is read while this holder is bound
            // to it and each runOnUiThread below draws at once, before the holder is rebound.
            Executor executor = Runnable::run;
            // Falls back to the bind position when the holder has no binding position yet
            // (NO_POSITION), so the list is never indexed with -1 from here.
            int correctPos =
                    holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION ? holder.getBindingAdapterPosition():position;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Log.d("insideCalLogger", "value new " +
                            arrayList.get(correctPos).second.getFullAppName());

                    boolean limitSetDays = false;
                    for (CustomBlockModal modal : arrayList.get(correctPos).second.getDayWiseBlockModals()) {
                        Log.d("insideCalLogger",
                                "value " + modal.getDayInfo() + " " + modal.getHrs() + " " + modal.getMin() + " " + modal.isLimitSet());
                        if (!modal.isLimitSet()) {
                            BlockerActivity.getActivity().runOnUiThread(() -> ViewUtils.saveLimitForRespectiveDay(holder,
                                    modal.getDayInfo(), modal.getHrs(), modal.getMin(),
                                    true));
                        } else {
                            BlockerActivity.getActivity().runOnUiThread(() -> ViewUtils.saveLimitForRespectiveDay(holder,
                                    modal.getDayInfo(), modal.getHrs(), modal.getMin(),
                                    false));
                            limitSetDays = true;
                        }
                    }
                    // At least one day has a limit, so the per-day views drawn above are left in
                    // place and the all-limits reset is skipped.
                    if (limitSetDays) return;
                    BlockerActivity.getActivity().runOnUiThread(() -> ViewUtils.removeAllLimits(holder, true));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String formatTime(String min) {
        return conversionToInt(min) < 10 ? "0" + min : min;
    }

    // Parses a string of decimal digits into an int, from the last digit to the first
    int conversionToInt(String hrs) {
        int count = 0;
        int out = 0;
        for (int i = hrs.length() - 1; count < hrs.length(); i--) {
            com.pridevik.log.Log.d("valuePointConversionLogger", "value is " + (hrs.charAt(i) - 48));
            out = out + (int) ((hrs.charAt(i) - 48) * Math.pow(10, count++));
        }
        com.pridevik.log.Log.d("valuePointConversionLogger", "final value is " + out);
        return out;
    }

    // Consumes move events so the switches can only be toggled by tapping
    private void disableSlidingActionSwitch(MyViewHolder h) {
        // Returning true only for ACTION_MOVE consumes drags, while down and up pass through, so a
        // tap still toggles the switch through its click listener.
        h.binding.blockAppBlockerBtn.setOnTouchListener((v, event) -> (event.getActionMasked() == MotionEvent.ACTION_MOVE));
        h.binding.dailyButton.setOnTouchListener((v, event) -> (event.getActionMasked() == MotionEvent.ACTION_MOVE));
    }

    private boolean isAppBlocked(String name) {
        boolean flag = false;
        for (Pair<String, String> pair : blocker.getArray()) {
            if (pair.first.equals(name)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to this adapter; it keeps the
     * generated binding to reach the row's views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final ItemAppListBinding binding;

        public MyViewHolder(ItemAppListBinding itemHomeBinding) {
            super(itemHomeBinding.getRoot());
            binding = itemHomeBinding;
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, so a bad string fails here
     * before BitmapFactory is reached.
     */
    public Bitmap decodeBitmap(String base64) {
        // BitmapFactory returns null when the bytes are not a decodable image.
        byte[] image = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    public Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Called with the position and holder only when a row opens while no other row is open.
     */
    public interface ExpandedListener {
        void doExpansion(int pos, MyViewHolder holder);
    }

    /**
     * Receives the number of entries in the stored blocked list.
     */
    public interface BlockedAppCounter {
        void blockedAppCount(int blockedAppSize);
    }

    /**
     * Each day's label and its time text open the same day's dialog, so either tap has the same
     * effect.
     */
    private void setCustomDaysClickListener(MyViewHolder holder) {
        holder.binding.iCustomDays.tvSunday.setOnClickListener(view -> setTime(DaysModal.sunday, holder));

        holder.binding.iCustomDays.tvMonday.setOnClickListener(view -> setTime(DaysModal.monday, holder));

        holder.binding.iCustomDays.tvTuesday.setOnClickListener(view -> setTime(DaysModal.tuesday, holder));

        holder.binding.iCustomDays.tvWednesday.setOnClickListener(view -> setTime(DaysModal.wednesday, holder));

        holder.binding.iCustomDays.tvThursday.setOnClickListener(view -> setTime(DaysModal.thursday, holder));


        holder.binding.iCustomDays.tvFriday.setOnClickListener(view -> setTime(DaysModal.friday, holder));

        holder.binding.iCustomDays.tvSaturday.setOnClickListener(view -> setTime(DaysModal.saturday, holder));

        holder.binding.iCustomDays.tvSundayTime.setOnClickListener(view -> setTime(DaysModal.sunday, holder));

        holder.binding.iCustomDays.tvMondayTime.setOnClickListener(view -> setTime(DaysModal.monday, holder));

        holder.binding.iCustomDays.tvTuesdayTime.setOnClickListener(view -> setTime(DaysModal.tuesday, holder));

        holder.binding.iCustomDays.tvWednesdayTime.setOnClickListener(view -> setTime(DaysModal.wednesday, holder));

        holder.binding.iCustomDays.tvThursdayTime.setOnClickListener(view -> setTime(DaysModal.thursday, holder));

        holder.binding.iCustomDays.tvFridayTime.setOnClickListener(view -> setTime(DaysModal.friday, holder));

        holder.binding.iCustomDays.tvSaturdayTime.setOnClickListener(view -> setTime(DaysModal.saturday, holder));
    }

    /**
     * getDayIndex selects the day's entry in the day-wise list. Its hours, minutes and limit flag
     * are shown in the dialog, and the day and holder are passed along so the dialog answers
     * through the per-day callbacks.
     */
    private void setTime(DaysModal day, MyViewHolder holder) {
        int index = ViewUtils.getDayIndex(day);
        Log.d("dialogTimeLogger", "reset method called " + arrayList.get(holder.getBindingAdapterPosition()).second.getDayWiseBlockModals().get(index).getHrs() + " " + arrayList.get(holder.getBindingAdapterPosition()).second.getDayWiseBlockModals().get(index).getMin());
        dialog.showDialog(holder.getBindingAdapterPosition(),
                arrayList.get(holder.getBindingAdapterPosition()).second.getDayWiseBlockModals().get(index).getHrs(),
                arrayList.get(holder.getBindingAdapterPosition()).second.getDayWiseBlockModals().get(index).getMin(), day
                , holder, arrayList.get(holder.getBindingAdapterPosition()).second.getDayWiseBlockModals().get(index).isLimitSet());
    }

    /**
     * Both branches rewrite the day's entry with 0 hours and 0 minutes through saveToPref,
     * differing only in isEnable. When isEnable is true the daily flag is cleared at once; when
     * false it is cleared only if no day still has a limit. Both then report the count and rebind
     * the row.
     */
    @Override
    public void onResetClick(int pos, MyViewHolder holder, DaysModal day, boolean isEnable) {
        Log.d("dialogTimeLogger"
                , "reset method called " + pos + " " + arrayList.get(holder.getBindingAdapterPosition()).second.getFullAppName() + " " + day.name() + " " + isEnable);

        if (isEnable) {
            saveToPref(pos, 0, 0, true, ViewUtils.getDayIndex(day), false);
            removeAppFromBlockList(holder, false);
            listener.blockedAppCount(blocker.fetchBlockedAppList().size());
            notifyItemChanged(pos);
        } else {
            saveToPref(pos, 0, 0, false, ViewUtils.getDayIndex(day), false);
            if (isLimitRemovedForAllDays(arrayList.get(pos).second.getDayWiseBlockModals())) {
                removeAppFromBlockList(holder, false);
            }
            listener.blockedAppCount(blocker.fetchBlockedAppList().size());
            notifyItemChanged(pos);
        }
    }

    /**
     * True when no entry has a limit set, and also for an empty list; dailyBlockSelection and
     * onResetClick use it to decide whether daily blocking can stay on.
     */
    private boolean isLimitRemovedForAllDays(ArrayList<CustomBlockModal> list) {
        for (CustomBlockModal modal : list) {
            if (modal.isLimitSet()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both branches save the chosen hours and minutes with isForCustomDays true, differing only in
     * isEnable, then rebind so initializeCustomDaysView redraws the day views.
     */
    @Override
    public void onSaveClick(int hours, int minutes, int pos, MyViewHolder holder, DaysModal day, boolean isEnable) {
        Log.d("dialogTimeLogger", "save method called " + pos + " " + arrayList.get(holder.getBindingAdapterPosition()).second.getFullAppName() + " " + day.name() + " " + isEnable + " " + hours + " " + minutes);
        if (isEnable) {
            saveToPref(pos, hours, minutes, true, ViewUtils.getDayIndex(day), true);
            notifyItemChanged(pos);
        } else {
            saveToPref(pos, hours, minutes, false, ViewUtils.getDayIndex(day), true);
            notifyItemChanged(pos);
        }
    }

    /**
     * The overall limit is stored as strings on AppData before saveToPref runs, because that
     * overload reads the row's data and copies it into the stored lists.
     */
    @Override
    public void onSaveClick(int hrs, int min, int pos) {
        Log.d("dialogLogger", "onSaveOption Clicked from the dialog " + pos + hrs + min);
        arrayList.get(pos).second.setHrs(String.valueOf(hrs));
        arrayList.get(pos).second.setMin(String.valueOf(min));
        saveToPref(pos, hrs, min);
        notifyItemChanged(pos);
    }

    /**
     * The same ViewUtils.updateList change is applied to three copies of the day-wise limits: the
     * row's AppData, the matching usage-limit entry, and the matching blocked entry. Each stored
     * list is saved only if an entry with the same package name is found, and only the first match
     * is changed. For an app that is not blocked, only the in-memory data and the usage list
     * change.
     */
    private void saveToPref(int pos, int hrs, int min, boolean isEnable, int day, boolean isForCustomDays) {
        ArrayList<UsageLimitModal> usageLimitModal = blocker.fetchUsageLimitList(arrayList);
        ArrayList<CustomBlockInfo> customBlockInfoList = blocker.fetchBlockedAppList();
        arrayList.get(pos).second.setDayWiseBlockModals(ViewUtils.updateList(arrayList.get(pos).second.getDayWiseBlockModals(), hrs, min, isEnable, day, isForCustomDays));
        for (int i = 0; i < usageLimitModal.size(); i++) {
            if (usageLimitModal.get(i).getPackageName().equals(
                    arrayList.get(pos).second.getPackageName())) {

                usageLimitModal.get(i).setCustomBlockModalArrayList(ViewUtils.updateList(usageLimitModal.get(i).getCustomBlockModalArrayList(), hrs, min, isEnable, day, isForCustomDays));
                blocker.saveUsageLimitList(usageLimitModal);
                break;
            }
        }

        for (int i = 0; i < customBlockInfoList.size(); i++) {
            if (customBlockInfoList.get(i).getPackageName().equals(
                    arrayList.get(pos).second.getPackageName())) {
                customBlockInfoList.get(i).setCustomBlockModal(ViewUtils.updateList(customBlockInfoList.get(i).getCustomBlockModal(), hrs, min, isEnable, day, isForCustomDays));
                blocker.saveBlockedList(customBlockInfoList);
                break;
            }
        }
    }

    /**
     * Writes hrs and min as strings into the first usage-limit entry with this package name. It
     * then copies the row's current day-wise limits into the matching blocked entry. Each list is
     * saved only when a match is found.
     */
    private void saveToPref(int pos, int hrs, int min) {
        ArrayList<UsageLimitModal> usageLimitModal = blocker.fetchUsageLimitList(arrayList);
        ArrayList<CustomBlockInfo> customBlockInfoList = blocker.fetchBlockedAppList();
        for (int i = 0; i < usageLimitModal.size(); i++) {
            if (usageLimitModal.get(i).getPackageName().equals(
                    arrayList.get(pos).second.getPackageName())) {
                usageLimitModal.get(i).setHrs(String.valueOf(hrs));
                usageLimitModal.get(i).setMin(String.valueOf(min));
                blocker.saveUsageLimitList(usageLimitModal);
                break;
            }
        }

        for (int i = 0; i < customBlockInfoList.size(); i++) {
            if (customBlockInfoList.get(i).getPackageName().equals(
                    arrayList.get(pos).second.getPackageName())) {
                customBlockInfoList.get(i).setCustomBlockModal(
                        arrayList.get(pos).second.getDayWiseBlockModals());
                blocker.saveBlockedList(customBlockInfoList);
                break;
            }
        }
    }

    private void printUsageLimitList() {
        ArrayList<UsageLimitModal> usageLimitModal = blocker.fetchUsageLimitList(arrayList);
        for (UsageLimitModal modal : usageLimitModal) {
            for (CustomBlockModal customBlockModal : modal.getCustomBlockModalArrayList()) {
                Log.d("usageLoggerIcon", modal.getPackageName() + " " + customBlockModal.getMin() + customBlockModal.getHrs() + customBlockModal.getDayInfo().name() + customBlockModal.isLimitSet());
            }
        }
    }
}
