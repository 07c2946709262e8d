/*
 * Runs a timed sound measurement for clap or whistle detection and saves the reading the user
 * accepts. onCreate picks clap or whistle mode from the "whichFeature" extra. onResume starts a
 * SoundMeter or SoundMeterWTF run whose listener feeds countDownClap and the soundMeasurement
 * handlers. A reading of 1.0 or more opens a confirm dialog, while a low clap reading or the end
 * of the countdown opens a retry dialog. Confirming stores the value through Utility, flags the
 * feature and finishes with the feature sent back as "quickAccessItem"; declining or retrying
 * starts a new run.
 */
package com.lorlavan.claptofind;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.CMSnackbar;
import com.google.android.material.snackbar.Snackbar;
import com.lorlavan.claptofind.databinding.ClapConfirmDialogBinding;
import com.lorlavan.claptofind.databinding.ClapToStartActivityBinding;
import com.lorlavan.claptofind.databinding.SensRetrySkipDialogBinding;
import com.lorlavan.claptofind.interfaces.SensitivityListener;
import com.pridevik.log.Log;

import java.util.Objects;

public class ClapToStartActivity extends AppCompatActivity {
    private ClapToStartActivityBinding binding;
    private TextView countDown;
    private Dialog dialogConfirm, dialogRetrySkip;
    /**
     * Static, so a run started by one instance of this activity can still be reached and cancelled
     * by cancelConfiguration in a later instance.
     */
    private static SoundMeter meter;
    private static SoundMeterWTF meterWTF;
    /**
     * True while a confirm or retry dialog waits for an answer; onResume then stops any run
     * without starting a new one.
     */
    private Boolean isDialogShown = false;
    private Boolean isClapMode = true;
    /**
     * Last reading of 1.0 or more, which the confirm dialog's Yes button saves.
     */
    private float sensitivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utility.setLocaleConfig(this);
        super.onCreate(savedInstanceState);
        binding = ClapToStartActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleScreen();
        // Without an intent, isClapMode keeps its default of true.
        if (getIntent() != null) {
            int whichFeature = getIntent().getIntExtra("whichFeature", WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
            // Only the two clap features select clap mode; any other value selects whistle mode.
            isClapMode = whichFeature == WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation() || whichFeature == WhichOptionIsSelected.CLAP_TO_FIND.getAbbreviation();
            setUpTheScreen();
        }
        initScreen();
    }

    private void handleScreen() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void setUpTheScreen() {
        countDown = binding.layoutClaptostartCountdown;
        binding.progress.setTextColor(ContextCompat.getColor(this, R.color.white));
        if (countDown != null)
            countDown.setVisibility(View.INVISIBLE);
    }

    private void initScreen() {
        binding.progress.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.layoutClaptostartCountdown.setVisibility(View.INVISIBLE);
        // This overrides the white set above, so the progress text ends up transparent.
        binding.progress.setTextColor(Color.TRANSPARENT);
        if (isClapMode) {
            if (binding.clapToStartText != null)
                binding.clapToStartText.setText(R.string.clap_to_start_text);

            if (binding.clapToStartSubText != null)
                binding.clapToStartSubText.setText(R.string.waiting_claps);
        } else {
            if (binding.clapToStartText != null)
                binding.clapToStartText.setText(R.string.whistle_to_start);
            if (binding.clapToStartSubText != null)
                binding.clapToStartSubText.setText(R.string.please_whistle);
        }
    }

    private void configureDialogConfirm() {
        // Built once and reused. The click handlers read isClapMode and sensitivity
        // when clicked, not when the dialog is built.
        if (dialogConfirm == null) {
            dialogConfirm = new Dialog(this, R.style.Theme_Transparent);
            dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialogConfirm.getWindow()).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.light_white_background));
            ClapConfirmDialogBinding binding = ClapConfirmDialogBinding.inflate(getLayoutInflater());
            dialogConfirm.setContentView(binding.getRoot());
            dialogConfirm.setCancelable(false);
            // The message is fixed when the dialog is first built, which matches the mode because
            // isClapMode is only set in onCreate.
            if (binding.confirmMessage != null)
                binding.confirmMessage.setText(isClapMode ? R.string.ConfirmMessage : R.string.ConfirmMessageWhistle);
            binding.buttonYes.setOnClickListener(view -> {
                dialogConfirm.cancel();
                // Saves the accepted reading in the clap or whistle slot, matching the meter that
                // produced it.
                if (isClapMode)
                    Utility.setMaxAmplitude(sensitivity);
                else
                    Utility.setMaxAmplitudeWTF(sensitivity);
                Utility.setGetStartedScreen(false);
                CMSnackbar.make(view, "Sensitivity has been configured", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                // Ends the activity with a result, so no new measurement is started after Yes.
                skipOrConfigured();
            });
            binding.buttonNo.setOnClickListener(view -> {
                dialogConfirm.cancel();
                // Clearing these lets the next whistle reading open the confirm dialog again and
                // lets onResume restart runs.
                isDialogShown = false;
                Utility.fromConfirm = false;
                handleProgressBackground();
                if (isClapMode)
                    callConfiguration();
                else
                    callConfigurationWTF();
            });
        }
    }

    /**
     * Sets the progress view's foreground and track colours; called before each restarted run.
     */
    private void handleProgressBackground() {
        binding.progress.setProgressColor(ContextCompat.getColor(this, R.color.status_color));
        binding.progress.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.progress_background_color));
    }


    private void configureDialogRetrySkip() {
        if (dialogRetrySkip == null) {
            dialogRetrySkip = new Dialog(this, R.style.Theme_Transparent);
            dialogRetrySkip.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialogRetrySkip.getWindow()).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.light_white_background));
            SensRetrySkipDialogBinding binding = SensRetrySkipDialogBinding.inflate(getLayoutInflater());
            dialogRetrySkip.setContentView(binding.getRoot());
            dialogRetrySkip.setCancelable(false);
            // Retry starts a fresh run in the current mode and clears isDialogShown so onResume
            // may restart runs again.
            binding.buttonRetry.setOnClickListener(view -> {
                if (isClapMode)
                    callConfiguration();
                else
                    callConfigurationWTF();
                handleProgressBackground();
                isDialogShown = false;
                dialogRetrySkip.cancel();
            });
        }
    }

    /**
     * Marks the feature's threshold as set, then returns RESULT_OK carrying the original
     * whichFeature value under "quickAccessItem" and closes.
     */
    private void skipOrConfigured() {
        enableSenstivityBar();
        Intent intent = new Intent();
        intent.putExtra("quickAccessItem", getIntent().getIntExtra("whichFeature", WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation()));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void enableSenstivityBar() {
        int whichOptionSelected = getIntent().getIntExtra("whichFeature", WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
        // Values 0 and 1 set the clap flag, and 2 and 3 set the whistle flag; any other value sets
        // neither.
        switch (whichOptionSelected) {
            case 0:
                Utility.setClapDetectionAmpSet(true);
                break;
            case 1:
                Utility.setClapDetectionAmpSet(true);
                break;
            case 2:
                Utility.setWhistleDetectionAmpSet(true);
                break;
            case 3:
                Utility.setWhistleDetectionAmpSet(true);
                break;
        }
    }

    public void callConfigurationWTF() {
        // Does nothing while a whistle run is already measuring, so a second start cannot overlap
        // it.
        if (!SoundMeterWTF.isMeasuring()) {
            // A new run may show the confirm dialog again, whatever an earlier run answered.
            Utility.fromConfirm = false;
            meterWTF = null;
            // Clears the stored whistle threshold; it stays 0 unless the user confirms a new
            // reading.
            Utility.setMaxAmplitudeWTF(0);
            // Whistle and clap runs both send their ticks to countDownClap; the ringing callback
            // is not used here.
            meterWTF = SoundMeterWTF.configureSensitivity(this, new SensitivityListener() {
                @Override
                public void soundMeasurement(float sen) {
                    soundMeasurementWhistle(sen);
                }

                @Override
                public void countDownTimer(int countdown, boolean end) {
                    countDownClap(countdown, end);
                }

                @Override
                public void ringing() {

                }
            }, 5000.0f, false);
        }
    }

    private void soundMeasurementWhistle(float sen) {
        // Readings below 1.0, and NaN, which fails the comparison, are ignored, so a weak whistle
        // opens no dialog here; the end of the run is handled by countDownClap.
        if (!(sen >= 1.0)) return;
        sensitivity = sen;
        if (dialogConfirm == null)
            configureDialogConfirm();
        // fromConfirm and isShowing limit the dialog to one opening per run even if more readings
        // arrive, and recording is paused while the user decides.
        if (!Utility.fromConfirm && !dialogConfirm.isShowing()) {
            SoundMeterWTF.getInstance(this).pauseRecording();
            Utility.fromConfirm = true;
            isDialogShown = true;
            Log.d("calllllllllre", "inside the logger called");
            dialogConfirm.show();
        }
    }

    public void callConfiguration() {
        if (!SoundMeter.isMeasuring()) {
            // Resets the working and stored clap amplitude to 0 before a run; the stored value
            // stays 0 unless the user confirms.
            SoundMeter.tmpAmpChoice = 0.0f;
            Utility.setMaxAmplitude(0.0f);
            meter = null;
            meter = SoundMeter.configureSensitivity(this, new SensitivityListener() {
                @Override
                public void soundMeasurement(float sen) {
                    soundMeasurementClap(sen);
                }

                @Override
                public void countDownTimer(int countdown, boolean end) {
                    countDownClap(countdown, end);
                }

                @Override
                public void ringing() {

                }
            }, 5000.0f, false);
        }
    }

    /**
     * Shared by clap and whistle runs. The first tick that is not the last makes the label
     * visible, the last tick (end true) opens the retry dialog, and every tick updates the label
     * and the progress view.
     */
    private void countDownClap(int countdown, boolean end) {
        if (binding.layoutClaptostartCountdown.getVisibility() == View.INVISIBLE && !end)
            binding.layoutClaptostartCountdown.setVisibility(View.VISIBLE);
        else if (end) {
            binding.layoutClaptostartCountdown.setText(R.string.zero_string);
            // countDown refers to the same view as layoutClaptostartCountdown. The last setText
            // still runs afterwards, so the label ends as prefix plus countdown, e.g. prefix + "3".
            countDown.setText(R.string.zero_string);
        }
        if (end) {
            if (dialogRetrySkip == null) {
                configureDialogRetrySkip();
            }
            // isDialogShown is set only when the activity is not finishing.
            if (!this.isFinishing()) {
                isDialogShown = true;
            }
            dialogRetrySkip.show();
        }
        binding.layoutClaptostartCountdown.setText(getString(R.string._0) + countdown);
        binding.progress.setProgress(countdown, 5.0);
    }

    private void soundMeasurementClap(float sen) {
        // With no fromConfirm gate on this path, each reading of 1.0 or more updates sensitivity
        // and shows the confirm dialog again; a lower reading shows the retry dialog instead.
        if ((sen >= 1.0)) {
            sensitivity = sen;
            if (dialogConfirm == null)
                configureDialogConfirm();
            if (!this.isFinishing()) {
                Log.d("calllllllllre", "inside the logger called for clap");
                isDialogShown = true;
                dialogConfirm.show();
            }
        } else {
            configureDialogRetrySkip();
            if (!this.isFinishing()) {
                isDialogShown = true;
                dialogRetrySkip.show();
            }
        }
    }

    private void handleCountDown(int countdown, boolean end) {
        if (countDown.getVisibility() == View.INVISIBLE && !end)
            countDown.setVisibility(View.VISIBLE);
        else if (end)
            countDown.setText(R.string.zero_string);
        if (end) {
            if (dialogRetrySkip == null) {
                configureDialogRetrySkip();
            }
            if (!this.isFinishing()) {
                isDialogShown = true;
            }
            dialogRetrySkip.show();
        }
        countDown.setText("0" + countdown);
        binding.progress.setProgress(countdown, 5.0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any run when the activity leaves the foreground; onResume decides whether to start
        // another.
        cancelConfiguration();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the clap-to-start flag when Utility reports it unset.
        if (!Utility.isShownClapToStart())
            Utility.toggleClapToStartBit(true);
        handleScreen();
        // While a dialog is waiting, any run is stopped but not restarted, so measuring does not
        // go on behind the dialog.
        if (isDialogShown) {
            cancelConfiguration();
            return;
        }
        // Cancelling first detaches any earlier meter still held in the static fields before a
        // fresh run starts.
        cancelConfiguration();
        if (isClapMode)
            callConfiguration();
        else
            callConfigurationWTF();
    }

    /**
     * Pauses each active meter and removes its listener so later callbacks have no listener here.
     * It clears the static reference so the next start begins anew, and it hides the countdown
     * label.
     */
    public void cancelConfiguration() {
        if (meter != null) {
            meter.pauseRecording();
            meter.setSensitivityMeasurementListener(null);
            meter = null;
        }
        if (meterWTF != null) {
            meterWTF.pauseRecording();
            meterWTF.setSensitivityMeasurementListener(null);
            meterWTF = null;
        }
        binding.layoutClaptostartCountdown.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
