/*
 * Tests the pause schedule by opening PauseDetectionActivity from the settings screen's pause row
 * and building it from the intent recorded for result. The helpers day, time, applyRefusedWith and
 * apply each drive one control and idle the looper so the screen's posted work has run. setUp
 * moves the default time zone so local time is about noon, which puts now inside an 11:00 to 13:00
 * window; tearDown puts the zone back because the default is shared by the whole JVM. Detection is
 * then checked through SettingsTest.clapAlert and the service notification.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.broadcastreceivers.AlarmBroadCastReceiver;
import com.lorlavan.claptofind.interfaces.HandleBothSoundMeterInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** T3: the pause schedule, chosen in PauseDetectionActivity from Settings, and its effect. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMic.class)
public class PauseScheduleTest {
    /**
     * Taken when the test object is built, before setUp changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private SettingActivity settings;
    private ShadowActivity.IntentForResult opened;
    private PauseDetectionActivity schedule;

    /** The phone's clock is set to a zone where it is now about noon. */
    @Before
    public void setUp() throws Exception {
        Rig.freshPhone();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes since midnight UTC, seconds ignored.
        int minutes = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        // For example at 15:20 UTC minutes is 920, the offset is (720 - 920) × 60000 = -12,000,000
        // ms, that is UTC-3:20, and local time reads 12:00.
        TimeZone.setDefault(new SimpleTimeZone((12 * 60 - minutes) * 60000, "Noon"));
        settings = SettingsTest.settings();
        settings.findViewById(R.id.imageViewPauseDetection).performClick();
        // opened.intent serves both to build the schedule screen and to hand its result back to
        // settings.
        opened = shadowOf(settings).getNextStartedActivityForResult();
        schedule = Robolectric.buildActivity(PauseDetectionActivity.class, opened.intent).setup().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Scrolling first and idling binds the row, since an unbound row has no holder to look up.
     */
    private void day(int index) {
        RecyclerView days = schedule.findViewById(R.id.weekdaysList);
        days.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        days.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.switchButton).performClick();
    }

    private void time(int picker, int hour, int minute) {
        schedule.findViewById(picker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found by the "timePicker" tag its fragment was shown with.
        DialogFragment fragment = (DialogFragment) schedule.getSupportFragmentManager().findFragmentByTag("timePicker");
        TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
        dialog.updateTime(hour, minute);
        // Setting the time and pressing the positive button runs the screen's time listener as a
        // user tap would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void applyRefusedWith(int message) {
        schedule.findViewById(R.id.applyPauseDetectionSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<android.view.View> shown = new ArrayList<>();
        // The refusal message must appear as text in some view of the window.
        schedule.getWindow().getDecorView().findViewsWithText(shown, schedule.getString(message), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
        // A refusal keeps the screen open and saves no schedule.
        assertFalse(schedule.isFinishing());
        assertFalse(Utility.isPauseSchedularConfigured(schedule));
    }

    private void apply() {
        schedule.findViewById(R.id.applyPauseDetectionSetting).performClick();
        assertTrue(schedule.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).getResultCode());
        // The result is delivered to settings by hand, since Robolectric does not pass it back on
        // its own.
        shadowOf(settings).receiveResult(opened.intent, Activity.RESULT_OK, null);
    }

    private static int today() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0 to 6, the weekday
        // row index, in the noon zone set above.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Test
    public void applyRefusesNoDayMissingTimesEqualTimesAndStopBeforeStart() {
        // Each step fixes one refusal and meets the next: no day, then no times, then 10:00 to
        // 10:00, then an end at 9:30 before a start at 10:00.
        applyRefusedWith(R.string.weekdays_failure);
        day(1);
        applyRefusedWith(R.string.start_or_stop_time_select_msg_text);
        time(R.id.imageViewStartTime, 10, 0);
        time(R.id.imageViewEndTime, 10, 0);
        applyRefusedWith(R.string.time_cannot_be_same);
        time(R.id.imageViewEndTime, 9, 30);
        applyRefusedWith(R.string.stop_less_start);
    }

    @Test
    public void aDayStaysOnWhenItsRowIsReusedAndARotatedPickerClosesWithoutHarm() {
        day(0);
        RecyclerView days = schedule.findViewById(R.id.weekdaysList);
        // Scrolling to rows 3 and 6 and back to 0 makes the list reuse row views; row 0 must stay
        // on and row 1 off.
        for (int i : new int[] {3, 6, 0}) {
            days.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(((android.widget.CompoundButton) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchButton)).isChecked());
        assertFalse(((android.widget.CompoundButton) days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switchButton)).isChecked());

        // A new screen is built, its start picker opened and the screen recreated as on rotation;
        // the restored picker's OK must not break the screen, and the picker must still work
        // afterwards.
        ActivityController<PauseDetectionActivity> screen = Robolectric.buildActivity(PauseDetectionActivity.class, opened.intent).setup();
        schedule = screen.get();
        schedule.findViewById(R.id.imageViewStartTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        schedule = screen.recreate().get();
        DialogFragment restored = (DialogFragment) schedule.getSupportFragmentManager().findFragmentByTag("timePicker");
        ((TimePickerDialog) restored.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        time(R.id.imageViewStartTime, 10, 0);
    }

    @Test
    public void insideTheWindowOnAChosenDayDetectionDoesNotReact() {
        day(today());
        time(R.id.imageViewStartTime, 11, 0);
        time(R.id.imageViewEndTime, 13, 0);
        apply();
        // Times are stored and read back as HH:mm strings.
        assertEquals("11:00", Utility.getStartTimeInString(schedule));
        assertEquals("13:00", Utility.getEndTimeInString(schedule));

        // Inside the window a clap does not alert and the notification shows the alarm-on message.
        assertFalse(SettingsTest.clapAlert(0));
        assertEquals(schedule.getString(R.string.Alarm_on_message), Rig.serviceNotificationText());
        // The clap tile starts the running service a second time.
        HandleBothSoundMeterInstance.parentService.onStartCommand(new Intent(), 0, 2);
        // The notification text must still be the alarm-on message after the second start.
        assertEquals(schedule.getString(R.string.Alarm_on_message), Rig.serviceNotificationText());
    }

    @Test
    public void onAnotherDayDetectionReactsAndTheDailyAlarmsAreSet() {
        // Tomorrow's index wraps, so Saturday's 6 gives Sunday's 0.
        day((today() + 1) % 7);
        time(R.id.imageViewStartTime, 11, 0);
        time(R.id.imageViewEndTime, 13, 0);
        apply();

        ShadowAlarmManager alarms = shadowOf(schedule.getSystemService(AlarmManager.class));
        // Exactly two alarms, each repeating daily, due later than now and aimed at
        // AlarmBroadCastReceiver.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            assertEquals(AlarmBroadCastReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        // Away from the chosen day, a clap alerts as usual.
        assertTrue(SettingsTest.clapAlert(0));
    }
}
