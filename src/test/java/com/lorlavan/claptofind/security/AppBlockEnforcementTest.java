/*
 * Tests the app blocker's enforcement: blocked apps with per-day limits are written to the
 * blocker's store, usage events are fed to the shadow UsageStatsManager, and each run of the
 * WorkManager check decides whether to send the user home and cover the app. Setup shifts the
 * default time zone so the local clock reads about 12:30, giving a fixed span since midnight to
 * count usage in. One test starts the blocker from the main screen's row, checks the overlay and
 * its Close, then checks that a destroyed service stops checking. The other runs single checks and
 * expects no home intent in four cases.
 */
package com.lorlavan.claptofind.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.Constants;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockInfo;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockModal;
import com.lorlavan.claptofind.app_blocker.services.AppBlockService;
import com.lorlavan.claptofind.app_blocker.services.WorkManagerHelper;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.lorlavan.claptofind.app_blocker.utlities.ViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The blocker's worker on usage events: which foreground app gets covered and sent home. */
@RunWith(RobolectricTestRunner.class)
public class AppBlockEnforcementTest {
    private static final String MAPS = "com.example.maps";
    private static final String CHAT = "com.example.chat";
    private static final String NOTES = "com.example.notes";
    /**
     * Kept so restore() can put back the default zone that setup replaces.
     */
    private TimeZone zone;
    private long now;
    private SharedPreferenceSingleTon store;

    @Before
    public void middayWithUsageAccess() {
        // Usage is counted from local midnight: the local clock is set to about 12:30, so any run counts the same.
        zone = TimeZone.getDefault();
        now = System.currentTimeMillis();
        // The offset in minutes that turns now's UTC time of day into 12:30 local; if now is 03:10
        // UTC, 750 - 190 = 560 minutes gives GMT+09:20, and at 23:59 UTC 750 - 1439 = -689 gives
        // GMT-11:29. Integer division drops the leftover seconds, so the clock lands within a
        // minute of 12:30.
        int minutes = (int) ((12 * 3600_000L + 30 * 60_000L - now % (24 * 3600_000L)) / 60_000L);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        Rows.freshStores();
        store = SharedPreferenceSingleTon.getInstance(Rows.app());
        Configuration configuration = new Configuration.Builder().build();
        // WorkManager is replaced by a real implementation over the test application, so the
        // worker that the service and check() enqueue actually runs and its WorkInfo can be
        // polled.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(Rows.app(), configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // Clears the blocker's preferences so a blocked list does not carry into the next test.
        store.getSharedPreferences().edit().clear().commit();
    }

    private static ShadowUsageStatsManager usage() {
        return shadowOf(Rows.app().getSystemService(UsageStatsManager.class));
    }

    /** Used for minutes from (now - fromMinutes) to (now - toMinutes), then brought to front again a moment ago. */
    private void used(String pkg, int fromMinutes, int toMinutes) {
        // Resumed at the first mark and paused at the second, then resumed 10 seconds ago so the
        // app is in the foreground now; used(MAPS, 6, 2) records four minutes of use.
        usage().addEvent(pkg, now - fromMinutes * 60_000L, UsageEvents.Event.ACTIVITY_RESUMED);
        usage().addEvent(pkg, now - toMinutes * 60_000L, UsageEvents.Event.ACTIVITY_PAUSED);
        usage().addEvent(pkg, now - 10_000L, UsageEvents.Event.ACTIVITY_RESUMED);
    }

    /** A daily block with the given limit on today only (null: no limit today, one on another day). */
    private void dailyLimit(String pkg, String name, Integer todayMinutes) {
        ArrayList<CustomBlockModal> days = ViewUtils.getInitialList();
        // Only today's entry of the initial week list is replaced; the other days keep what
        // getInitialList gives them.
        int today = ViewUtils.getDayIndex();
        if (todayMinutes != null) {
            days.set(today, new CustomBlockModal(days.get(today).getDayInfo(), "0", String.valueOf(todayMinutes), true));
        } else {
            // With no limit today, the next day gets a one-minute limit instead, so the app stays
            // on the blocked list with nothing to enforce today; (today + 1) % 7 wraps the last
            // index to 0.
            int other = (today + 1) % 7;
            days.set(other, new CustomBlockModal(days.get(other).getDayInfo(), "0", "1", true));
        }
        store.addAppToBlockedList(new CustomBlockInfo(pkg, name, false, true, days));
    }

    private static List<View> windows() {
        // The views added through the window manager, in order; the overlay is taken from the end.
        return ((ShadowWindowManagerImpl) Shadow.extract(Rows.app().getSystemService(WindowManager.class))).getViews();
    }

    private boolean sentHome() {
        // Takes the next started activity off the queue; a home-category intent is how the blocker
        // sends the user away.
        Intent next = shadowOf(Rows.app()).getNextStartedActivity();
        return next != null && next.hasCategory(Intent.CATEGORY_HOME);
    }

    @Test
    public void rowSwitchStartsBlockerThatCoversAppOverItsDailyLimit() throws Exception {
        dailyLimit(MAPS, "maps", 10);
        Utility.setBlockedAppCount(1);
        // Fifteen minutes of use against a ten-minute limit, so MAPS is over.
        used(MAPS, 745, 730); // 00:05 to 00:20 today
        // A usage-stats entry for MAPS over the last 360,000 ms, six minutes, is added alongside
        // the events.
        usage().addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(MAPS).setFirstTimeStamp(now - 360_000L).setLastTimeStamp(now).build());
        Rows.grantPermissions();
        MainActivity main = Rows.main().get();

        Rows.row(main, Rows.APP_BLOCK).binding.switchButton.performClick();
        Intent start = shadowOf(Rows.app()).getNextStartedService();
        assertEquals(AppBlockService.class.getName(), start.getComponent().getClassName());
        // Two start commands are delivered before the foreground notification id is read.
        ServiceController<AppBlockService> service = Robolectric.buildService(AppBlockService.class, start).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(Constants.APP_BLOCKER_FOREGROUND_SERVICE_ID, shadowOf(service.get()).getLastForegroundNotificationId());

        // The home intent comes from the periodic check rather than from startup, so it is awaited
        // instead of read at once.
        assertTrue(Rows.await(this::sentHome));
        Rows.idle(200);
        List<View> windows = windows();
        View overlay = windows.get(windows.size() - 1);
        // The last window added is the blocker's overlay, and its title names the blocked app.
        assertEquals("MAPS Blocked ", ((TextView) overlay.findViewById(R.id.tvAppName)).getText().toString());
        overlay.findViewById(R.id.tvClose).performClick();
        assertFalse(windows().contains(overlay));

        service.destroy();
        // Any check still running when the service is destroyed is let finish first, so its start
        // does not show up in the final await.
        lastCheckDone();
        while (shadowOf(Rows.app()).getNextStartedActivity() != null) ;
        Rows.idle(3000);
        assertFalse("a stopped blocker checks no more", Rows.await(this::sentHome));
    }

    private static List<WorkInfo> checks() {
        try {
            // Looks up the work by its unique name; a failed future turns into an AssertionError
            // so the test fails there.
            return WorkManager.getInstance(Rows.app()).getWorkInfosForUniqueWork("CheckRam").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs one check of the worker the service enqueues, to its end. */
    private static void check() throws Exception {
        List<WorkInfo> before = checks();
        // Enqueues the periodic task directly; the new run is told apart from the runs listed
        // before it by WorkInfo equality.
        new WorkManagerHelper().startPeriodicTask(Rows.app());
        // Passes once a run not in the earlier list has reached a finished state.
        assertTrue(Rows.await(() -> checks().stream().anyMatch(run -> !before.contains(run) && run.getState().isFinished())));
        Rows.idle(300);
    }

    private static void lastCheckDone() throws Exception {
        assertTrue(Rows.await(() -> checks().stream().allMatch(run -> run.getState().isFinished())));
        Rows.idle(300);
    }

    @Test
    public void leavesAloneAppUnderItsLimitAppNotBlockedAndDayWithoutLimit() throws Exception {
        dailyLimit(MAPS, "maps", 10);
        // Four minutes against a ten-minute limit is under it.
        used(MAPS, 6, 2);
        check();
        assertNull("under its limit", shadowOf(Rows.app()).getNextStartedActivity());

        // Forty-nine minutes of CHAT, but CHAT is not on the blocked list yet.
        used(CHAT, 50, 1);
        check();
        assertNull("not blocked", shadowOf(Rows.app()).getNextStartedActivity());

        // Clearing the store drops MAPS, so CHAT is the only blocked app for the next check.
        store.getSharedPreferences().edit().clear().commit();
        dailyLimit(CHAT, "chat", null);
        check();
        assertNull("no limit today", shadowOf(Rows.app()).getNextStartedActivity());

        // Left just after midnight and opened again a moment ago: the time away is no use.
        dailyLimit(NOTES, "notes", 10);
        // NOTES was paused 749 minutes ago, about 00:01 local, and resumed 5 seconds ago; counting
        // the time away as use would put it far over its ten-minute limit, so it must not count.
        usage().addEvent(NOTES, now - 749 * 60_000L, UsageEvents.Event.ACTIVITY_PAUSED);
        usage().addEvent(NOTES, now - 5_000L, UsageEvents.Event.ACTIVITY_RESUMED);
        check();
        assertNull("away is not used", shadowOf(Rows.app()).getNextStartedActivity());
    }
}
