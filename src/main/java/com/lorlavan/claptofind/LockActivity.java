/*
 * Full-screen alert shown over the lock screen while an alert sound plays. It picks the whistle
 * sound-meter singleton or the clap one by the active feature, shows a heading for that feature,
 * and clears the pause-detection notifications. Pressing the button, pressing back, or the screen
 * stopping each pauses the song, restores the phone's volume choice and closes the screen. onStop
 * also turns the torch off. A receiver for ACTION_FINISH is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.lorlavan.claptofind;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlavan.claptofind.interfaces.HandleBothSoundMeterInstance;
import com.google.android.material.textview.MaterialTextView;
import com.pridevik.log.Log;

public class LockActivity extends AppCompatActivity {

    public static final String ACTION_FINISH = "com.lorlavan.claptofind.ACTION_FINISH";
    private FinishReceiver finishReceiver;
    int pauseCount;
    private HandleBothSoundMeterInstance soundMeterInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setLocaleConfig(this);
        // These flags let the window appear above the keyguard, wake the screen and keep it on for
        // as long as the alert is visible.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_lock);
        setUpWindow();

//        check which single instance we have to create.
        finishReceiver = new FinishReceiver();
        // Registered here and unregistered in onDestroy. The null check there covers the case
        // where creation ended before this line.
        Utility.registerBroadcastReceiver(this, finishReceiver, new IntentFilter(ACTION_FINISH));
        // Both singletons are held through the HandleBothSoundMeterInstance type, so the later
        // pauseSong calls work the same way for whistle and clap features.
        if (isWhistleFeatureActive())
            soundMeterInstance = SoundMeterWTF.getInstance(getApplicationContext());
        else
            soundMeterInstance = SoundMeter.getInstance(getApplicationContext());

        // A failure finding or filling the heading is printed and swallowed, so the alert screen
        // still opens without its title.
        try {
            MaterialTextView textView = findViewById(R.id.featureHeading);
            textView.setText(getTheRequiredText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        removeTheNotification();
    }

    //    remove the notification when the activity launches.
    private void removeTheNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Both the clap and the whistle pause-detection notifications are cancelled, since either
        // feature can launch this screen.
        manager.cancel(Utility.KEY_NOTIFICATION_PAUSE_DETECTION);
        manager.cancel(Utility.KEY_NOTIFICATION_PAUSE_DETECTION_WTF);
    }

    private String getTheRequiredText() {
        // Feature codes map to headings: 1 is clap to light, 2 whistle to find, 3 whistle to light
        // and 4 battery alert. Any other value falls back to the app name.
        switch (Utility.getWhichFeatureIsActive()) {
            case 1:
                return getString(R.string.clap_to_light);
            case 2:
                return getString(R.string.whistle_to_find);
            case 3:
                return getString(R.string.whistle_to_light);
            case 4:
                return getString(R.string.battery_alert);
            default:
                return getString(R.string.app_name);
        }

    }

    private boolean isWhistleFeatureActive() {
        // True only when the active feature code equals the code of one of the two whistle
        // options.
        return Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation() || Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.WHISTLE_TO_FIND.getAbbreviation();
    }

    private void setUpWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    /**
     * Cancels only the clap pause notification, clears canShowMusicPause, restores the phone's
     * volume choice and pauses the song. finishAffinity then closes every activity in this task
     * affinity, not just this one.
     */
    private void stopAlertAction() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(Utility.KEY_NOTIFICATION_PAUSE_DETECTION);
        Utility.canShowMusicPause = false;
        Utility.volumeChange(this, Utility.getTheVolChoiceOnPhone());
        soundMeterInstance.pauseSong();
        finish();
        this.finishAffinity();
    }

    public void click(View v) {
        stopAlertAction();
    }


    @Override
    protected void onDestroy() {
        Log.d("lockActivityLogger", "on destroy called");
        // The phone's volume is restored again here in case the screen is destroyed without going
        // through stopAlertAction. The song is paused only while the shared isRingPlaying flag
        // says it is playing.
        Utility.volumeChange(this, Utility.getTheVolChoiceOnPhone());
        if (finishReceiver != null) {
            this.unregisterReceiver(finishReceiver);
        }
        if (HandleBothSoundMeterInstance.isRingPlaying)
            soundMeterInstance.pauseSong();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lockActivityLogger", "on pause called");
    }

    @Override
    public void onBackPressed() {
        // Back from this path applies the app's volume choice, unlike the other exits, which apply
        // the phone's.
        Utility.volumeChange(this, Utility.getTheVolChoiceApp());
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here. It cancels the notification, pauses the song, restores
        // volume and calls finish, but not finishAffinity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(Utility.KEY_NOTIFICATION_PAUSE_DETECTION);
            soundMeterInstance.pauseSong();
            Utility.volumeChange(this, Utility.getTheVolChoiceOnPhone());
            this.finish();
            return true;
        }
        // Returning true consumes these keys after the volume is restored, so super never sees
        // them.
        if (keyCode == KeyEvent.KEYCODE_NAVIGATE_OUT) {
            Utility.volumeChange(this, Utility.getTheVolChoiceOnPhone());
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_APP_SWITCH) {
            Utility.volumeChange(this, Utility.getTheVolChoiceOnPhone());
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Utility.volumeChange(this, Utility.getTheVolChoiceOnPhone());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("lockActivityLogger", "on stop called");
        // Leaving the screen by any route that stops it ends the alert fully, then turns off the
        // torch.
        stopAlertAction();
        Utility.turnOffTorchIfPossible(this);
    }

    static class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when this app's UI is no longer visible. The phone's
        // volume is restored at that point.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Utility.volumeChange(this, Utility.getTheVolChoiceOnPhone());
        }
    }
}
