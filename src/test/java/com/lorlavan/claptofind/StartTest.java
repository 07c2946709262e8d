/*
 * Drives the app's launch path under Robolectric: a launcher intent opens the splash screen, the
 * main looper is run past its wait, and the activity the splash started is read back. One test
 * follows a first run through the tutorial's Skip into the main screen, then checks that a second
 * launch goes straight to the main screen. The other marks the first run done, allows ads,
 * destroys the splash before its wait ends and checks that it starts nothing afterwards.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorlavan.claptofind.application.ClapToFindApplication;
import com.lorlavan.claptofind.tutorials.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Uses the package manager's launcher intent for this package, so the splash gets the same
     * intent the home screen would send.
     */
    private Intent launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        // Five seconds of main-looper time let any delayed hand-off the splash posts fire before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTutorialThenMainAndNextStartSkipsIt() {
        Intent next = launch();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        tutorial.findViewById(R.id.tvSkip).performClick();
        Intent main = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is set up fully here because the second launch below must then route
        // past the tutorial.
        Robolectric.buildActivity(MainActivity.class, main).setup();

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aSplashClosedWhileItWaitsForItsAdOpensNothing() {
        // Preferences are opened and the first run is marked as done before the splash is built,
        // so it does not take the first-run path.
        Utility.initializeSharedPreference(RuntimeEnvironment.getApplication());
        Utility.setIsFirstTimeAppOpened();
        ((ClapToFindApplication) RuntimeEnvironment.getApplication()).canShowAds = true;
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // The splash is torn down before the looper is idled, so any start it had scheduled would
        // land after destroy and must not happen.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
