/*
 * Lets the user choose daily start and stop times and the weekdays for a detection pause. The
 * week-day array is shared with the list adapter, which reports checks back through
 * onWeekDayCheckedPosition. The time picker fills the time views and calendars. apply validates
 * the choices and writes them to preferences through Utility. It then either broadcasts the start
 * action at once or schedules a daily start alarm. It always schedules a daily stop alarm to
 * AlarmBroadCastReceiver, then returns RESULT_OK. onCreate must build the calendars and the array
 * before the adapter and the saved timing use them.
 */
package com.lorlavan.claptofind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.CMSnackbar;
import com.lorlavan.claptofind.adapters.WeekDayAdapter;
import com.lorlavan.claptofind.broadcastreceivers.AlarmBroadCastReceiver;
import com.lorlavan.claptofind.databinding.ActivityPauseDetectionBinding;
import com.lorlavan.claptofind.fragments.navigation.SettingFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class PauseDetectionActivity extends AppCompatActivity {
    /**
     * Different request codes keep the start and stop PendingIntents separate, so
     * FLAG_UPDATE_CURRENT on one does not overwrite the other.
     */
    private static final int REQUEST_CODE_START_ALARM = 1000;
    private static final int REQUEST_CODE_END_ALARM = 1001;
    private ActivityPauseDetectionBinding binding;
    Calendar mStartCalender;
    Calendar mEndCalender;
    /**
     * One slot per weekday, where 1 means selected and 0 means not. Slot indexes are the positions
     * passed to onWeekDayCheckedPosition.
     */
    private int[] mWeekDayEnum = new int[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setLocaleConfig(this);
        binding = ActivityPauseDetectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpScreen();
        // Must run before setAdapter and setSelectedTiming, which read mWeekDayEnum and write into
        // both calendars.
        setUpCalendars();
        setAdapter();
        setSelectedTiming();
        setClickListeners();
        if (!MainActivity.isRemoveAdsActive) {
            setupAdView();
        }

    }

    private void setUpScreen() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void setUpCalendars() {
        try {
            // The stored selection replaces the blank array. The same array object is then passed
            // to the adapter, so the adapter's callbacks and apply see one shared state.
            mWeekDayEnum = Utility.getWeekDaysForAlarm(this);
            mStartCalender = Calendar.getInstance();
            mEndCalender = Calendar.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        // The icon and the time text open the same picker for the same views and calendar. The end
        // pair below mirrors this.
        binding.imageViewStartTime.setOnClickListener(view -> showDialogForTextView(binding.selectedStartTime, binding.startTimeForCalculation, mStartCalender));
        binding.selectedStartTime.setOnClickListener(view -> showDialogForTextView(binding.selectedStartTime, binding.startTimeForCalculation, mStartCalender));
        binding.imageViewEndTime.setOnClickListener(view -> showDialogForTextView(binding.selectedEndTime, binding.endTimeForCalculation, mEndCalender));
        binding.selectedEndTime.setOnClickListener(view -> showDialogForTextView(binding.selectedEndTime, binding.endTimeForCalculation, mEndCalender));
        binding.applyPauseDetectionSetting.setOnClickListener(view -> apply());
        // The in-screen back button closes with RESULT_CANCELED and saves nothing.
        binding.pauseDetectionBackButton.setOnClickListener(view -> makeIntent(false));
    }

    private void setAdapter() {
        try {
            List<String> mWeekDaysList = Arrays.asList(getResources().getStringArray(R.array.days));
            binding.weekdaysList.setLayoutManager(new LinearLayoutManager(this));
            binding.weekdaysList.setAdapter(new WeekDayAdapter(this, mWeekDaysList, mWeekDayEnum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the picker fragment the display view, the view holding the time used for calculation,
     * and the calendar. It is then shown under the tag "timePicker". Any failure is only printed.
     */
    void showDialogForTextView(TextView textView, TextView second, Calendar calendar) {
        try {
            SettingFragment.TimePickerFragment newFragment = new SettingFragment.TimePickerFragment();

            newFragment.setValue(textView, second, calendar);
            newFragment.show(getSupportFragmentManager(), "timePicker");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private String getTimeAsString(Calendar calendar) {
        return getTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Zero-pads both fields into HH:mm. For example, hour 9 and minute 5 give "09:05", and hour 14
     * and minute 30 give "14:30".
     */
    private String getTime(int hour, int min) {
        String displayTime = "";
        if (hour < 10) {
            displayTime += "0" + hour + ":";
        } else {
            displayTime += hour + ":";
        }

        if (min < 10) displayTime += "0" + min;
        else displayTime += min;
        return displayTime;
    }

    private PendingIntent getPendingIntent(String action, int requestCode) {
        Intent intent = new Intent(this, AlarmBroadCastReceiver.class);
        com.pridevik.log.Log.d("sins", "intent");
        intent.setAction(action);
        // From Android 12 (API 31), a PendingIntent must declare its mutability. FLAG_MUTABLE is
        // added only there, and older versions use FLAG_UPDATE_CURRENT alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns true at the first slot equal to 1. It returns false when all seven slots are 0.
     */
    private boolean isAtLeastOneDaySelected() {
        for (int i = 0; i < 7; i++) {
            if (mWeekDayEnum[i] == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared isPausedDetectionClicked flag is reset whenever this screen loses the
        // foreground.
        Utility.isPausedDetectionClicked = false;
    }

    private void setSelectedTiming() {
        // An empty stored start time means nothing is saved yet. The view is then left dimmed at
        // half opacity, and the calendar keeps the current time.
        if (!Objects.equals(Utility.getStartTimeInString(this), "")) {
            binding.selectedStartTime.setAlpha(1);
            binding.selectedStartTime.setText(Utility.getStartTimeForUI(this));
            Objects.requireNonNull(binding.startTimeForCalculation).setText(Utility.getStartTimeInString(this));
            // The stored value is split on the colon. For example, "07:45" sets hour 7 and minute
            // 45. The date and seconds stay as they were from Calendar.getInstance.
            String timeTemp[] = Utility.getStartTimeInString(this).split(":");
            mStartCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeTemp[0]));
            mStartCalender.set(Calendar.MINUTE, Integer.parseInt(timeTemp[1]));
        } else {
            binding.selectedStartTime.setAlpha(0.5F);
        }

        if (!Objects.equals(Utility.getEndTimeInString(this), "")) {
            binding.selectedEndTime.setAlpha(1);
            binding.selectedEndTime.setText(Utility.getEndTimeForUI(this));
            Objects.requireNonNull(binding.endTimeForCalculation).setText(Utility.getEndTimeInString(this));
            String timeTemp[] = Utility.getEndTimeInString(this).split(":");
            mEndCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeTemp[0]));
            mEndCalender.set(Calendar.MINUTE, Integer.parseInt(timeTemp[1]));
        } else {
            binding.selectedEndTime.setAlpha(0.5F);
        }
    }

    /**
     * Checks run in order: at least one weekday, no "---" or empty time field, no start or stop
     * placeholder text, start and stop not equal, and stop not before start. Each failure shows
     * its own snackbar and saves nothing.
     */
    private void apply() {
//        checking if day is selected properly or not
        if (!isAtLeastOneDaySelected()) {
            CMSnackbar.make(binding.selectedStartTime, getResources().getString(R.string.weekdays_failure), BaseTransientBottomBar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (binding.selectedStartTime.getText().toString().equals("---") || Objects.requireNonNull(binding.selectedEndTime).getText().toString().equals("---") ||
                Objects.requireNonNull(binding.startTimeForCalculation).getText().toString().isEmpty() || Objects.requireNonNull(binding.endTimeForCalculation).getText().toString().isEmpty()
        ) {
            CMSnackbar.make(binding.selectedStartTime, getResources().getString(R.string.start_or_stop_time_select_msg_text), BaseTransientBottomBar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            // a placeholder text still shown means the start or stop time is not picked yet
            boolean startAndEndTimeSameFormatted = binding.selectedStartTime.getText().toString().equals(getResources().getString(R.string.start_time))
                    || binding.selectedEndTime.getText().toString().equals(getResources().getString(R.string.stop_time));
            // Compares the displayed texts. For example, "10:00" for both start and stop is
            // rejected.
            boolean startAndEndTimeSame = binding.selectedStartTime.getText().toString().equals(binding.selectedEndTime.getText().toString());
            boolean stopLessThanStart = false;
            // The stop-before-start check runs only when the earlier checks pass and both
            // calculation views exist. Otherwise it stays false.
            if (!startAndEndTimeSameFormatted && !startAndEndTimeSame && binding.startTimeForCalculation != null && binding.endTimeForCalculation != null) {
                stopLessThanStart = Utility.isStopBeforeStart(binding.startTimeForCalculation.getText().toString(), binding.endTimeForCalculation.getText().toString());
            }
            if (startAndEndTimeSameFormatted) {
                CMSnackbar.make(binding.selectedStartTime, getResources().getString(R.string.start_or_stop_time_select_msg_text), BaseTransientBottomBar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else if (startAndEndTimeSame) {
                CMSnackbar.make(binding.selectedStartTime, getResources().getString(R.string.time_cannot_be_same), BaseTransientBottomBar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else if (stopLessThanStart) {
                CMSnackbar.make(binding.selectedStartTime, getResources().getString(R.string.stop_less_start), BaseTransientBottomBar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                Resources resources = getResources();
                // Each time is stored twice, as calendar milliseconds under one key and as an
                // HH:mm string under another.
                Utility.addTimeToPreferences(PauseDetectionActivity.this,
                        resources.getString(R.string.start_time_key),
                        mStartCalender.getTimeInMillis(),
                        resources.getString(R.string.start_time_hour_minute_key),
                        getTimeAsString(mStartCalender));
                Utility.addTimeToPreferences(PauseDetectionActivity.this,
                        resources.getString(R.string.stop_time_key),
                        mEndCalender.getTimeInMillis(),
                        resources.getString(R.string.stop_time_hour_minute_key),
                        getTimeAsString(mEndCalender));
                Utility.addWeekDaysToPreferences(mWeekDayEnum);
                // The pause schedule is marked active, and the display texts are stored so the
                // next visit can show them.
                Utility.setPauseSchedular(this, true);
                Utility.addStartTimeInPreferecesForUI(PauseDetectionActivity.this, binding.selectedStartTime.getText().toString());
                Utility.addEndTimeInPreferencesForUI(PauseDetectionActivity.this, binding.selectedEndTime.getText().toString());
                // A time already past today first falls due tomorrow, so its alarm does not go off at once.
                if (mStartCalender.before(Calendar.getInstance())) mStartCalender.add(Calendar.DAY_OF_MONTH, 1);
                if (mEndCalender.before(Calendar.getInstance())) mEndCalender.add(Calendar.DAY_OF_MONTH, 1);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(getPendingIntent(getString(R.string.start_time_key), REQUEST_CODE_START_ALARM));
                alarmManager.cancel(getPendingIntent(getString(R.string.stop_time_key), REQUEST_CODE_END_ALARM));
                // When shouldServiceStart returns false, the start action is broadcast immediately
                // instead of scheduling a start alarm. Otherwise the start alarm repeats daily
                // from mStartCalender.
                if (!Utility.shouldServiceStart(this)) {
                    sendBroadcast(new Intent("claptofind.alarmboradcast.action.start"));
                } else {
                    alarmManager
                            .setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                    mStartCalender.getTimeInMillis(),
                                    AlarmManager.INTERVAL_DAY,
                                    getPendingIntent("claptofind.alarmboradcast.action.start", REQUEST_CODE_START_ALARM));
                }
                // The stop alarm is always scheduled to repeat every day from mEndCalender.
                // Because it is inexact, the system may shift when it is delivered.
                alarmManager
                        .setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                mEndCalender.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY,
                                getPendingIntent("claptofind.alarmboradcast.action.stop", REQUEST_CODE_END_ALARM));
                // The "disable app every" checkbox preference is set on to match the schedule that
                // was just saved.
                Utility.setCheckBoxStateToPreferences(this, getResources().getString(R.string.disable_app_every_key), true);
                makeIntent(true);
            }
        }

    }

    /**
     * RESULT_OK is returned only after a successful apply. Every other exit returns
     * RESULT_CANCELED.
     */
    private void makeIntent(boolean isResultOk) {
        if (isResultOk) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Called by the adapter. For example, checking position 3 sets slot 3 to 1, and unchecking it
     * sets slot 3 back to 0.
     */
    public void onWeekDayCheckedPosition(int position, boolean isChecked) {
        if (isChecked) {
            mWeekDayEnum[position] = 1;
        } else {
            mWeekDayEnum[position] = 0;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        makeIntent(false);
    }

    /**
     * Only called when ads are not removed. The AdView is created in code and added to the
     * container before loading.
     */
    private void setupAdView() {
        MobileAds.initialize(this);
        RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);
        AdView adView = new AdView(this);
        binding.addViewForSetting.addView(adView);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBanner(adView);
        adView.setAdListener(handleAddsCallback);
    }

    private void loadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        adView.setAdSize(AdSize.BANNER);
        // Child views are cleared from the AdView before each load request.
        adView.removeAllViews();
        adView.loadAd(adRequest);
    }

    /**
     * The container becomes visible only after a banner loads.
     */
    private final AdListener handleAddsCallback = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (binding.addViewForSetting != null) {
                binding.addViewForSetting.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            Log.e("AdLoadFailed", "onAdFailedToLoad: banner add failed to load");
            // On failure, the container gets a fresh AdView, is hidden, and tries one more load.
            // No listener is attached to the replacement, so its result does not change
            // visibility.
            AdView adView = new AdView(PauseDetectionActivity.this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            binding.addViewForSetting.removeAllViews();
            binding.addViewForSetting.addView(adView);
            binding.addViewForSetting.setVisibility(View.GONE);
            loadBanner(adView);
        }
    };
}
