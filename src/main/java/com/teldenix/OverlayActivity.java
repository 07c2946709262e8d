/*
 * Shows a full-screen alert over the lock screen with the battery level that BatteryAlertService
 * passed in, and cancels that service's alert notification. The stop button, back and onStop all
 * halt song, vibration and flash through Utils and then finish the screen. When the is_bravivio
 * extra is true, back and onStop leave the screen open, and a receiver forces music volume to
 * maximum on every volume change. isRegister tracks that receiver, so pauseResources and onDestroy
 * unregister it at most once.
 */
package com.teldenix;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.databinding.ActivityOverlayBinding;
import com.pridevik.log.Log;

public class OverlayActivity extends AppCompatActivity {

    private ActivityOverlayBinding binding;
    private KeyguardManager keyguardManager;
    private BroadcastReceiver volumeBroadcast = null;
    private AudioManager audioManager;
    /**
     * True only while volumeBroadcast is registered; it guards against registering or
     * unregistering twice.
     */
    private boolean isRegister = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setLocaleConfig(this);
        // These flags let the window appear above the keyguard, wake the screen and keep it on
        // while the alert is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        binding = ActivityOverlayBinding.inflate(getLayoutInflater());
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        setContentView(binding.getRoot());
        setUpWindow();
        setIntentValues();
        binding.stop.setOnClickListener(view -> {
            pauseResources();
            finishActivityStack();
        });
    }

    /**
     * Appends a space, the value and "%" to the fixed text and styles the whole string as 18dp,
     * bold and orange. For example, "Battery" and 15 give "Battery 15%".
     */
    private SpannableString getPercentageString(int value, String fixedString) {
        String strSuffix = " " + value + "%";
        SpannableString ss = new SpannableString(fixedString + strSuffix);
        try {
            ss.setSpan(new AbsoluteSizeSpan(18, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9800")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    private void setIntentValues() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing notification-id extra falls back to -1.
            notificationManager.cancel(getIntent().getIntExtra(BatteryAlertService.INTENT_NOTIFICATION_ID, -1));
            // The title and percentage are set only when a level extra is present; -1 marks it as
            // absent.
            if (getIntent() != null && getIntent().getIntExtra(BatteryAlertService.INTENT_BATTERY_LEVEL, -1) != -1) {
                binding.tvTitleScreen.setText(getString(R.string.battery_alert));
                binding.tvPercentage.setText(getPercentageString(getIntent().getIntExtra(BatteryAlertService.INTENT_BATTERY_LEVEL, -1), getString(R.string.battery_alert_percentage)));
            }
            if (getIntent() != null) {
                notificationManager.cancel(getIntent().getIntExtra(BatteryAlertService.INTENT_NOTIFICATION_ID, -1));
            }
            // The volume receiver is registered only for intents flagged is_bravivio, and only
            // once per instance.
            if (getIntent() != null && getIntent().getBooleanExtra(BatteryAlertService.INTENT_IS_BRAVIVIO, false)) {
                if (!isRegister){
                    registerBroadcast();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each VOLUME_CHANGED_ACTION the music stream is set back to its maximum, and flags 0 means
     * no volume UI is shown.
     */
    private void registerBroadcast() {
        volumeBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        Utility.registerBroadcastReceiver(this, volumeBroadcast, intentFilter);
        isRegister = true;
    }

    /**
     * While the device is locked, finishAffinity also closes the activities below this one in the
     * task; when it is unlocked, only this screen finishes.
     */
    private void finishActivityStack() {
        if (keyguardManager.isDeviceLocked()) {
            finishAffinity();
        } else {
            finish();
        }

    }

    /**
     * Gives the screen a white status bar with dark icons.
     */
    private void setUpWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onBackPressed() {
        //we dont want to cancel the activity
        if (getIntent().getBooleanExtra(BatteryAlertService.INTENT_IS_BRAVIVIO, false))
            return;

        // super finishes the activity first, and then the outputs are stopped.
        super.onBackPressed();
        pauseResources();
        finishActivityStack();
    }

    /**
     * Reads numActivities of the first app task and returns true when it is zero or when no
     * ActivityManager is available.
     */
    public boolean isBackStackEmpty(Context mContext) {
        boolean result = true;

        ActivityManager activityManager = ((ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE));

        if (activityManager != null) {
            ActivityManager.AppTask appTask = activityManager.getAppTasks().get(0);
            int counter = appTask.getTaskInfo().numActivities;
            Log.d("counter", String.valueOf(counter));
            result = (counter == 0);
        }

        return result;
    }

    @Override
    protected void onStop() {

        Log.d("overlayActivityLogger", "onStop state");
        //we dont want to cancel the activity
        if (getIntent().getBooleanExtra(BatteryAlertService.INTENT_IS_BRAVIVIO, false)) {
            super.onStop();
            return;
        }

        super.onStop();
        // For normal alerts, leaving the screen (home key, screen off) counts as dismissing the
        // alert.
        pauseResources();
        finishActivityStack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("overlayActivityLogger", "onPause state");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("overlayActivityLogger", "onDestroy state");
        // Releases the volume receiver if pauseResources has not already done so.
        if (volumeBroadcast != null && isRegister) {
            unregisterReceiver(volumeBroadcast);
            isRegister = false;
        }
    }

    /**
     * Stops the outputs that the service started and drops the volume receiver, clearing
     * isRegister so onDestroy skips a second unregister.
     */
    private void pauseResources() {
        Utils.pauseSong(this);
        Utils.stopVibration();
        Utils.stopFlash(this);
        if (volumeBroadcast!=null && isRegister){
            unregisterReceiver(volumeBroadcast);
            isRegister = false;
        }
    }
}
