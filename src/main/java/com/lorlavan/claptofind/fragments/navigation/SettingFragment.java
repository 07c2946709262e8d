package com.lorlavan.claptofind.fragments.navigation;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;

import java.util.Calendar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SettingFragment extends Fragment {

    /**
     * Maps the seek bar's current progress onto an amplitude through Utility, using the maximum
     * amplitude as the scale.
     */
    public static float getSelectedAmp(DiscreteSeekBar seekbarVolume) {
        return Utility.getValueFromPercent(Utility.getMaxAmplitude(), seekbarVolume.getProgress(), true);
    }

    /**
     * onTimeSet writes to both text views and the calendar. setValue sets all three, setValues
     * leaves the second text view unset, and a dialog recreated after a rotation has none of them.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        private TextView textview;
        private TextView textViewCalculation;
        private Calendar calendar;

        /**
         * A public no-argument constructor lets the framework recreate the dialog fragment.
         */
        public TimePickerFragment() {
            //empty constructor
        }

        public void setValues(Button button, Calendar schedule) {
            this.textview = button;
            this.calendar = schedule;
        }

        public void setValue(TextView input, TextView calculationInput, Calendar schedule) {
            this.textview = input;
            this.calendar = schedule;
            this.textViewCalculation = calculationInput;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), R.style.Theme_Dialog, this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        /**
         * Builds a 12-hour display string and a 24-hour HH:mm string. For example, 14:05 gives
         * "2:05 PM" and "14:05", and 9:30 gives "09:30 AM" and "09:30".
         */
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            // Recreated after a rotation, the dialog no longer knows the screen's views: the
            // choice is dropped and the time is picked again from the screen.
            if (textview == null) return;
            String time;
            String newTime;
            String zero = "0";
            int newHour;
            newHour = hourOfDay;
            // Hours 13 to 23 shift down by 12. Hour 12 stays 12, so noon shows as "12:xx PM", and
            // hour 0 stays "00".
            if(hourOfDay > 12)
                newHour -= 12;
            if (hourOfDay < 10) {
                time = zero + newHour + ":";
                newTime = zero + hourOfDay + ":";
            } else {
                time = newHour + ":";
                newTime = hourOfDay + ":";
            }

            if (minute < 10) {
                time += zero + minute;
                newTime += zero + minute;
            } else {
                time += minute;
                newTime += minute;
            }

            if (textViewCalculation != null) textViewCalculation.setText(newTime);
            // The AM/PM choice uses the original 24-hour value, so noon and later read PM.
            if(hourOfDay >= 12)
                textview.setText(time + " PM");
            else
                textview.setText(time + " AM");

            // Restores full opacity on the display view after a time is chosen.
            textview.setAlpha(1.0f);

            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // Seconds are zeroed so the stored time falls on the chosen minute. Milliseconds keep
            // whatever value the calendar already had.
            calendar.set(Calendar.SECOND, 0);

        }

    }
}
