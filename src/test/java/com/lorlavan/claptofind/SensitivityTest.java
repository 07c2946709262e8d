/*
 * Robolectric tests of the sensitivity dialog that a tile's tvNotWorking link opens and of the
 * level it saves. The dialog's detect button runs a trial measurement at the slider's current
 * level, and its save button stores that level. The stored level then sets how loud a clap or
 * whistle must be in real detection. setUp stores a maximum amplitude of 8 for claps and 1 for
 * whistles. The numbers trace through: saving 50 stores progress 50 and a clap amplitude choice of
 * 4 (8 × 50 / 100). Rig's clap peak of 20000 then no longer counts, while 32000 still does.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

/** D7: the sensitivity dialog behind a tile's "did not work?" link, and what its level does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMic.class)
public class SensitivityTest {

    @Before
    public void setUp() throws Exception {
        Rig.freshPhone();
        // With this maximum, saving level 50 yields the amplitude choice of 4f asserted below.
        Utility.setMaxAmplitude(8);
        Utility.toggleClapToStartSetTime(true);
        Utility.setMaxAmplitudeWTF(1);
        Utility.toggleWhistleToStartSetTime(true);
    }

    static Dialog openDialog(int tile) {
        // A new MainActivity each time; setup() runs it through to resume, so the tile
        // RecyclerView is laid out and findViewHolderForAdapterPosition does not return null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.quickAccessRecyclerView);
        tiles.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.tvNotWorking).performClick();
        // The dialog is read back from ShadowDialog, since the click does not return it.
        return ShadowDialog.getLatestDialog();
    }

    static void save(int tile, int level) {
        Dialog dialog = openDialog(tile);
        ((SeekBar) dialog.findViewById(R.id.seekbarSensitivity)).setProgress(level);
        // Saving goes through the dialog's button, the same path a user takes, rather than writing
        // the preference directly.
        dialog.findViewById(R.id.buttonSave).performClick();
    }

    @Test
    public void detectRingsOnThreeClapsThenStopsAndSaveStoresTheLevel() {
        Dialog dialog = openDialog(0);
        TextView detect = dialog.findViewById(R.id.buttonDetect);
        detect.performClick();
        // A second of background (50 ticks of 20 ms) precedes the claps; each clap is one 20000
        // tick followed by 200 ms of background.
        Rig.quiet(1000);
        Rig.clap();
        Rig.clap();
        Rig.clap();
        assertEquals(Rig.app().getString(R.string.done_text), detect.getText().toString());
        assertTrue(HandleBothSoundMeterInstance.isRingPlaying);
        // The trial rings and relabels the button, but it must not start the lock-screen alert
        // that real detection starts.
        assertNull(AlertTest.lockScreenStarted());

        // Tapping detect again stops the ring and puts the label back.
        detect.performClick();
        assertFalse(HandleBothSoundMeterInstance.isRingPlaying);
        assertEquals(Rig.app().getString(R.string.check_text), detect.getText().toString());
        ((SeekBar) dialog.findViewById(R.id.seekbarSensitivity)).setProgress(50);
        dialog.findViewById(R.id.buttonSave).performClick();
        assertEquals(50, Utility.getProgress());
        assertEquals(4f, Utility.getTheAmpChoice(), 0.001f);
    }

    @Test
    public void detectListensAtTheSlidersLevelBeforeItIsSaved() {
        Dialog dialog = openDialog(0);
        ((SeekBar) dialog.findViewById(R.id.seekbarSensitivity)).setProgress(40);
        dialog.findViewById(R.id.buttonDetect).performClick();
        Rig.quiet(1000);
        Rig.clap();
        Rig.clap();
        Rig.clap();
        assertFalse(HandleBothSoundMeterInstance.isRingPlaying);
        // Three peaks of 32000, each followed by 200 ms of background, clear the level that Rig's
        // 20000 claps did not.
        for (int i = 0; i < 3; i++) {
            Rig.clapTick(32000);
            Rig.quiet(200);
        }
        assertTrue(HandleBothSoundMeterInstance.isRingPlaying);
    }

    @Test
    public void closingTheDialogDuringATestPutsTheMusicVolumeBack() {
        AudioManager audio = Rig.app().getSystemService(AudioManager.class);
        // The stored app volume of 4 is the value that must come back once the dialog closes.
        Utility.setTheVolChoiceApp(4);
        // Tile 0 is the clap tile and tile 2 the whistle tile used in the tests below; both must
        // restore the volume.
        for (int tile : new int[]{0, 2}) {
            Dialog dialog = openDialog(tile);
            dialog.findViewById(R.id.buttonDetect).performClick();
            // During a trial the music stream is raised to its maximum.
            assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            dialog.cancel();
            // Idling lets the cancel's listeners run before the volume is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void aMeasurementLastsTheMillisecondsAsked() throws Exception {
        // A 3000 ms clap measurement: 2900 ms is 145 ticks and still measuring; 200 ms more makes
        // 155 ticks (3100 ms), by which time it has stopped.
        SoundMeter.configureSensitivity(Rig.app(), null, 3000, false);
        Rig.quiet(2900);
        assertTrue(SoundMeter.isMeasuring());
        Rig.quiet(200);
        assertFalse(SoundMeter.isMeasuring());

        SoundMeterWTF.configureSensitivity(Rig.app(), null, 3000, true);
        // The whistle meter ticks every 40 ms: 74 ticks are 2960 ms, still measuring, and the 75th
        // reaches 3000 ms and ends it.
        for (int i = 0; i < 74; i++) Rig.whistleTick();
        assertTrue(SoundMeterWTF.isMeasuring());
        Rig.whistleTick();
        assertFalse(SoundMeterWTF.isMeasuring());
    }

    @Test
    public void atHalfSensitivityOnlyLouderClapsCount() {
        // Level 50 on the clap tile makes the clap amplitude choice 4, as asserted in the first
        // test.
        save(0, 50);
        AlertTest.runMode(0);
        Rig.quiet(1000);
        Rig.clap();
        Rig.clap();
        Rig.clap();
        assertNull(AlertTest.lockScreenStarted());
        for (int i = 0; i < 3; i++) {
            Rig.clapTick(32000);
            Rig.quiet(200);
        }
        assertNotNull(AlertTest.lockScreenStarted());
    }

    @Test
    public void atHalfSensitivityOnlyALouderWhistleCounts() throws Exception {
        save(2, 50);
        AlertTest.runMode(2);
        // At level 50 a 2000 Hz tone of peak 2000 does not trigger the alert in one tick, but the
        // same pitch at peak 6000 does.
        Rig.tone(2000, 2000);
        Rig.whistleTick();
        assertNull(AlertTest.lockScreenStarted());
        Rig.tone(2000, 6000);
        Rig.whistleTick();
        assertNotNull(AlertTest.lockScreenStarted());
    }
}
