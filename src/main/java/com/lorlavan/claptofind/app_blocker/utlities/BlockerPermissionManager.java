/*
 * Checks and requests three permissions (draw-over-apps, usage access and, on API 33+, posting
 * notifications) and shows a dialog with one checkbox per permission. askForPermissions only reads
 * the overlay and usage state. showCustomDialog builds the dialog and stores it in the dialog
 * field, and each checkbox is set from the live grant state. Ticking an unticked box opens the
 * matching settings screen or launches the notification request through the supplied launcher.
 * setProperties later re-reads the state onto the stored dialog, so it needs showCustomDialog to
 * have run first. Info icons show toasts through the shared toastBinding view.
 */
package com.lorlavan.claptofind.app_blocker.utlities;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.enums.FeatureEnum;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.adapters.model.SecurityItemModel;
import com.lorlavan.claptofind.app_blocker.activities.BlockerActivity;
import com.lorlavan.claptofind.databinding.CustomToastBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.pridevik.log.Log;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlockerPermissionManager {
    private final Context mContext;
    private int mVisibilityKey;
    private Boolean mToastLength;
    private DialogStateListener listener;
    private AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    /**
     * Used only by requestNotificationPermission to ask for POST_NOTIFICATIONS; the grant result
     * goes to whatever callback was registered with this launcher, not to this class.
     */
    private ActivityResultLauncher<String> mRequestPermissionLauncher;
    private Activity mActivity;
    private CustomToastBinding toastBinding;
    /**
     * Holds the most recent dialog built by showCustomDialog; removeDialog and setProperties act
     * only on this one.
     */
    private Dialog dialog;


    /**
     * This constructor takes the toast binding. The other constructor inflates its own and also
     * sets the activity, listener and visibility key.
     */
    public BlockerPermissionManager(Context context, boolean length, ActivityResultLauncher<String> resultLauncher, CustomToastBinding binding) {
        this.mContext = context;
        this.mToastLength = length;
        this.mRequestPermissionLauncher = resultLauncher;
        this.toastBinding = binding;
    }

    public BlockerPermissionManager(Context context, boolean length, ActivityResultLauncher<String> resultLauncher, Activity mActivity, DialogStateListener listener, int mVisibilityKey) {
        this.mContext = context;
        this.mToastLength = length;
        this.mRequestPermissionLauncher = resultLauncher;
        this.mActivity = mActivity;
        this.listener = listener;
        this.mVisibilityKey = mVisibilityKey;
        this.toastBinding = CustomToastBinding.inflate(LayoutInflater.from(context));
    }


    /**
     * Returns true only when overlay and usage access are both granted, checking overlay first; it
     * starts no request or settings screen, and notification permission plays no part.
     */
    public Boolean askForPermissions() {
        if (!overlayPermissionGrantedORNot()) {
            return false;
        }
        else if (!usagePermissionGranted()) {
            return false;
        } else {
            return true;
        }
    }


    public boolean usagePermissionGranted() {
        // Up to API 31 the app-op mode is read directly and only MODE_ALLOWED counts, so
        // MODE_DEFAULT reads as not granted. Above that, stats are queried from epoch 0 to now and
        // a non-empty list is taken as access being granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            AppOpsManager appOpsManager = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            int mode =
                    appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                            android.os.Process.myUid(), mContext.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
            long currentTime = System.currentTimeMillis();
            List<UsageStats> usageStatsList = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                    0, currentTime);
            return usageStatsList != null && !usageStatsList.isEmpty();
        }
    }


    private Boolean overlayPermissionGrantedORNot() {
        return Settings.canDrawOverlays(mContext);
    }

    private Boolean notificationPermissionProvided() {
        // Below API 33 posting notifications needs no runtime permission, so the check is treated
        // as passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    private void usageSetting() {
        // Opens the system's general usage-access list, where the user has to pick this app.
        Intent settingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        mContext.startActivity(settingsIntent);
    }

    private void overlaySetting() {
        // The "package:" URI points the overlay settings screen at this app's own entry.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivity(intent);
    }


    /**
     * Shows text in toastBinding, which both constructors set. mToastLength true gives
     * LENGTH_SHORT and false gives LENGTH_LONG. The same binding view is reused for every toast.
     */
    private void showToast(String text) {
        Toast toast = null;
        if (mToastLength) {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        }

        Log.d("callllller", " value is inside " + (toastBinding == null));
        // The text is written into the binding and its root becomes the toast's view, so the toast
        // shows the custom layout instead of the default one.
        toastBinding.text.setText(text);
        toast.setView(toastBinding.getRoot());
        toast.show();
    }

    public void showCustomDialog(SecurityItemModel securityItemModel, boolean showOverlay, boolean showNotification, boolean showUsage) {
        // The locale is applied before getFeatureName reads string resources, so the title comes
        // out in the configured language.
        Utility.setLocaleConfig(mContext);
        // The first two flags are passed on swapped: here the overlay flag comes first, there the
        // notification flag.
        showCustomDialog(getFeatureName(securityItemModel.getFeature()), securityItemModel.getFeature(), securityItemModel.getFeatureIcon(), showNotification, showOverlay, showUsage);
    }

    /**
     * Maps the three known features to their string resources; any other feature gives an empty
     * title.
     */
    private String getFeatureName(FeatureEnum textId) {
        switch (textId) {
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


    public void showCustomDialog(String name, FeatureEnum feature, int drawable,
                                 boolean showNotification, boolean showOverlay, boolean showUsage) {
        // Each call builds a new dialog and overwrites the field; an earlier dialog that is still
        // showing is not dismissed here.
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.colorTransparent));
        dialog.setContentView(R.layout.dialog_blocker_permissions);

        MaterialTextView appName = dialog.findViewById(R.id.dialogAppName);
        appName.setText(name);
        ImageView appIcon = dialog.findViewById(R.id.appIcon);
        appIcon.setImageResource(drawable);

        // Copies the window's current attributes and changes only the width to 80% of the screen,
        // e.g. a 1080 px wide display gives 864 px.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.80);

        dialog.getWindow().setAttributes(layoutParams);
        ShapeableImageView cancelBtn = dialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(view -> dialog.dismiss());

        MaterialCheckBox notificationPermission = dialog.findViewById(R.id.notificationPermissionButton);
        MaterialCheckBox overlayPermission = dialog.findViewById(R.id.overlayPermissionButton);
        MaterialCheckBox userStatsPermission = dialog.findViewById(R.id.usageStatsPermissionButton);

        ShapeableImageView overlayInfo = dialog.findViewById(R.id.infoOverlayPermission);
        overlayInfo.setOnClickListener(view -> showToast(mContext.getString(R.string.overlay_permission_msg)));

        ShapeableImageView usageInfo = dialog.findViewById(R.id.infoUserStatsPermission);
        usageInfo.setOnClickListener(view -> showToast(mContext.getString(R.string.usage_permission)));

        ShapeableImageView notificationInfo = dialog.findViewById(R.id.infoNotificationPermission);
        // The text is picked once when the dialog is built, and the tap handler below uses it only
        // below API 33.
        String infoText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            infoText = mContext.getString(R.string.notification_permission_string);
        } else {
            infoText = mContext.getString(R.string.no_permission_required);
        }
        // Below API 33 no notification permission is needed, and the info icon says so.
        notificationInfo.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) checkFeatureConfigureToast(feature);
            else showToast(infoText);
        });

        MaterialTextView notificationPermissionText = dialog.findViewById(R.id.notificationPermission);
        MaterialTextView overlayPermissionText = dialog.findViewById(R.id.overlayPermissionText);
        MaterialTextView userStatsPermissionText = dialog.findViewById(R.id.userStatsPermission);

        // A shown section first gets its checkbox set from the current grant state; a hidden one
        // has its info icon, box and label all set to GONE.
        if (showNotification) {
            handleNotificationButton(notificationPermission);
            notificationInfo.setVisibility(View.VISIBLE);
            notificationPermission.setVisibility(View.VISIBLE);
            notificationPermissionText.setVisibility(View.VISIBLE);
        } else {
            notificationInfo.setVisibility(View.GONE);
            notificationPermission.setVisibility(View.GONE);
            notificationPermissionText.setVisibility(View.GONE);
        }
        if (showOverlay) {
            handleOverlayButton(overlayPermission);
            overlayInfo.setVisibility(View.VISIBLE);
            overlayPermission.setVisibility(View.VISIBLE);
            overlayPermissionText.setVisibility(View.VISIBLE);
        } else {
            overlayInfo.setVisibility(View.GONE);
            overlayPermission.setVisibility(View.GONE);
            overlayPermissionText.setVisibility(View.GONE);
        }

        if (showUsage) {
            handleUsageButton(userStatsPermission);
            usageInfo.setVisibility(View.VISIBLE);
            userStatsPermissionText.setVisibility(View.VISIBLE);
            userStatsPermission.setVisibility(View.VISIBLE);
        } else {
            usageInfo.setVisibility(View.GONE);
            userStatsPermissionText.setVisibility(View.GONE);
            userStatsPermission.setVisibility(View.GONE);
        }


        // The click fires after the box has toggled itself, so isChecked being true means the user
        // just ticked an unticked box, which can only be a not-yet-granted one since granted boxes
        // are disabled.
        overlayPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box stays ticked after settings opens, even if the user grants nothing
                // there, until setProperties re-syncs it.
                if (overlayPermission.isChecked()) {
                    overlaySetting();
                }
            }
        });

        userStatsPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userStatsPermission.isChecked()) {
                    usageSetting();
                }
            }
        });

        notificationPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notificationPermission.isChecked()) {
                    // Below API 33 handleNotificationButton leaves this box checked and disabled,
                    // so in practice this branch is reached only on API 33 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        grantNotificationPermission(notificationPermission);
                    }
                }
            }
        });

        // Lets the back key dismiss the dialog as well as the cancel button.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Builds "<notification text> <feature name> <running status>". For a feature outside the
     * switch, nothing is appended, so the result is the notification text, two spaces and the
     * status.
     */
    private void checkFeatureConfigureToast(FeatureEnum feature) {
        String finalText = "";
        StringBuilder stringBuilder = new StringBuilder(mContext.getString(R.string.notification_permission_string) + " ");

        switch (feature) {
            case ANTI_THEFT:

                stringBuilder.append(mContext.getString(R.string.anti_theft));
                break;
            case BATTERY_ALERT:
                stringBuilder.append(mContext.getString(R.string.battery_alert));
                break;
            case APP_BLOCK:
                stringBuilder.append(mContext.getString(R.string.app_blocker));
                break;
        }
        finalText = stringBuilder.append(" ").append(mContext.getString(R.string.running_status)).toString();
        showToast(finalText);


    }

    /**
     * Does nothing if no dialog has been built yet; otherwise dismisses the last one built.
     */
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * If the permission was granted since the dialog opened, this only re-syncs the box to checked
     * and disabled; otherwise it launches the system request, and the box stays ticked whatever
     * the answer until setProperties runs.
     */
    private void grantNotificationPermission(MaterialCheckBox checkBox) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            handleNotificationButton(checkBox);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestNotificationPermission();
            }

        }

    }

    private void openAppBlockerActivity() {
        Intent intent = new Intent(mContext, BlockerActivity.class);

        ContextCompat.startActivity(mContext, intent, null);
    }


    private void requestNotificationPermission() {
        mRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Granted gives a checked, disabled box; not granted gives an unchecked, enabled box whose tap
     * starts the grant flow.
     */
    private void handleUsageButton(MaterialCheckBox checkBox) {
        if (usagePermissionGranted()) {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        } else {
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        }
    }

    private void handleOverlayButton(MaterialCheckBox checkBox) {
        Log.d("inside the caller ", "overlay called");
        if (overlayPermissionGrantedORNot()) {
            Log.d("inside the caller ", "inside the if");
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        } else {
            Log.d("inside the caller ", "inside the else");
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        }
    }

    /**
     * Below API 33 the first condition is always false, so the box is always checked and disabled
     * there.
     */
    private void handleNotificationButton(MaterialCheckBox checkBox) {
        if (!notificationPermissionProvided() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        } else {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        }
    }


    /**
     * Re-applies the grant state to all three boxes of the stored dialog, hidden ones included,
     * e.g. after the user comes back from a settings screen or the permission prompt. The dialog
     * field must already be set by showCustomDialog.
     */
    public void setProperties() {
        MaterialCheckBox notificationPermission = dialog.findViewById(R.id.notificationPermissionButton);
        MaterialCheckBox overlayPermission = dialog.findViewById(R.id.overlayPermissionButton);
        MaterialCheckBox userStatsPermission = dialog.findViewById(R.id.usageStatsPermissionButton);

        handleOverlayButton(overlayPermission);
        handleUsageButton(userStatsPermission);
        handleNotificationButton(notificationPermission);
    }
}
