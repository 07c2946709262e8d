/*
 * Handles the clap-sensitivity setup tied to a host view and keeps its progress state in static
 * fields so it can be cancelled without an instance. callConfiguration counts calls and, when no
 * measurement is running, zeroes the stored amplitude values and marks configuration as active.
 * cancelConfiguration stops any meter, clears that mark and hides the countdown. onPause always
 * cancels; onResume cancels when isDialogShown is set or callConfiguration has run at least once.
 * The confirm and retry dialogs are built on first use and then reused.
 */
package com.lorlavan.claptofind;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.CMSnackbar;
import com.google.android.material.snackbar.Snackbar;
import com.lorlavan.claptofind.application.ClapToFindApplication;
import com.pridevik.log.AppLogger;
import com.pridevik.log.Log;

public class ClapToStart {
    private static final String TAG = ClapToStart.class.getSimpleName();
    private final Context con;
    private final View v;
    private CircularProgressIndicator mProgress;
    private TextView countDown;
    /**
     * Static copy of countDown so the static cancelConfiguration can hide it; it holds the view
     * from the latest instance whose layout had one.
     */
    private static TextView countDownStatic;
    private TextView title;
    private TextView message;
    /**
     * Cleared by the No and Retry buttons and read in onResume to decide whether to cancel.
     */
    private Boolean isDialogShown = false;
    /**
     * Saved through Utility.setMaxAmplitude when the user taps Yes in dialogConfirm.
     */
    private float sensitivity;
    private Dialog dialogConfirm;
    private Dialog dialogRetrySkip;
    /**
     * Static, so it counts callConfiguration calls across all instances and is never reset here.
     * Once it reaches 1, every later onResume cancels the configuration.
     */
    public static int count = 0;
    public static boolean isConfiguring = false;
    /**
     * Static meter shared with cancelConfiguration: callConfiguration drops it, and
     * cancelConfiguration stops it if present.
     */
    private static SoundMeterWTF meter;

    public ClapToStart(Context con, View v) {
        // A null context falls back to MainActivity.instance, so the dialogs and the application
        // lookup still have a context.
        if (con != null) {
            this.con = con;
        } else {
            this.con = MainActivity.instance;
        }

        this.v = v;
        Log.d(TAG, " context " + this.con);
        init();
    }

    private void init() {
        ClapToFindApplication mainApplication = (ClapToFindApplication)con.getApplicationContext();
        // Without a view, no countdown or progress views are found and countDownStatic keeps its
        // previous value.
        if (v != null) {
            countDown = v.findViewById(R.id.layout_claptostart_countdown);
            mProgress = v.findViewById(R.id.progress);
            mProgress.setTextColor(Color.WHITE);
            if (countDown != null) {
                // The countdown starts hidden, and publishing it statically lets
                // cancelConfiguration hide it later without an instance.
                countDown.setVisibility(View.INVISIBLE);
                countDownStatic = countDown;
            }
        }
    }

    private void configureDialogConfirm() {
        // Built only on the first call; later calls reuse the same dialog and its button
        // listeners.
        if (dialogConfirm == null) {
            dialogConfirm = new Dialog(con, R.style.Theme_Transparent);
            dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE); // before setContentView
            dialogConfirm.getWindow().setBackgroundDrawable(con.getDrawable(R.drawable.light_white_background));
            dialogConfirm.setContentView(R.layout.clap_confirm_dialog);
            dialogConfirm.setCancelable(false);

            Button buttonYes = dialogConfirm.findViewById(R.id.buttonYes);
            buttonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogConfirm.cancel();
                    // Yes saves the current sensitivity as the maximum amplitude, turns off the
                    // get-started screen and shows a short snackbar anchored to the tapped button.
                    Utility.setMaxAmplitude(sensitivity);
                    Utility.setGetStartedScreen(false);
                    CMSnackbar.make(v, "Sensitivity has been configured", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                    skipOrConfigured();
                }
            });
            Button buttonNo = dialogConfirm.findViewById(R.id.buttonNo);
            buttonNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogConfirm.cancel();
                    // No only closes the dialog and clears isDialogShown, leaving the stored
                    // amplitude unchanged.
                    isDialogShown = false;
                }
            });
            buttonYes.setTypeface(FontHandling.getOpenSansRegular());
            buttonNo.setTypeface(FontHandling.getOpenSansRegular());
        }
    }

    private void configureDialogRetrySkip() {
        // Built lazily like dialogConfirm; the button and message fonts are set only if those
        // views are found in the layout.
        if (dialogRetrySkip == null) {
            dialogRetrySkip = new Dialog(con, R.style.Theme_Transparent);
            dialogRetrySkip.requestWindowFeature(Window.FEATURE_NO_TITLE); // before setContentView
            dialogRetrySkip.getWindow().setBackgroundDrawable(con.getDrawable(R.drawable.light_white_background));
            dialogRetrySkip.setContentView(R.layout.sens_retry_skip_dialog);
            dialogRetrySkip.setCancelable(false);

            Button buttonRetry = dialogRetrySkip.findViewById(R.id.buttonRetry);
            buttonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDialogShown = false;
                    dialogRetrySkip.cancel();
                }
            });

            if (buttonRetry != null) {
                buttonRetry.setTypeface(FontHandling.getOpenSansRegular());
            }

            TextView textView = dialogRetrySkip.findViewById(R.id.textviewSensAMessage);
            if (textView != null) {
                textView.setTypeface(FontHandling.getOpenSansLight());
            }
        }
    }

    public View getView() {
        return v;
    }

    private void setFonts() {
        FontHandling.getOpenSansLight();
    }

    public void callConfiguration() {

        // Incremented on every call, even when a measurement is already running and nothing else
        // happens.
        count++;
        // With no measurement running, it resets both amplitude values to 0.0f, marks
        // configuration active and drops the old meter reference. While a measurement runs, the
        // call only counts.
        if (SoundMeterWTF.isMeasuring() == false) {
            System.out.println("serv called");
            SoundMeter.tmpAmpChoice = 0.0f;
            Utility.setMaxAmplitude(0.0f);
            isConfiguring = true;
            meter = null;
            return;
        }
    }

    private void skipOrConfigured() {
    }


    public void onPause() {
        AppLogger.d(this.getClass().getName(), "whistle to start on Pause");
        cancelConfiguration();
    }


    public void onResume() {
        Log.d(TAG, " On Resume " + count);
        if (isDialogShown) {
            cancelConfiguration();
            return;
        }

        // Any earlier callConfiguration call makes every later resume cancel. For example, with
        // count at 1, the first resume after the call cancels the configuration.
        if (count >= 1) {

            cancelConfiguration();
        }

        AppLogger.d(this.getClass().getName(), "whistle to start on Resume");
    }

    /**
     * Static, so it works without an instance, and it can be repeated: a null meter is skipped and
     * the flag reset has no further effect.
     */
    public static void cancelConfiguration() {
        Log.d(TAG, " On cancel " + count);
        // Stops the meter if one exists; the configuring flag is cleared either way.
        if (meter != null) {
            meter.pauseRecording();
            // The listener is cleared along with the pause so the meter no longer holds a
            // reference to it.
            meter.setSensitivityMeasurementListener(null);
            meter = null;
        }
        isConfiguring = false;
        // countDownStatic is null when no instance has found a countdown view.
        if (countDownStatic != null)
            countDownStatic.setVisibility(View.INVISIBLE);
    }
}
