/*
 * Checks MainActivity's tiles, drawer routes, lifecycle and share, and provides the helpers used
 * by DetectionFlowTest and DrawerScreensTest. openMain builds a main screen and idles, openDrawer
 * taps the menu button, and tapDrawerRow lays the drawer out by hand before clicking a row.
 * Robolectric only records started activities, so tests read intents from the shadow and build
 * follow-on screens when they need them.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The main screen (job S3): tiles, security rows, drawer routes and share. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void reset() {
        TestState.reset();
    }

    /**
     * The explicit intent targets MainActivity; idling runs posted work such as dialogs, so
     * callers see the screen settled.
     */
    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void openDrawer(MainActivity main) {
        main.findViewById(R.id.menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapDrawerRow(MainActivity main, int position) {
        RecyclerView drawer = main.findViewById(R.id.recyclerView);
        // Measuring and laying out at 480 by 2000 pixels gives the RecyclerView room to bind its
        // rows; a row without a bound view has no holder and the lookup below returns null.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 480, 2000);
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTilesRowsAndDrawerEntries() {
        MainActivity main = openMain();
        // Child counts are laid-out rows: four tiles and three security rows.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.quickAccessRecyclerView)).getChildCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.securityFeaturesRecyclerView)).getChildCount());

        openDrawer(main);
        RecyclerView drawer = main.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Row 0 closes the drawer; the adapter still holds all eight rows.
        tapDrawerRow(main, 0);
        assertEquals(8, drawer.getAdapter().getItemCount());
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void drawerRoutesAndGuardClearsWhenTheScreenPauses() {
        MainActivity main = openMain();
        openDrawer(main);
        tapDrawerRow(main, 1);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        // A second tap while Settings opens is swallowed by the guard.
        tapDrawerRow(main, 5);
        // Nothing started means the guard dropped the tap.
        assertNull(shadowOf(main).getNextStartedActivity());

        ActivityController<SettingActivity> opened = Robolectric.buildActivity(SettingActivity.class, settings).setup();
        // Pausing the opened screen is what clears the guard, so the next tap goes through.
        opened.pause();
        tapDrawerRow(main, 5);
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), faq.getComponent().getClassName());

        // The FAQ screen is paused the same way before the language row is tapped.
        Robolectric.buildActivity(FAQActivity.class, faq).setup().pause();
        tapDrawerRow(main, 6);
        assertEquals(ChooseLanguageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPausedScreenIsNotStoppedAndKeepsOneBanner() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing without stopping must not save fragment state, so fragment transactions stay
        // allowed.
        screen.pause();
        assertFalse(screen.get().getSupportFragmentManager().isStateSaved());
        screen.resume();
        openDrawer(screen.get());
        // Resuming again must not add a second banner: exactly one child.
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.bannerIdAddView)).getChildCount());
    }

    @Test
    @Config(shadows = ShadowFullScreenGrant.class)
    public void aTileOnAnEarlierScreenStartsDetectionOnceAndLightsItsOwnTile() throws Exception {
        Rig.freshPhone();
        Utility.setMaxAmplitudeWTF(1);
        MainActivity main = openMain();
        // A second main screen opens after the first, and the tap goes to the first.
        openMain();
        DetectionFlowTest.tapTile(main, 2);
        assertNotNull(Rig.started(ForegroundService.class));
        // The second lookup finds no start, so the tap started the service only once.
        assertNull(Rig.started(ForegroundService.class));
        RecyclerView tiles = main.findViewById(R.id.quickAccessRecyclerView);
        // The tapped tile's own label must read the on string.
        assertEquals(main.getString(R.string.on), ((TextView) tiles.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.switchButtonOnOffTextView)).getText().toString());
    }

    @Test
    public void shareSendsItsChooser() {
        MainActivity main = openMain();
        main.findViewById(R.id.clickToShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.share_body), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
