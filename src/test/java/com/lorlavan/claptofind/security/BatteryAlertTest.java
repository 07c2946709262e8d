package com.lorlavan.claptofind.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.util.Pair;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Constants;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BatteryAlertTest {

    @Before
    public void stores() {
        Rows.freshStores();
    }

    private static void storeAlerts(Integer... levels) {
        Utils.setPreference(Rows.app());
        ArrayList<Pair<Integer, Integer>> alerts = new ArrayList<>();
        for (Integer level : levels) alerts.add(new Pair<>(level, 0));
        Utils.addPreferenceMap(alerts);
    }

    private static void battery(int level) {
        Rows.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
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
        assertEquals(1, rows.getChildCount());
        int level = Utils.getPreferenceMap().get(0).first;
        assertTrue(level >= 1 && level <= 100);
        AlertViewHolder row = (AlertViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals(level + "%", row.binding.tvPercentage.getText().toString());

        row.binding.ivDel.performClick();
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

        drag(rows, 1, 30);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(refused.findViewById(R.id.btnOk));
        assertEquals(60, ((AlertViewHolder) rows.findViewHolderForAdapterPosition(1)).binding.sbBattery.getProgress());
        assertEquals(60, (int) Utils.getPreferenceMap().get(1).first);

        drag(rows, 1, 45);
        assertEquals(45, (int) Utils.getPreferenceMap().get(1).first);
    }

    /** A user's drag on a row's seek bar as the bar reports it: start, move, release. */
    private static void drag(RecyclerView rows, int position, int to) {
        SeekBar bar = ((AlertViewHolder) rows.findViewHolderForAdapterPosition(position)).binding.sbBattery;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(to);
        listener.onStopTrackingTouch(bar);
        Rows.idle(100);
    }

    @Test
    public void rowSwitchArmsAlertThatRingsOnceAtItsLevel() {
        storeAlerts(20, 85);
        Rows.grantPermissions();
        MainActivity main = Rows.main().get();

        Rows.row(main, Rows.BATTERY_ALERT).binding.switchButton.performClick();
        Intent start = shadowOf(Rows.app()).getNextStartedService();
        assertEquals(BatteryAlertService.class.getName(), start.getComponent().getClassName());
        BatteryAlertService service = Robolectric.buildService(BatteryAlertService.class, start).create().startCommand(0, 1).get();
        assertEquals(Constants.BATTERY_ALERT_FOREGROUND_SERVICE_ID, shadowOf(service).getLastForegroundNotificationId());

        battery(20);
        Intent overlay = shadowOf(Rows.app()).getNextStartedActivity();
        assertEquals(OverlayActivity.class.getName(), overlay.getComponent().getClassName());
        NotificationManager notifications = Rows.app().getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(Constants.BATTERY_ALERT_DETECTED_NOTIFICATION_ID));
        Vibrator vibrator = Rows.app().getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());

        OverlayActivity screen = Robolectric.buildActivity(OverlayActivity.class, overlay).setup().get();
        screen.findViewById(R.id.stop).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(screen.isFinishing());

        battery(20);
        assertNull("an alert fires once per level", shadowOf(Rows.app()).getNextStartedActivity());
        battery(21);
        battery(20);
        assertEquals(OverlayActivity.class.getName(), shadowOf(Rows.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
