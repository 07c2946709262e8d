/*
 * Drives the blocker's app-list screen under Robolectric. Before each test three launcher apps are
 * registered with the package manager; the test refreshes the application's app list, then opens
 * the screen from the main screen's row. It checks the sorted list, the search box, quick block
 * and unblock, a per-day limit set through a time-picker dialog, switching to a daily block, and
 * an app installed later that Refresh lists.
 */
package com.lorlavan.claptofind.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.activities.BlockerActivity;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockInfo;
import com.lorlavan.claptofind.app_blocker.recyclerView.AppList;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.lorlavan.claptofind.application.ClapToFindApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppBlockerScreenTest {

    @Before
    public void installedApps() {
        Rows.freshStores();
        install("com.example.maps", "Maps");
        install("com.example.chat", "Chat Messenger Plus");
        install("com.example.camera", "Camera");
    }

    /**
     * A ResolveInfo answering the launcher query (ACTION_MAIN with CATEGORY_LAUNCHER), so the app
     * shows up wherever launcher apps are listed; the label goes in nonLocalizedLabel so it needs
     * no resources.
     */
    static void install(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        shadowOf(Rows.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * Reads names only from the rows attached to the RecyclerView, in screen order, so rows not
     * laid out are not counted.
     */
    private static ArrayList<String> shown(RecyclerView list) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((AppList.MyViewHolder) list.getChildViewHolder(list.getChildAt(i))).binding.stopBlockingText.getText().toString());
        }
        return names;
    }

    /**
     * Throws AssertionError instead of returning null, so a missing app fails at the lookup with
     * its name.
     */
    private static AppList.MyViewHolder row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            AppList.MyViewHolder holder = (AppList.MyViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.binding.stopBlockingText.getText().toString().equals(name)) return holder;
        }
        throw new AssertionError(name + " not listed");
    }

    private static ArrayList<CustomBlockInfo> blocked() {
        return SharedPreferenceSingleTon.getInstance(Rows.app()).fetchBlockedAppList();
    }

    @Test
    public void rowOpensInstalledAppsToSearchBlockUnblockAndLimitADay() throws Exception {
        // The application lists the launcher apps on its first run; here they are installed after it started.
        CountDownLatch listed = new CountDownLatch(1);
        // initAppList is handed a callback that counts the latch down; the test waits up to ten
        // seconds for it.
        ClapToFindApplication.getSharedApplication().initAppList(listed::countDown);
        assertTrue(listed.await(10, TimeUnit.SECONDS));
        MainActivity main = Rows.main().get();
        Rows.row(main, Rows.APP_BLOCK).itemView.performClick();
        BlockerActivity screen = Robolectric.buildActivity(BlockerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.blockedAppRecyclerView);
        TextView count = screen.findViewById(R.id.tvBlockedApps);

        assertTrue(Rows.await(() -> shown(list).size() == 3));
        // Rows come sorted by name.
        assertEquals("[Camera, Chat Messenger Plus, Maps]", shown(list).toString());

        // A query that matched nothing, once cleared, does not hold back a longer one.
        EditText search = screen.findViewById(R.id.etAppSearch);
        // "x" matches no app; clearing it must bring all three back before the next query.
        search.setText("x");
        assertTrue(Rows.await(() -> shown(list).isEmpty()));
        search.setText("");
        assertTrue(Rows.await(() -> shown(list).size() == 3));
        // Upper-case "MA" still matches Maps and no other name, so the match ignores case.
        search.setText("MA");
        assertTrue(Rows.await(() -> shown(list).toString().equals("[Maps]")));
        search.setText("");
        assertTrue(Rows.await(() -> shown(list).size() == 3));

        AppList.MyViewHolder maps = row(list, "Maps");
        maps.binding.clAppInfo.performClick();
        Rows.idle(100);
        // Expanding the row must lay out the weekday chips before one can be clicked.
        assertTrue("weekday chips laid out", maps.binding.iCustomDays.tvMonday.getHeight() > 0);
        // The first click quick-blocks Maps: its blocked tag shows, the count reads 1 and the
        // stored entry is quick-blocked.
        maps.binding.blockAppBlockerBtn.performClick();
        assertEquals(View.VISIBLE, maps.binding.tvblocked.getVisibility());
        assertEquals("Blocked apps 1", count.getText().toString());
        assertEquals(1, Utility.getBlockedAppCount());
        assertTrue(blocked().get(0).isQuickBlocked());

        // A second click on the same button undoes the block and empties the store.
        maps.binding.blockAppBlockerBtn.performClick();
        assertEquals(View.GONE, maps.binding.tvblocked.getVisibility());
        assertTrue(blocked().isEmpty());
        assertEquals(0, Utility.getBlockedAppCount());

        maps.binding.iCustomDays.tvMonday.performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        TimePicker time = limit.findViewById(R.id.time);
        // One hour thirty minutes shows on the chip as "1h\n30m".
        time.setHour(1);
        time.setMinute(30);
        limit.findViewById(R.id.okButton).performClick();
        assertTrue(Rows.await(() -> "1h\n30m".contentEquals(row(list, "Maps").binding.iCustomDays.tvMondayTime.getText())));

        // The holder is looked up again because the row may have been rebound after the limit
        // changed.
        maps = row(list, "Maps");
        maps.binding.dailyButton.performClick();
        CustomBlockInfo daily = blocked().get(0);
        assertTrue(daily.isDailyBlocked());
        // The first day entry, the one Monday's chip set, keeps the minutes of 1:30 as "30".
        assertEquals("30", daily.getCustomBlockModal().get(0).getMin());
        assertEquals("Blocked apps 1", count.getText().toString());

        // An app installed later, listed by Refresh, takes a limit too.
        install("com.example.notes", "Notes");
        // Refresh rescans installed apps; the await counts adapter items, not just attached rows,
        // so Notes must be in the data.
        screen.findViewById(R.id.fabRefresh).performClick();
        assertTrue(Rows.await(() -> list.getAdapter().getItemCount() == 4 && shown(list).contains("Notes")));
        AppList.MyViewHolder notes = row(list, "Notes");
        notes.binding.clAppInfo.performClick();
        Rows.idle(100);
        notes.binding.iCustomDays.tvMonday.performClick();
        limit = ShadowDialog.getLatestDialog();
        time = limit.findViewById(R.id.time);
        time.setHour(2);
        time.setMinute(15);
        limit.findViewById(R.id.okButton).performClick();
        assertTrue(Rows.await(() -> "2h\n15m".contentEquals(row(list, "Notes").binding.iCustomDays.tvMondayTime.getText())));
    }
}
