/*
 * Tests the battery alert feature under Robolectric. Alert levels are stored through Utils'
 * preference map, battery levels arrive as ACTION_BATTERY_CHANGED broadcasts, and the looper is
 * run so the service's receiver reacts. The tests cover adding and deleting alerts in the list
 * screen and refusing a level another alert already uses. They also cover the row switch starting
 * the foreground service, whose alert opens an overlay, notifies and vibrates once per level, and
 * a second alert replacing the first while Stop restores the user's music volume. The last test
 * opens the full-screen alert setting from a quick-access tile.
 */
package com.lorlavan.claptofind.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Constants;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.teldenix.AlertListActivity;
import com.teldenix.AlertViewHolder;
import com.teldenix.BatteryAlertService;
import com.teldenix.OverlayActivity;
import com.teldenix.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BatteryAlertTest {

    @Before
    public void stores() {
        Rows.freshStores();
    }

    private static void storeAlerts(Integer... levels) {
        // Utils is bound to the app before the map is written.
        Utils.setPreference(Rows.app());
        ArrayList<Pair<Integer, Integer>> alerts = new ArrayList<>();
        // Each alert is stored as a pair of its level and 0.
        for (Integer level : levels) alerts.add(new Pair<>(level, 0));
        Utils.addPreferenceMap(alerts);
    }

    private static void battery(int level) {
        Rows.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Runs 5.1 seconds of looper time after the broadcast, so work the receiver posts within
        // that span has run before the test looks.
        Rows.idle(5100);
    }

    @Test
    public void rowOpensListWhereAlertsAreAddedAndDeleted() {
        MainActivity main = Rows.main().get();
        Rows.row(main, Rows.BATTERY_ALERT).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvAlertList);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoAlert).getVisibility());

        list.findViewById(R.id.fabAdd).performClick();
        Rows.idle(100);
        // The add button creates one alert whose level is not fixed, so the test reads it back
        // from the store and only checks it is within 1 to 100.
        assertEquals(1, rows.getChildCount());
        int level = Utils.getPreferenceMap().get(0).first;
        assertTrue(level >= 1 && level <= 100);
        AlertViewHolder row = (AlertViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals(level + "%", row.binding.tvPercentage.getText().toString());

        row.binding.ivDel.performClick();
        // Deleting goes through a confirmation dialog; its Delete button removes the alert and
        // brings back the empty-list text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Rows.idle(100);
        assertTrue(Utils.getPreferenceMap().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoAlert).getVisibility());
    }

    @Test
    public void levelAlreadyUsedByAnotherAlertIsRefused() {
        storeAlerts(30, 60);
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvAlertList);

        // Dragging the second alert onto 30, the first alert's level, brings up a dialog with an
        // OK button and leaves both the bar and the stored level at 60.
        drag(rows, 1, 30);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(refused.findViewById(R.id.btnOk));
        assertEquals(60, ((AlertViewHolder) rows.findViewHolderForAdapterPosition(1)).binding.sbBattery.getProgress());
        assertEquals(60, (int) Utils.getPreferenceMap().get(1).first);

        // Forty-five is not used by another alert, so it is stored.
        drag(rows, 1, 45);
        assertEquals(45, (int) Utils.getPreferenceMap().get(1).first);
    }

    /** A user's drag on a row's seek bar as the bar reports it: start, move, release. */
    private static void drag(RecyclerView rows, int position, int to) {
        SeekBar bar = ((AlertViewHolder) rows.findViewHolderForAdapterPosition(position)).binding.sbBattery;
        // The listener is taken from the shadow and called around setProgress, bracketing the
        // change with start and stop as a real drag does.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(to);
        listener.onStopTrackingTouch(bar);
        Rows.idle(100);
    }

    /** The main screen's battery row switched on with alerts at the given levels; the service it starts, started. */
    private static ServiceController<BatteryAlertService> armed(Integer... levels) {
        storeAlerts(levels);
        Rows.grantPermissions();
        MainActivity main = Rows.main().get();

        Rows.row(main, Rows.BATTERY_ALERT).binding.switchButton.performClick();
        Intent start = shadowOf(Rows.app()).getNextStartedService();
        assertEquals(BatteryAlertService.class.getName(), start.getComponent().getClassName());
        // One start command is delivered; callers may send more.
        return Robolectric.buildService(BatteryAlertService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void rowSwitchArmsAlertThatRingsOnceAtItsLevel() {
        // A second start command must still leave exactly one receiver registered for battery
        // changes.
        BatteryAlertService service = armed(20, 85).startCommand(0, 2).get();
        assertEquals(Constants.BATTERY_ALERT_FOREGROUND_SERVICE_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(1, shadowOf(Rows.app()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());

        // Reaching 20 percent starts OverlayActivity, posts the alert notification on a
        // high-importance channel and starts vibrating.
        battery(20);
        Intent overlay = shadowOf(Rows.app()).getNextStartedActivity();
        assertEquals(OverlayActivity.class.getName(), overlay.getComponent().getClassName());
        NotificationManager notifications = Rows.app().getSystemService(NotificationManager.class);
        Notification alert = shadowOf(notifications).getNotification(Constants.BATTERY_ALERT_DETECTED_NOTIFICATION_ID);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(alert.getChannelId()).getImportance());
        Vibrator vibrator = Rows.app().getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());

        OverlayActivity screen = Robolectric.buildActivity(OverlayActivity.class, overlay).setup().get();
        // Stop on the overlay ends the vibration and finishes the screen.
        screen.findViewById(R.id.stop).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(screen.isFinishing());

        // Staying at 20 fires nothing; going to 21 and back to 20 fires the alert again.
        battery(20);
        assertNull("an alert fires once per level", shadowOf(Rows.app()).getNextStartedActivity());
        battery(21);
        battery(20);
        assertEquals(OverlayActivity.class.getName(), shadowOf(Rows.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondAlertReplacesTheFirstAndStopGivesBackTheUsersVolume() {
        // Gives the default ringtone a 3000 ms duration so the shadow MediaPlayer can load and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Rows.app(), Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioManager audio = Rows.app().getSystemService(AudioManager.class);
        // Music volume 3 is the user's level that Stop must give back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        armed(20, 85);
        battery(20);
        // The player and the flash thread of the 20 percent alert are captured before the 85
        // percent alert fires, so the checks after Stop apply to the first alert's objects.
        MediaPlayer song = ReflectionHelpers.getStaticField(Utils.class, "mediaPlayer");
        Thread blinking = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(Utils.class, "flashHandling"), "threadBlinking");
        battery(85);

        // Stop is pressed on the overlay the next queued start opens; afterwards the first alert's
        // player has ended, its thread has stopped and the music volume is back at 3.
        Robolectric.buildActivity(OverlayActivity.class, shadowOf(Rows.app()).getNextStartedActivity()).setup().get().findViewById(R.id.stop).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        assertFalse(blinking.isAlive());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void fullScreenAlertSettingOpensOnThisAppsPage() {
        Rows.grantPermissions();
        shadowOf(Rows.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Utility.setMaxAmplitude(8);
        MainActivity main = Rows.main().get();
        RecyclerView tiles = main.findViewById(R.id.quickAccessRecyclerView);
        // The first quick-access tile's switch is turned on; its dialog's OK leads to the system
        // settings screen.
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemSwitchButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, settings.getAction());
        // The "package:" data points the settings screen at this app's own page rather than the
        // list of all apps.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }
}
