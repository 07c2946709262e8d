/*
 * Follows detection from MainActivity's quick-access tiles and ClapToStartActivity to
 * ForegroundService, with the microphone and full-screen grant shadowed. Rig produces claps, quiet
 * and tones, and finds start and stop intents; Utility holds the stored values checked afterwards,
 * such as the calibrated amplitude, the running flag and the active feature. Robolectric does not
 * start activities or services itself, so each test takes the intent it captured and builds the
 * next component by hand. Every test starts from Rig.freshPhone.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** D1, D2, D6: from a tile on the main screen through permission and calibration to the service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMic.class, ShadowFullScreenGrant.class})
public class DetectionFlowTest {

    @Before
    public void setUp() throws Exception {
        Rig.freshPhone();
    }

    // Clicks the switch inside the tile at this adapter position and idles so posted work from the
    // tap has run; the lookup returns null, and the call throws, if that row has no bound view. It
    // is package-level so MainScreenTest can reuse it.
    static void tapTile(MainActivity main, int tile) {
        RecyclerView tiles = main.findViewById(R.id.quickAccessRecyclerView);
        tiles.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.itemSwitchButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clapTileAsksForTheMicCalibratesAndStartsTheClapMeter() {
        // The microphone is denied first, so the tap has to ask for it.
        shadowOf(Rig.app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTile(main, 0);

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(Rig.app()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so this reports every
        // requested permission as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        // The result callback is called by hand with the request code that was used.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        ShadowActivity.IntentForResult calibration = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ClapToStartActivity.class.getName(), calibration.intent.getComponent().getClassName());
        ClapToStartActivity screen = Robolectric.buildActivity(ClapToStartActivity.class, calibration.intent).setup().get();
        Rig.quiet(1000);
        // Four claps after a second of quiet; the test then expects a dialog with a Yes button.
        for (int i = 0; i < 4; i++) Rig.clap();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        assertTrue(screen.isFinishing());
        // The stored calibration amplitude must be above 1 and at most 9.
        assertTrue(Utility.getMaxAmplitude() > 1 && Utility.getMaxAmplitude() <= 9);

        // The calibration screen's result is passed back to main, which is then expected to start
        // the service.
        shadowOf(main).receiveResult(calibration.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Intent service = Rig.started(ForegroundService.class);
        // The default of 0 makes a missing extra fail; the clap tile at position 0 sends 1 and the
        // whistle tile at position 2 sends 2.
        assertEquals(1, service.getIntExtra("isClaptofind", 0));
        assertTrue(Utility.getIsClapToFindServiceRunning());
        assertEquals(0, Utility.getWhichFeatureIsActive());
    }

    @Test
    public void whistleTileRunsTheWhistleMeterAndATapOnTheRunningTileStopsIt() {
        // With a whistle amplitude already stored, the tile tap is expected to start the service
        // directly.
        Utility.setMaxAmplitudeWTF(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTile(main, 2);

        Intent started = Rig.started(ForegroundService.class);
        assertEquals(2, started.getIntExtra("isClaptofind", 0));
        // The captured intent is run through a built service with start flags 0 and start id 1.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1).get();
        assertTrue(ForegroundService.soundMeterInstance instanceof SoundMeterWTF);
        Notification running = shadowOf(service).getLastForegroundNotification();
        // The title is expected to be the feature name and the running text, joined by one space.
        assertEquals(Rig.app().getString(R.string.whistle_to_find) + " " + Rig.app().getString(R.string.is_running),
                running.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A tap on the tile that is already running shows a dialog whose OK button stops the
        // service.
        tapTile(main, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertNotNull(Rig.stopped(ForegroundService.class));
        assertFalse(Utility.getIsClapToFindServiceRunning());
    }

    @Test
    public void aSecondWhistleCalibrationAsksForConfirmationAgain() throws Exception {
        // whichFeature 2 selects the whistle calibration.
        Intent intent = new Intent(Rig.app(), ClapToStartActivity.class).putExtra("whichFeature", 2);
        // The tone is set once and stays for both runs.
        Rig.tone(2000, 6000);
        // Two runs: the second must still show the confirmation dialog rather than skip it.
        for (int run = 0; run < 2; run++) {
            Robolectric.buildActivity(ClapToStartActivity.class, intent).setup();
            Rig.whistleTick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            confirm.findViewById(R.id.buttonYes).performClick();
        }
    }

    @Test
    public void calibrationHearingNothingTimesOutAndRetryListensAgain() {
        Intent intent = new Intent(Rig.app(), ClapToStartActivity.class).putExtra("whichFeature", 1);
        ClapToStartActivity screen = Robolectric.buildActivity(ClapToStartActivity.class, intent).setup().get();
        Rig.quiet(2000);
        // After two quiet seconds the countdown reads "03", always two digits.
        assertEquals("03", ((TextView) screen.findViewById(R.id.layout_claptostart_countdown)).getText().toString());
        // A further 3.5 seconds, 5.5 in all, carries past the countdown, so measuring has stopped
        // and a retry dialog is expected.
        Rig.quiet(3500);
        assertFalse(SoundMeter.isMeasuring());

        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        // Retry must make the meter listen again.
        retry.findViewById(R.id.buttonRetry).performClick();
        assertTrue(SoundMeter.isMeasuring());
    }
}
