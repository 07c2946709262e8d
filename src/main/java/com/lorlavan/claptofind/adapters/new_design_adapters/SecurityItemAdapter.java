/*
 * Shows one row per SecurityItemModel in a RecyclerView, each with a title, an icon and an on/off
 * switch, and hands the decisions to the host through ItemClickListener. A switch tap goes to
 * checkPermissionAndStartService or onStopClick. The host then calls startService or stopService
 * with the same holder, which flips the row's model and saves the whole list through
 * Utility.setSecurityItemModel. A tap on the row either opens or closes the battery-level panel,
 * which has a seek bar, or asks the host to navigate. The adapter works on the caller's list, not
 * a copy, and every click handler reads the row index from the holder at the moment of the tap.
 */
package com.lorlavan.claptofind.adapters.new_design_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CMSnackbar;
import com.teldenix.Utils;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.enums.FeatureEnum;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.adapters.model.SecurityItemModel;
import com.lorlavan.claptofind.databinding.ItemDashboardSecurityFeaturesBinding;
import com.pridevik.log.Log;
import com.util.ShowOnLockScreen;

import java.util.ArrayList;

public class SecurityItemAdapter extends RecyclerView.Adapter<SecurityItemAdapter.MyViewHolder> {

    /**
     * Callbacks the host implements. The start and stop callbacks receive the holder so that the
     * host can pass it back to startService or stopService once it has decided.
     */
    public interface ItemClickListener {
        void checkPermissionAndStartService(MyViewHolder holder, SecurityItemModel securityItemModel);

        void onStopClick(FeatureEnum featureEnum, MyViewHolder holder);

        void onNavigate(SecurityItemModel featureEnum, int position);
        void showSensorNotAvailableToast();
        void onNotWorkingClick();
    }

    private final Context mContext;
    private final ItemClickListener listener;
    /**
     * The list of the screen that made this adapter; each adapter keeps its own.
     */
    private final ArrayList<SecurityItemModel> arrayList;



    /**
     * Only the reference to the list is stored, so changes the adapter makes to toggle, expansion
     * or battery level are visible to the caller.
     */
    public SecurityItemAdapter(Context mContext, ArrayList<SecurityItemModel> arrayList, ItemClickListener listener) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return new MyViewHolder(ItemDashboardSecurityFeaturesBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Utility.setLocaleConfig(mContext);
        SecurityItemModel model = arrayList.get(position);
        Log.d("dialogLogger", "onbindView calller value " + model.isToggle());
        holder.binding.featureName.setText(getTitle(model.getFeature()));
        // The label and the switch both take their state from the model's toggle flag.
        holder.binding.switchButtonOnOffTextView.setText(model.isToggle() ? mContext.getString(R.string.on) : mContext.getString(R.string.off));
        holder.binding.switchButton.setChecked(model.isToggle());
        // checkType looks up the row through the holder's binding position, not through the
        // position argument.
        checkType(holder);
        // The same icon resource is given as placeholder and as error image, so that icon shows
        // while loading and if loading fails.
        Glide.with(mContext).load(model.getFeatureIcon()).placeholder(model.getFeatureIcon()).error(model.getFeatureIcon()).into(holder.binding.imageViewOfFeatures);
        // The first row needs a proximity sensor. Without one the row is dimmed to 30% opacity,
        // and a tap on its switch only unchecks it again and asks the host to show a toast.
        if (position == 0 && !MainActivity.isProximitySensorAvailable(mContext)) {
            holder.binding.switchButton.setAlpha(0.3f);
            holder.binding.imageViewOfFeatures.setAlpha(0.3f);
            holder.binding.switchButtonOnOffTextView.setAlpha(0.3f);
            holder.binding.featureName.setAlpha(0.3f);
            disableSlidingActionSwitch(holder, model);
            holder.binding.switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.binding.switchButton.setChecked(false);
                    listener.showSensorNotAvailableToast();
                }
            });
            // Returning here leaves this row without the row-click handler, the regular switch
            // handler and the not-working label handler.
            return;
        } else {
            // On Xiaomi devices the second row shows the not-working label. Every other row hides
            // it explicitly because holders are recycled and would otherwise keep an old
            // visibility.
            if (position==1 && ShowOnLockScreen.isXiaomiBrand()){
                holder.binding.tvNotAvailable.setVisibility(View.VISIBLE);
            }else {
                holder.binding.tvNotAvailable.setVisibility(View.GONE);
            }
            onItemClicked(holder);
        }
        onNavigateClick(holder);
        disableSlidingActionSwitch(holder, model);
        didNotWorkClickListener(holder);
    }

    /**
     * The label is visible only on the row chosen above, and a tap on it is forwarded to the host.
     */
    private void didNotWorkClickListener(MyViewHolder holder) {
        holder.binding.tvNotAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNotWorkingClick();
            }
        });
    }

    /**
     * The change listener reverts a check that cannot take effect and clears the toggle on the
     * model captured at bind time. For example, if APP_BLOCK is checked while no apps are blocked,
     * setChecked(false) runs, the listener fires again with isChecked false, and neither condition
     * matches the second time.
     */
    private void disableSlidingActionSwitch(MyViewHolder holder, SecurityItemModel model) {
        // Swallow drag gestures so the switch can only be toggled by a tap
        holder.binding.switchButton.setOnTouchListener((view, motionEvent) -> motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE);
        holder.binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Battery alert cannot turn on while the preference map is empty.
            if (isChecked && model.getFeature() == FeatureEnum.BATTERY_ALERT && Utils.getPreferenceMap().isEmpty()) {
                buttonView.setChecked(false);
                model.setToggle(false);
            }

            // App block cannot turn on while the blocked-app count is zero.
            if (isChecked && model.getFeature() == FeatureEnum.APP_BLOCK && Utility.getBlockedAppCount() == 0) {
                buttonView.setChecked(false);
                model.setToggle(false);
            }
        });

    }

    /**
     * Only three features have titles; any other feature gets an empty title.
     */
    private String getTitle(FeatureEnum fe) {
        switch (fe) {
            case ANTI_THEFT:
                return mContext.getString(R.string.anti_theft);
            case BATTERY_ALERT:
                return mContext.getString(R.string.battery_alert);
            case APP_BLOCK:
                return mContext.getString(R.string.app_blocker);
            default:
                return "";
        }
    }


    /**
     * With no default case, a view type not listed here leaves the arrow exactly as the recycled
     * holder had it.
     */
    private void checkType(MyViewHolder holder) {
        switch (arrayList.get(holder.getBindingAdapterPosition()).getViewType()) {
            case TYPE_EXPANDED:
                setBatteryAlertView(holder);
                break;
            case TYPE_NAVIGATE:
                holder.binding.ivScreen.setRotation(0);
                break;
            case TYPE_NONE:
                holder.binding.ivScreen.setVisibility(View.GONE);
        }
    }

    private void setBatteryAlertView(MyViewHolder holder) {
        // A rebind keeps the panel as it is, so the arrow follows it.
        holder.binding.ivScreen.setRotation(holder.binding.llAlert.getVisibility() == View.VISIBLE ? -90 : 90);
        // The global battery values are written first and then overwritten by the row's own model
        // values below, so the model's level and toggle are what the row ends up showing.
        holder.binding.sbBatteryLevel.setProgress(Utility.getBatteryLevel());
        holder.binding.tvBatteryLevel.setText(mContext.getString(R.string.battery_level) + Utility.getBatteryLevel() + "%");
        holder.binding.switchButton.setChecked(Utility.isBatteryAlertEnable());
        holder.binding.switchButtonOnOffTextView.setText(Utility.isBatteryAlertEnable() ? R.string.on : R.string.off);

        holder.binding.sbBatteryLevel.setProgress(arrayList.get(holder.getBindingAdapterPosition()).getBatteryLevel());
        // For a stored level of 40, the label reads the battery_level string followed by "40%".
        holder.binding.tvBatteryLevel.setText(mContext.getString(R.string.battery_level) + arrayList.get(holder.getBindingAdapterPosition()).getBatteryLevel() + "%");
        holder.binding.switchButton.setChecked(arrayList.get(holder.getBindingAdapterPosition()).isToggle());
        holder.binding.switchButtonOnOffTextView.setText(arrayList.get(holder.getBindingAdapterPosition()).isToggle() ? mContext.getString(R.string.on) : mContext.getString(R.string.off));

    }


    private void onNavigateClick(MyViewHolder holder) {
        // The whole row is clickable; what a tap does depends on the row's view type, which is
        // read when the tap happens.
        holder.binding.getRoot().setOnClickListener(v -> checkSwitchState(holder));
    }

    private void checkSwitchState(MyViewHolder holder) {
        switch (arrayList.get(holder.getBindingAdapterPosition()).getViewType()) {
            case TYPE_EXPANDED:
                // The seek bar listener is attached only once the row has been tapped, and each
                // tap replaces the previous listener with a new one.
                checkViewExpansion(holder);
                setSeekBarListener(holder);
                break;
            case TYPE_NAVIGATE:
                // The host receives the model and its current binding position.
                listener.onNavigate(arrayList.get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition());
                break;
            default:
                break;
        }
    }

    private void setSeekBarListener(MyViewHolder holder) {
        holder.binding.sbBatteryLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the seek bar value at the moment a drag starts, so the release handler can
            // tell whether the level actually changed.
            int progressLevel;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                holder.binding.sbBatteryLevel.setProgress(progress);
                // Updates the label live while the thumb moves.
                holder.binding.tvBatteryLevel.setText(mContext.getString(R.string.battery_level) + progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressLevel = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the level is saved globally, stored on the row's model, and the whole
                // list is persisted.
                Utility.setBatteryLevel(seekBar.getProgress());
                arrayList.get(holder.getBindingAdapterPosition()).setBatteryLevel(seekBar.getProgress());
                Utility.setSecurityItemModel(arrayList);
                // The consumed flag is reset only when the value moved. Starting at 30 and
                // releasing at 30 leaves the flag alone; releasing at 50 calls
                // setAlertConsumed(false).
                if (progressLevel != seekBar.getProgress()) {
                    Utility.setAlertConsumed(false);
                }
            }
        });
    }

    /**
     * The model's expanded flag decides the action. Collapsing hides the panel and turns the arrow
     * to 90, expanding shows it and turns the arrow to -90, and the new state is stored on the
     * model for later rebinds.
     */
    private void checkViewExpansion(MyViewHolder holder) {
        if (arrayList.get(holder.getBindingAdapterPosition()).isViewExpanded()) {
            holder.binding.llAlert.setVisibility(View.GONE);
            holder.binding.ivScreen.setRotation(90);
            arrayList.get(holder.getBindingAdapterPosition()).setViewExpanded(false);
        } else {
            holder.binding.ivScreen.setRotation(-90);
            holder.binding.llAlert.setVisibility(View.VISIBLE);
            arrayList.get(holder.getBindingAdapterPosition()).setViewExpanded(true);
        }
    }


    private void onItemClicked(MyViewHolder holder) {
        holder.binding.switchButton.setOnClickListener(view -> {
            // The position is read at tap time, so it follows the row even after items move.
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            // If battery alert has no preferences set up yet, the row is reset to off and redrawn,
            // and the host navigates to the feature instead of starting it.
            if (arrayList.get(bindingAdapterPosition).getFeature() == FeatureEnum.BATTERY_ALERT && Utils.getPreferenceMap().isEmpty()) {
                arrayList.get(bindingAdapterPosition).setToggle(false);
                notifyItemChanged(bindingAdapterPosition);
                listener.onNavigate(arrayList.get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition());
                return;
            }

            // If app block has no blocked apps, a snackbar is shown and the row is reset to off;
            // nothing is started.
            if (arrayList.get(bindingAdapterPosition).getFeature() == FeatureEnum.APP_BLOCK && Utility.getBlockedAppCount() == 0) {
                CMSnackbar.make(holder.binding.getRoot(), mContext.getString(R.string.app_block_initial), Snackbar.LENGTH_LONG).show();
                arrayList.get(bindingAdapterPosition).setToggle(false);
                notifyItemChanged(bindingAdapterPosition);
                return;
            }

            // The model's toggle flag before the tap decides the action: on asks the host to stop
            // the feature, off asks it to check permissions and start it.
            if (arrayList.get(bindingAdapterPosition).isToggle()) {
                listener.onStopClick(arrayList.get(bindingAdapterPosition).getFeature(), holder);
            } else {
                listener.checkPermissionAndStartService(holder, arrayList.get(bindingAdapterPosition));
            }
        });
    }

    /**
     * The host calls this after its start checks succeed; it marks the model on, updates the label
     * and switch, and persists the list.
     */
    public void startService(MyViewHolder holder) {
        try {
            Utility.setLocaleConfig(mContext);
            Log.d("listLoggerForAlerts", "list " + arrayList.size() + " binder position " + holder.getBindingAdapterPosition());
            arrayList.get(holder.getBindingAdapterPosition()).setOnOff(mContext.getString(R.string.on));
            arrayList.get(holder.getBindingAdapterPosition()).setToggle(true);
            holder.binding.switchButtonOnOffTextView.setText(mContext.getString(R.string.on));
            holder.binding.switchButton.setChecked(true);
            Utility.setSecurityItemModel(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of startService for the host's stop path: it marks the model off, updates the
     * label and switch, and persists the list.
     */
    public void stopService(MyViewHolder holder) {
        try {
            Utility.setLocaleConfig(mContext);
            arrayList.get(holder.getBindingAdapterPosition()).setOnOff(mContext.getString(R.string.off));
            arrayList.get(holder.getBindingAdapterPosition()).setToggle(false);
            holder.binding.switchButtonOnOffTextView.setText(mContext.getString(R.string.off));
            holder.binding.switchButton.setChecked(false);
            Utility.setSecurityItemModel(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Keeps the view binding so that bind code and click handlers can reach the row's views
     * directly.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final ItemDashboardSecurityFeaturesBinding binding;

        public MyViewHolder(ItemDashboardSecurityFeaturesBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
