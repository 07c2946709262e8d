/*
 * Builds screens and a receiver that the app declares and checks that each opens, or starts the
 * expected next screen, when created from its intent. There is no reset between tests here.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lorlavan.claptofind.app_blocker.activities.BlockerActivity;
import com.lorlavan.claptofind.app_blocker.broadcast.AppKillBroadcast;
import com.teldenix.BatteryAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Screens and receivers from other versions open or handle their intent when the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void instructionsSkipOpensMainScreen() {
        InstructionsActivity activity = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        activity.findViewById(R.id.skip_text_view).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getStartedAndBatteryAlertScreensOpen() {
        // Building each activity through setup and finding its content frame shows the screen
        // opened without throwing.
        assertNotNull(Robolectric.buildActivity(GetStartedActivity.class).setup().get().findViewById(android.R.id.content));
        assertNotNull(Robolectric.buildActivity(BatteryAlertActivity.class).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void getStartedWithPermissionsOpensMainOnceAndCloses() {
        // With both permissions already granted the screen has nothing to ask for and is expected
        // to go straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<GetStartedActivity> screen = Robolectric.buildActivity(GetStartedActivity.class).setup();
        assertEquals(MainActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void appKillBroadcastOpensBlocker() {
        Application app = RuntimeEnvironment.getApplication();
        // The explicit broadcast is delivered when the main looper idles; the receiver starts its
        // screen from the application, so the application's shadow is checked.
        app.sendBroadcast(new Intent(app, AppKillBroadcast.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(BlockerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
