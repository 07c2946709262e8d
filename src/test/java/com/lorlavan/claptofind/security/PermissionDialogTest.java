/*
 * Checks, under Robolectric, what happens when the app-blocker row is switched on while
 * permissions are missing. The row shows a dialog and starts nothing. Each of the dialog's three
 * controls opens its settings screen or permission request. Once all three permissions are
 * granted, pausing and resuming the main screen closes the dialog, starts AppBlockService and
 * leaves the switch on.
 */
package com.lorlavan.claptofind.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;

import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockInfo;
import com.lorlavan.claptofind.app_blocker.services.AppBlockService;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.lorlavan.claptofind.app_blocker.utlities.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void missingPermissionsAreAskedForThenTheFeatureStartsOnReturn() {
        // Runs first, so the blocked-app entry added next goes into an emptied store tied to this
        // test's application.
        Rows.freshStores();
        SharedPreferenceSingleTon.getInstance(Rows.app()).addAppToBlockedList(
                new CustomBlockInfo("com.example.maps", "maps", true, false, ViewUtils.getInitialList()));
        // Sets the count so that it agrees with the single stored entry: one blocked app.
        Utility.setBlockedAppCount(1);
        ActivityController<MainActivity> controller = Rows.main();
        MainActivity main = controller.get();

        Rows.row(main, Rows.APP_BLOCK).binding.switchButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rows.main already drained the services the screen started for itself, so null here means
        // the click itself started no service.
        assertNull(shadowOf(Rows.app()).getNextStartedService());

        CheckBox overlay = dialog.findViewById(R.id.overlayPermissionButton);
        overlay.performClick();
        // Each getNextStartedActivity call takes the launch it returns off the queue, so the later
        // calls see the next launches in click order.
        Intent overlaySettings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlaySettings.getAction());
        // The overlay screen is opened for this app only, through a package URI.
        assertEquals("package:" + Rows.app().getPackageName(), overlaySettings.getDataString());
        dialog.findViewById(R.id.usageStatsPermissionButton).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.notificationPermissionButton).performClick();
        // Notifications are asked for through a runtime request rather than a settings screen.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        ShadowSettings.setCanDrawOverlays(true);
        // Gives the usage stats manager a record for the blocked package, so usage queries no
        // longer come back empty.
        shadowOf(Rows.app().getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName("com.example.maps").setFirstTimeStamp(1).setLastTimeStamp(2).build());
        shadowOf(Rows.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Pausing and resuming imitates coming back from the settings screens; idling 100 ms then
        // runs the work the screen posted.
        controller.pause().resume();
        Rows.idle(100);

        assertFalse(dialog.isShowing());
        // This is the first service started since the null check above, so it comes from the
        // resume.
        assertEquals(AppBlockService.class.getName(), shadowOf(Rows.app()).getNextStartedService().getComponent().getClassName());
        assertTrue(Rows.row(main, Rows.APP_BLOCK).binding.switchButton.isChecked());
    }
}
