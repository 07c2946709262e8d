/*
 * Overlay screen with two controls. The stop control cancels the alert notification, stops sound,
 * vibration and flash, and releases the service wake lock. It then closes either the whole task or
 * just this screen, depending on whether the device is locked. The other control opens the main
 * screen and then runs the same stop action. The overlay also finishes itself whenever it stops
 * being visible.
 */
package com.lorlavan.claptofind;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.Constants;
import com.teldenix.Utils;
import com.lorlavan.claptofind.databinding.ActivityPocketModeOverlayBinding;
import com.pridevik.log.Log;
import com.bravivio.PocketModeService;

public class PocketModeOverlayActivity extends AppCompatActivity {
    private ActivityPocketModeOverlayBinding binding;

    private AudioManager audioManager;
    private KeyguardManager keyguardManager;
    /**
     * The receiver is unregistered only while both a receiver is held and isRegister is true. The
     * flag is then cleared so it cannot be unregistered twice.
     */
    private BroadcastReceiver volumeBroadcast = null;
    private boolean isRegister = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setLocaleConfig(this);
        Log.d("insideLoggerPocketMode", "oncreate called for the pocket mode.");
        binding = ActivityPocketModeOverlayBinding.inflate(getLayoutInflater());
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Window flags and listeners are applied to the inflated binding before it becomes the
        // content view.
        setUpWindow();
        setListener();
        setContentView(binding.getRoot());
        removeNotification();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    private void removeNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The method returns early when there is no launching intent.
        if (getIntent() == null) return;
        getIntent().getExtras();
    }

    private void setListener() {
        binding.stop.setOnClickListener(view -> {
            cancelNotification();
            pauseResources();
            finishActivityStack();
        });
        binding.tvClick.setOnClickListener(view -> {
            startActivity(new Intent(this, MainActivity.class));
            // Starts MainActivity first, then runs the stop listener synchronously. The main
            // screen opens while this overlay releases its resources and closes.
            binding.stop.performClick();
        });
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(Constants.BRAVIVIO_ALERT_NOTIFICATION_ID);
    }

    private void finishActivityStack() {
        // if the device is locked, we exit the app as a whole or finish the activity only
        if (keyguardManager.isDeviceLocked())
            finishAffinity();
        else
            finish();
    }

    private void setUpWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the overlay never stays in the back stack once another screen
        // covers it.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void pauseResources() {
        Utils.pauseSong(this);
        Utils.stopVibration();
        Utils.stopFlash(this);
        PocketModeService.releaseWakeLock();
        // The service's shared flag is cleared, so it no longer reports its resources as started
        // after this overlay stops them.
        if (PocketModeService.isResourceStarted)
            PocketModeService.isResourceStarted = false;
        if (volumeBroadcast != null && isRegister) {
            unregisterReceiver(volumeBroadcast);
            isRegister = false;
        }
    }
}
