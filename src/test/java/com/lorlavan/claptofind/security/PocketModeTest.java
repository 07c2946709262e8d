/*
 * Drives PocketModeService with fake proximity and accelerometer sensors and a locked keyguard,
 * and checks when it raises an alarm. An alarm is a held wake lock plus vibration. It follows a
 * covered then uncovered proximity reading and then a sharp lift. The first test arms the alarm
 * from the main screen's anti-theft row and stops it from the overlay screen that opens on unlock.
 * The other tests show it stays quiet with the screen on, while a call rings, or after a long run
 * of resting readings.
 */
package com.lorlavan.claptofind.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.Constants;
import com.bravivio.PocketModeService;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.PocketModeOverlayActivity;
import com.lorlavan.claptofind.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PocketModeTest {
    private Sensor proximity;
    private Sensor accelerometer;
    private SensorManager sensors;
    private Vibrator vibrator;

    /**
     * Registers both sensors with the shadow sensor manager before any service starts, so the
     * service finds them when it is created.
     */
    @Before
    public void phone() {
        Rows.freshStores();
        sensors = Rows.app().getSystemService(SensorManager.class);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(proximity);
        shadowOf(sensors).addSensor(accelerometer);
        vibrator = Rows.app().getSystemService(Vibrator.class);
        // Every test runs with the keyguard locked; none covers an unlocked phone.
        shadowOf(Rows.app().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        Rows.grantPermissions();
    }

    private void screenOn(boolean on) {
        // Sets what PowerManager.isInteractive reports, which is how these tests turn the screen
        // on or off.
        shadowOf(Rows.app().getSystemService(PowerManager.class)).setIsInteractive(on);
    }

    private void sense(Sensor sensor, float... values) {
        // Delivers the event at once to the registered listeners on this thread. The timestamp is
        // taken from System.nanoTime, so the gap between readings is real elapsed time.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build());
    }

    /** Phone goes into a pocket (proximity covered), comes out, and is lifted. */
    private void takenOutOfPocket() throws InterruptedException {
        sense(proximity, 0f);
        sense(proximity, 5f);
        lift();
    }

    /** A sharp upward pull: 40 m/s² on the y axis, a quarter second after the last reading. */
    private void lift() throws InterruptedException {
        // Events carry real timestamps, so only a real sleep can put the lift 250 ms after the
        // proximity readings.
        Thread.sleep(250);
        sense(accelerometer, 0f, 40f, 0f);
    }

    @Test
    public void rowArmsAlarmThatRingsWhenTakenOutWhileLockedAndStopsFromItsScreen() throws InterruptedException {
        MainActivity main = Rows.main().get();
        Rows.row(main, Rows.ANTI_THEFT).binding.switchButton.performClick();
        Intent start = shadowOf(Rows.app()).getNextStartedService();
        assertEquals(PocketModeService.class.getName(), start.getComponent().getClassName());
        // The click only records the start intent. The test builds the service from that intent
        // and runs create and startCommand itself (flags 0, start id 1).
        PocketModeService service = Robolectric.buildService(PocketModeService.class, start).create().startCommand(0, 1).get();
        assertEquals(Constants.BRAVIVIO_ALERT_FOREGROUND_SERVICE_ID, shadowOf(service).getLastForegroundNotificationId());

        screenOn(false);
        takenOutOfPocket();
        // The latest wake lock is the one acquired while the alarm went off.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        assertTrue(shadowOf(vibrator).isVibrating());

        // The user-present broadcast imitates unlocking. Idling lets the service's receiver run
        // and launch the overlay screen.
        Rows.app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Rows.idle(100);
        Intent overlay = shadowOf(Rows.app()).getNextStartedActivity();
        assertEquals(PocketModeOverlayActivity.class.getName(), overlay.getComponent().getClassName());
        // setup runs create, start and resume, so the stop button exists before it is clicked.
        PocketModeOverlayActivity screen = Robolectric.buildActivity(PocketModeOverlayActivity.class, overlay).setup().get();
        screen.findViewById(R.id.stop).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(wakeLock.isHeld());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void staysQuietWhileScreenIsOnOrDuringACall() throws InterruptedException {
        // Built without an intent, which skips the row; the service still starts in the
        // foreground.
        ServiceController<PocketModeService> service = Robolectric.buildService(PocketModeService.class).create().startCommand(0, 1);

        screenOn(true);
        takenOutOfPocket();
        assertFalse(shadowOf(vibrator).isVibrating());

        screenOn(false);
        TelephonyManager phone = Rows.app().getSystemService(TelephonyManager.class);
        // The ringing state alone should silence the alarm.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        takenOutOfPocket();
        assertFalse(shadowOf(vibrator).isVibrating());

        // With the call back to idle, the same motion now alarms. This shows the two quiet results
        // came from the screen and the call, not from the motion.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        takenOutOfPocket();
        assertTrue(shadowOf(vibrator).isVibrating());
        // Ends the service's lifecycle before the next test gets fresh system services.
        service.destroy();
    }

    @Test
    public void restingOutOfThePocketStaysQuietAndEachWaitEndsTheSequence() throws InterruptedException {
        ServiceController<PocketModeService> service = Robolectric.buildService(PocketModeService.class).create().startCommand(0, 1);
        screenOn(false);
        // The second round checks that the first round leaves nothing behind that would make a
        // repeat sequence alarm.
        for (int round = 0; round < 2; round++) {
            sense(proximity, 0f);
            sense(proximity, 5f);
            // The 100 resting readings (9.8 on y, about gravity) are sent back to back without
            // sleeps, so the pause is made of readings rather than elapsed time.
            for (int i = 0; i < 100; i++) sense(accelerometer, 0f, 9.8f, 0f);
            lift();
            assertFalse(shadowOf(vibrator).isVibrating());
        }
        service.destroy();
    }
}
