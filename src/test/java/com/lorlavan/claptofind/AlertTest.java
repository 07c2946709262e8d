/*
 * Robolectric tests that run with ShadowMic in place of the microphone. Each test starts from
 * Rig.freshPhone, starts detection through runMode or by starting SoundMeter directly, and feeds
 * sound through Rig.quiet, Rig.clap, Rig.tone and Rig.whistleTick. It then checks that
 * lockScreenStarted finds a LockActivity launch and reads the ring, vibration, torch and
 * notification state, partly through the static fields of HandleBothSoundMeterInstance.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.lorlavan.claptofind.interfaces.HandleBothSoundMeterInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D3-D5: a running mode hears claps or a whistle with the screen off, alerts, and Stop ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMic.class)
public class AlertTest {

    @Before
    public void setUp() throws Exception {
        Rig.freshPhone();
    }

    /** Runs the service for a mode as Utility.startService starts it, with the screen off. */
    static ForegroundService runMode(int feature) {
        // The feature number and running flag are stored first; the service is then built from the
        // very intent that Utility.startService issued.
        Utility.setWhichFeatureIsActive(feature);
        Utility.setIsClapToFindServiceRunning(true);
        Utility.startService(Rig.app());
        Intent started = Rig.started(ForegroundService.class);
        // create() then startCommand(0, 1) drives the service through the calls the system would
        // make, with flags 0 and start ID 1.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1).get();
        Rig.screen(false);
        return service;
    }

    /**
     * Drains the started-activity queue: intents for other activities are dropped, and each one
     * taken is gone, so a later call sees only activities started afterwards. Returns null when no
     * LockActivity was started.
     */
    static Intent lockScreenStarted() {
        Intent next;
        while ((next = shadowOf(Rig.app()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(LockActivity.class.getName())) return next;
        }
        return null;
    }

    @Test
    public void threeClapsWithScreenOffRingVibrateAndShowTheLockScreenAlert() {
        runMode(0);
        assertTrue(SoundMeter.isMeasuring());
        Rig.quiet(1000);
        Rig.clap();
        Rig.clap();
        Rig.clap();

        // After three claps the test expects LockActivity started, the pause-detection
        // notification posted, the alarm player playing and the vibrator running.
        assertNotNull(lockScreenStarted());
        NotificationManager notifications = Rig.app().getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(Utility.KEY_NOTIFICATION_PAUSE_DETECTION));
        SoundMeter meter = (SoundMeter) HandleBothSoundMeterInstance.sharedInstance;
        assertTrue(meter.mediaPlayerInstance.isPlaying());
        assertTrue(shadowOf(Rig.app().getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void aWhistleWithScreenOffRingsAndShowsTheLockScreenAlert() throws Exception {
        runMode(2);
        Rig.whistleTick();
        // A tick with no tone must not alert; this call also empties the queue, so the later
        // assert sees only what the tone caused.
        assertNull(lockScreenStarted());
        Rig.tone(2000, 6000);
        Rig.whistleTick();

        assertNotNull(lockScreenStarted());
        NotificationManager notifications = Rig.app().getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(Utility.KEY_NOTIFICATION_PAUSE_DETECTION_WTF));
        assertTrue(HandleBothSoundMeterInstance.isRingPlaying);
    }

    @Test
    public void threeClapsAlertAlsoWhenNoServiceRunsTheMeter() {
        // Starts the meter with no ForegroundService running; the alert must still appear.
        SoundMeter.getInstance(Rig.app()).startRecording();
        Rig.quiet(1000);
        Rig.clap();
        Rig.clap();
        Rig.clap();
        assertNotNull(lockScreenStarted());
        assertTrue(HandleBothSoundMeterInstance.isRingPlaying);
    }

    @Test
    public void aWhistleIsHeardOnceTheMicIsGrantedAfterAStartWithoutIt() throws Exception {
        // The service starts without the record permission; the mic is granted afterwards, and the
        // screen is turned on and off again before the whistle.
        shadowOf(Rig.app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        runMode(2);
        shadowOf(Rig.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Rig.screen(true);
        Rig.screen(false);
        Rig.tone(2000, 6000);
        Rig.whistleTick();
        assertNotNull(lockScreenStarted());
    }

    @Test
    public void lightModesOnlyFlash() throws Exception {
        runMode(3);
        Rig.tone(2000, 6000);
        Rig.whistleTick();

        assertNotNull(lockScreenStarted());
        assertTrue(Rig.torchTurnsOn());
        assertFalse(HandleBothSoundMeterInstance.isRingPlaying);
        assertFalse(shadowOf(Rig.app().getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void stopEndsSoundVibrationAndFlashAndDetectionGoesOn() throws Exception {
        runMode(0);
        Rig.quiet(1000);
        Rig.clap();
        Rig.clap();
        Rig.clap();
        SoundMeter meter = (SoundMeter) HandleBothSoundMeterInstance.sharedInstance;
        // The meter is captured before Stop because the test then expects its mediaPlayerInstance
        // to be null.
        assertTrue(Rig.torchTurnsOn());

        // Builds LockActivity from the intent the alert actually started, so it gets the same
        // extras.
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, lockScreenStarted()).setup().get();
        assertEquals(Rig.app().getString(R.string.app_name), ((TextView) lock.findViewById(R.id.featureHeading)).getText().toString());
        Rig.viewWithText(lock, R.string.detect_stop).performClick();

        assertTrue(lock.isFinishing());
        assertNull(meter.mediaPlayerInstance);
        assertTrue(shadowOf(Rig.app().getSystemService(Vibrator.class)).isCancelled());
        assertFalse(Rig.torch());
        // After Stop, a screen on/off cycle must leave the meter measuring again, so detection
        // continues.
        Rig.screen(true);
        Rig.screen(false);
        assertTrue(SoundMeter.isMeasuring());
    }
}
