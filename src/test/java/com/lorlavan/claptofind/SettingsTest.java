/*
 * Robolectric tests of the alert options in SettingActivity and of what each changes when an alert
 * comes. They cover the sound switch, constant or blinking flash, the picked ringtone and volume,
 * the per-row sensitivity levels, and the rule that the last channel cannot go off. They also
 * cover silent mode and playing music. clapAlert runs a mode, hears three claps and reports
 * whether the lock-screen alert started, so most tests change a setting and then call it.
 * Detection started by the ringer-mode receiver or by WorkManager is checked through Rig's record
 * of service starts. WorkManager runs its work on the test thread, so idling the main looper is
 * enough for it to have run.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.interfaces.HandleBothSoundMeterInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/** T1, T2, T4: the alert options in Settings, silent mode and music playing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMic.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Rig.freshPhone();
    }

    static SettingActivity settings() {
        // Each call builds a new activity, which reads the stored choices when it is created; a
        // test that changes a preference builds another one to see it.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Runs a mode and claps three times; true if the lock-screen alert came. */
    static boolean clapAlert(int feature) {
        AlertTest.runMode(feature);
        // The second of background lets the meter settle before the three claps.
        Rig.quiet(1000);
        Rig.clap();
        Rig.clap();
        Rig.clap();
        // A recorded start of the lock-screen activity is the sign that the alert fired.
        return AlertTest.lockScreenStarted() != null;
    }

    static SoundMeter meter() {
        // The cast holds only after a clap mode has run; the whistle meter is a SoundMeterWTF.
        return (SoundMeter) HandleBothSoundMeterInstance.sharedInstance;
    }

    @Test
    public void settingsOpenFromTheDrawerAndSoundOffLeavesOnlyVibration() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu).performClick();
        // Advances the main looper by a second so the drawer's opening has finished before its
        // rows are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        RecyclerView drawer = main.findViewById(R.id.recyclerView);
        // Row 1 of the drawer is the one expected to open SettingActivity.
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the captured intent, so the activity sees exactly what the drawer sent.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        settings.findViewById(R.id.soundSwitchButton).performClick();
        assertFalse(Utility.getSoundChoice(Rig.app()));

        // With sound off the alert still comes: no ring plays, but the vibrator runs.
        assertTrue(clapAlert(0));
        assertFalse(HandleBothSoundMeterInstance.isRingPlaying);
        assertTrue(shadowOf(Rig.app().getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void constantFlashStaysOnWhereBlinkingWouldBlink() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.ivFlash).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // The choice takes effect only through btnSave; the label on the settings screen then
        // shows constant flash.
        choose.findViewById(R.id.btnConstant).performClick();
        choose.findViewById(R.id.btnSave).performClick();
        assertEquals(settings.getString(R.string.constant_flash), ((TextView) settings.findViewById(R.id.tvFlashMode)).getText().toString());

        // Mode 1 is used here for the flash check.
        assertTrue(clapAlert(1));
        assertTrue(Rig.torch());
        // The blinking runs on its own thread in real time, so a real sleep longer than a blink is
        // needed; a constant torch must still be on afterwards.
        Thread.sleep(1200);
        assertTrue(Rig.torch());
    }

    @Test
    public void theChosenRingtoneAndVolumeAreWhatTheAlertPlays() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.llSelectRingtone).performClick();
        // The ringtone row must open the system ringtone picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        Uri song = Uri.parse("content://media/internal/audio/media/42");
        // The picked uri gets a 3000 ms media info, as freshPhone gives the default ringtone, so
        // the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Rig.app(), song), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Delivers the pick as if the picker returned it with RESULT_OK.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, song));
        ((SeekBar) settings.findViewById(R.id.changeVolumeSeekBar)).setProgress(4);

        assertTrue(clapAlert(0));
        // The alert's player must have been given the picked uri, not the default ringtone.
        assertEquals(DataSource.toDataSource(Rig.app(), song), shadowOf(meter().mediaPlayerInstance).getDataSource());
        // Volume bar progress 4 must become music stream volume 4 when the alert plays.
        assertEquals(4, Rig.app().getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** A finger put on a bar and lifted. */
    private static void touch(android.view.View bar) {
        // x = width − 1 keeps the touch inside the bar at its far end; y is its vertical middle.
        float x = bar.getWidth() - 1, y = bar.getHeight() / 2f;
        // Raw down and up events, 10 ms apart; saveLevel relies on this touch opening the
        // sensitivity dialog.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void saveLevel(SettingActivity settings, int bar, int level) {
        touch(settings.findViewById(bar));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbarSensitivity)).setProgress(level);
        dialog.findViewById(R.id.buttonSave).performClick();
    }

    @Test
    public void theClapAndWhistleRowsEachStoreTheirOwnLevel() {
        Utility.setMaxAmplitude(8);
        // Both rows are marked as having their amplitude set before the activity is built.
        Utility.setClapDetectionAmpSet(true);
        Utility.setWhistleDetectionAmpSet(true);
        SettingActivity settings = settings();
        saveLevel(settings, R.id.clapChangeSensitivitySeekBar, 50);
        saveLevel(settings, R.id.whistleChangeSensitivitySeekBar, 20);

        assertEquals(50, Utility.getProgress());
        // Clap level 50 with maximum 8 gives choice 4f; the whistle row's 20 is stored separately
        // and shown as "20%".
        assertEquals(4f, Utility.getTheAmpChoice(), 0.001f);
        assertEquals(20, Utility.getProgressWTF());
        assertEquals("20%", ((TextView) settings.findViewById(R.id.whistleSensitivitySelected)).getText().toString());
    }

    @Test
    public void theLastChannelCannotGoOffAndLightModesRefuseSoundAndVibration() {
        SettingActivity settings = settings();
        // Vibration and flash go off first, so sound is the only channel left and clicking it must
        // leave it on, both in storage and on the switch.
        settings.findViewById(R.id.vibrateSwitchButton).performClick();
        settings.findViewById(R.id.flashSwitchButton).performClick();
        settings.findViewById(R.id.soundSwitchButton).performClick();
        assertTrue(Utility.getSoundChoice(Rig.app()));
        assertTrue(((CompoundButton) settings.findViewById(R.id.soundSwitchButton)).isChecked());

        // Feature 1 is set before a new activity is built, so it starts in that mode.
        Utility.setWhichFeatureIsActive(1);
        settings = settings();
        // Vibration was switched off above; in this mode the click that would turn it back on is
        // refused.
        settings.findViewById(R.id.vibrateSwitchButton).performClick();
        assertFalse(Utility.getVibrationChoice(Rig.app()));
        assertFalse(((CompoundButton) settings.findViewById(R.id.vibrateSwitchButton)).isChecked());
    }

    @Test
    public void inSilentModeTheAlertSoundsOnlyWithEnableWhenSilent() {
        Rig.app().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertTrue(clapAlert(0));
        // In silent mode the alert still comes, but without the ring.
        assertFalse(HandleBothSoundMeterInstance.isRingPlaying);
        // Stops the alert so that the next clap round starts from a quiet state.
        meter().pauseSong();

        settings().findViewById(R.id.enableWhenSilentSwitchButton).performClick();
        assertTrue(Utility.isAutoStarted(Rig.app()));
        // The screen on/off cycle restarts the meter, which the first alert left stopped.
        Rig.screen(true);
        Rig.screen(false);
        Rig.quiet(1000);
        Rig.clap();
        Rig.clap();
        Rig.clap();
        // With enable-when-silent on, the same three claps now ring despite silent mode.
        assertTrue(HandleBothSoundMeterInstance.isRingPlaying);
    }

    @Test
    public void whileMusicPlaysDetectionPausesAndItsNotificationSaysSo() {
        shadowOf(Rig.app().getSystemService(AudioManager.class)).setIsMusicActive(true);
        // While music is active no alert comes and the meter stays off.
        assertFalse(clapAlert(0));
        assertFalse(SoundMeter.isMeasuring());
        // The running service's notification line must give the music-playing reason.
        assertEquals(Rig.app().getString(R.string.musicPlayerRunning), Rig.serviceNotificationText());
    }

    @Test
    public void theRingerModeReceiverStartsDetectionWhenSilentAndStopsItBackToNormal() {
        // The auto-start choice is set so the ringer-mode receiver acts on the change.
        Utility.setAutoStart(Rig.app(), true);
        AudioManager audio = Rig.app().getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The shadow's ringer change alone notifies no one; the broadcast and the idle make the
        // receiver run.
        Rig.app().sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Rig.started(ForegroundService.class));
        assertTrue(Utility.isServiceStarted());

        // Going back to normal must queue a stop and clear the started flag.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Rig.app().sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Rig.stopped(ForegroundService.class));
        assertFalse(Utility.isServiceStarted());
    }

    @Test
    public void switchingTheChoiceOnStartsTheWorkerThatStartsDetectionWhenThePhoneIsSilent() {
        Rig.app().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        settings().findViewById(R.id.enableWhenSilentSwitchButton).performClick();
        // The switch enqueues work; WorkManager, set up by freshPhone to run on this thread,
        // starts it once the main looper idles, and the work starts detection because the phone is
        // silent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Rig.started(ForegroundService.class));
        assertTrue(Utility.isServiceStarted());
    }
}
