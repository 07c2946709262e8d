/*
 * Robolectric tests for the app's receivers: phone-call state, boot, and the home-screen widget.
 * They also check that the foreground service registers one call receiver and releases it when
 * destroyed. Each test starts from Rig.freshPhone(), which clears the app's static flags and
 * meters and sets up permissions, a flash camera and the ringtone. Broadcasts and widget clicks
 * are only queued on the main looper, so every send or click is followed by idling it before
 * anything is asserted. Robolectric records a service start but does not run the service, so the
 * widget tests build the service themselves from the recorded intent.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.torronix.ringhandling.RingOnIncomingCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/** D8-D10: a call pauses recording, boot restarts the mode, the widget toggles detection. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMic.class, ShadowHomeScreen.class, ShadowFullScreenGrant.class})
public class ReceiversTest {

    @Before
    public void setUp() throws Exception {
        // The app keeps its state in statics that outlive a test in the same JVM, so each test
        // begins from a cleared phone.
        Rig.freshPhone();
    }

    // Changing the shadow's call state alone notifies no one; the PHONE_STATE_CHANGED broadcast is
    // what makes the app's call receivers react.
    private static void callState(int state) {
        // The state is set before the broadcast so that a receiver reading getCallState() sees the
        // new value.
        shadowOf(Rig.app().getSystemService(TelephonyManager.class)).setCallState(state);
        Rig.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCallPausesRecordingUntilItEnds() {
        // With the mode running, going off-hook must stop the clap meter, and a screen on/off
        // cycle must not start it again while the call lasts.
        AlertTest.runMode(0);
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(SoundMeter.isMeasuring());
        // A screen on/off cycle is what the second half of this test shows restarting the meter,
        // so here it checks that the call holds the pause against it.
        Rig.screen(true);
        Rig.screen(false);
        assertFalse(SoundMeter.isMeasuring());

        // Back to idle, the same screen cycle must resume measuring.
        callState(TelephonyManager.CALL_STATE_IDLE);
        Rig.screen(true);
        Rig.screen(false);
        assertTrue(SoundMeter.isMeasuring());
    }

    @Test
    public void theServiceHoldsOneCallReceiverAndReleasesItWhenDestroyed() {
        // Two start commands (ids 1 and 2) stand for the service being started twice; the count of
        // 1 requires that a repeated start does not register a second call receiver.
        ServiceController<ForegroundService> service =
                Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, callReceivers());
        service.destroy();
        assertEquals(0, callReceivers());
    }

    private static long callReceivers() {
        // Counts the application's registered receivers whose instance is a RingOnIncomingCall,
        // whatever filter they were registered with.
        return shadowOf(Rig.app()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof RingOnIncomingCall).count();
    }

    @Test
    public void bootRestartsTheModeThatWasOn() {
        // The stored active feature is 3 and the running flag is set, as if detection had been on
        // before the reboot.
        Utility.setWhichFeatureIsActive(3);
        Utility.setIsClapToFindServiceRunning(true);
        Rig.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Feature 3 must reach the restarted service as isClaptofind 2; a missing extra would read
        // as the default 0 and fail.
        assertEquals(2, Rig.started(ForegroundService.class).getIntExtra("isClaptofind", 0));
    }

    @Test
    public void theWidgetTogglesDetection() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(Rig.app()));
        // createWidget inflates the provider's layout and runs its update, so the widget has views
        // to click.
        int widget = widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        View image = widgets.getViewFor(widget).findViewById(R.id.wigdetImage);
        image.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The click only records a service start; nothing runs until the service is built from
        // this intent below.
        Intent started = Rig.started(ForegroundService.class);
        assertNotNull(started);
        // The icon turns on only once the service has been created and has handled its start
        // command, which is why the assertion follows this line.
        ServiceController<ForegroundService> service =
                Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        assertEquals(R.drawable.widget_icon_on, icon(widgets, widget));

        // A second click asks for a stop, but the icon reads off only after the service's destroy
        // has run.
        widgets.getViewFor(widget).findViewById(R.id.wigdetImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Rig.stopped(ForegroundService.class));
        service.destroy();
        assertEquals(R.drawable.widget_icon_off, icon(widgets, widget));

        // A third click must start the service again, so the toggle does not stick after one
        // round.
        widgets.getViewFor(widget).findViewById(R.id.wigdetImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Rig.started(ForegroundService.class));
    }

    @Test
    public void theSystemsWidgetBroadcastsLeaveDetectionAlone() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(Rig.app()));
        int widget = widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        ComponentName provider = new ComponentName(Rig.app(), MyWidgetProvider.class);
        // Both system broadcasts are made explicit to the provider, so only its onEnabled/onUpdate
        // path runs; neither may start detection.
        Rig.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider));
        Rig.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widget}));
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no start of ForegroundService was queued at all.
        assertNull(Rig.started(ForegroundService.class));
    }

    @Test
    public void thePlacedWidgetFollowsDetectionStartedAndStoppedFromTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(Rig.app()));
        int widget = widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        // The stored maximum amplitude and the clap start flag are put in place before
        // MainActivity is built, so the tile tap reads them.
        Utility.setMaxAmplitude(8);
        Utility.toggleClapToStartSetTime(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetectionFlowTest.tapTile(main, 0);
        ServiceController<ForegroundService> service =
                Robolectric.buildService(ForegroundService.class, Rig.started(ForegroundService.class)).create().startCommand(0, 1);
        assertEquals(R.drawable.widget_icon_on, icon(widgets, widget));

        // A second tap on a running tile opens a confirmation dialog, and the stop is queued only
        // when its OK button is clicked.
        DetectionFlowTest.tapTile(main, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertNotNull(Rig.stopped(ForegroundService.class));
        service.destroy();
        assertEquals(R.drawable.widget_icon_off, icon(widgets, widget));
    }

    private static int icon(ShadowAppWidgetManager widgets, int widget) {
        ImageView image = widgets.getViewFor(widget).findViewById(R.id.wigdetImage);
        // This works only because the widget's image was set from a drawable resource; the shadow
        // reports that resource id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
