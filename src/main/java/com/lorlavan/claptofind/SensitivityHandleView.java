/*
 * Runs the clap sensitivity test inside a dialog. The detect button either starts a SoundMeter
 * measurement at the slider's level, or, if a meter from the last test is still held, stops its
 * sound and flash and resets the button. The SensitivityListener callbacks from SoundMeter update
 * the countdown text, show the hidden buttons again and switch the button to its done text when an
 * alert fires. While a test runs, the music stream is raised to its maximum, and
 * reqireFullVol(false) restores the app's stored volume. Static flags on Utility, SoundMeter and
 * MainActivity carry the shared state.
 */
package com.lorlavan.claptofind;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lorlavan.claptofind.fragments.navigation.SettingFragment;
import com.lorlavan.claptofind.interfaces.SensitivityListener;
import com.pridevik.log.AppLogger;
import com.pridevik.log.Log;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SensitivityHandleView implements SoundMeter.NotifyMaxAmpChoice {

    /**
     * Set true when a finished test is reset, and false when a new test starts.
     */
    public static boolean sense=false;

    private float maxProgress;
    private float selectedSensitivity;

    private TextView textviewProgress;
    private TextView textviewSensMessage;

    private DiscreteSeekBar seekbarSensitivity;

    private SettingFragment settingFragment;

    /**
     * Button for detecting levels
     */
    private Button buttonDetect,saveButton;

    Context context;

    TextView textView;

    private SoundMeter soundMeter = null;

    private Dialog dialog;
    private float maxVolume;

    private int currentVolume;

    AudioManager audioManager;

    /**
     * Shows the countdown while waiting for claps
     */
    private TextView textviewCountDownMessage;
    private Fragment fragment;

    /**
     * The dialog's content must already hold buttonDetect, buttonSave, seekbarSensitivity and
     * sensDetectCountDown, because all four are looked up here.
     */
    public SensitivityHandleView(final Context context, Dialog dialog) {
        super();

        this.dialog = dialog;
        this.context = context;

        maxProgress = Utility.getMaxAmplitude();

        buttonDetect = this.dialog.findViewById(R.id.buttonDetect);
        this.saveButton=this.dialog.findViewById(R.id.buttonSave);
        this.seekbarSensitivity = dialog
                .findViewById(R.id.seekbarSensitivity);

        buttonDetect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Utility.canShowLockActivity=false;
                Log.d("valueg", "inside Button");
                // Clicks made while a measurement runs are ignored, so a second meter is never
                // started on top of it.
                if (SoundMeter.isMeasuring())
                    return;

                // When the button still reads the check text, no finished test is waiting to be
                // reset, so any old meter is dropped and the click starts a new test.
                if (buttonDetect.getText().toString().equals(context.getString(R.string.check_text))) {
                    soundMeter = null;
                }

                /*
                 *    A sound meter left from the previous test: stop its sound and flash
                 *    and reset the button, otherwise start a new test.
                 */

                if(soundMeter!=null) {
                    Utility.setSenstivityChecked(false);
                    soundMeter.pauseSong();
                    soundMeter.flash(context,false);
                    seekbarSensitivity.setEnabled(true);

                    soundMeter=null;

                    // canShowLockActivity was cleared at the top of this click. It is set again
                    // here only when the test had reached the done state.
                    if(buttonDetect.getText().equals(context.getResources().getString(R.string.done_text)))
                        Utility.canShowLockActivity=true;
                    buttonDetect.setText(context.getResources().getString(
                            R.string.check_text));

                    Log.d("valueg", "myturn" + seekbarSensitivity.getProgress());
                    sense=true;
                    // Puts the music stream back to the app's own volume choice after the test
                    // raised it.
                    reqireFullVol(false);
                }
                else
                {
                    Utility.setSenstivityChecked(true);
                    sense=false;
                    seekbarSensitivity.setEnabled(false);
                    // The test listens at the slider's level, saved or not.
                    SoundMeter.tmpAmpChoice = seekbarSensitivity.getProgress();
                    // Started before the volume is raised and before the buttons are hidden; a
                    // listener callback shows the buttons again later.
                    configureSensitivity();
                    reqireFullVol(true);
                    buttonDetect.setVisibility(View.INVISIBLE);
                    saveButton.setVisibility(View.INVISIBLE);
                    textviewCountDownMessage.setVisibility(View.VISIBLE);
                }
            }
        });

        // Cancelling also clears the per-test sound, flash and vibration toggles and the light
        // option. Android then dismisses the dialog, so the dismiss handler below runs as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Utility.setSoundForSenstivityEnable(false);
                Utility.setFlashForSenstivityEnable(false);
                Utility.setVibrationForSenstivityEnable(false);
                Utility.canShowLockActivity=true;
                MainActivity.isLightOption=-1;
                SoundMeter.cancelConfiguration();
                stopSoundIfCan();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
               Utility.canShowLockActivity=true;
                SoundMeter.cancelConfiguration();
                // A test still running or unreset raised the music stream; put it back.
                if (Utility.isSenstivityClicked())
                    reqireFullVol(false);
                Utility.setSenstivityChecked(false);
                // The meter is null if no test ran or the last one was reset, so both calls are
                // guarded.
                if(soundMeter!=null)
                soundMeter.pauseSong();
                if(soundMeter!=null)
                    soundMeter.flash(context,false);

                stopSoundIfCan();
            }
        });
        // Looked up after the listeners are set; this is harmless because those listeners only run
        // on later user actions.
        this.textviewCountDownMessage = this.dialog.findViewById(R.id.sensDetectCountDown);
        refresh();

        // Lets SoundMeter call maxAmpChanged, which reloads the stored values through refresh.
        SoundMeter.setNotifyAmpChangeListener(this,context);

    }

    /**
     * Acts only when a meter is held and SoundMeter's shared flag says the ring is playing. It
     * also allows the lock activity again.
     */
    private void stopSoundIfCan()
    {
        if(soundMeter!=null&&SoundMeter.isRingPlaying)
        {
            soundMeter.pauseSong();
            soundMeter.flash(context,false);
            Utility.canShowLockActivity=true;

        }
    }

    /**
     * Reloads the stored amplitude settings.
     */
    public void refresh() {
        // Both values are read fresh from Utility on each call, so a newly saved auto amplitude is
        // picked up.
        maxProgress = Utility.getMaxAmplitude();
        selectedSensitivity = Utility.getRealAmpChoice();



        AppLogger.d("Max progress", "" + maxProgress);
    }

    /**
     * Starts measuring claps to configure the sensitivity.
     */
    public void configureSensitivity() {


        if (SoundMeter.isMeasuring())
            return;


        // SoundMeter returns a meter or null. On null, the current reference is kept (see below).
        // The 10000.0f and true arguments are passed through unchanged.
        SoundMeter meter = SoundMeter.configureSensitivity(context, new SensitivityListener() {

            @Override
            public void soundMeasurement(float maxAmp) {
                Toast.makeText(context,"Sensitivity has been configured", Toast.LENGTH_SHORT).show();
                Log.d("soundsense", "configursensvity");
                Log.d("SoundMeter", "Inside_soundMeasurment");


                // The measured peak is stored first, so the refresh that follows reads the new
                // value.
                Utility.setMaxAmpChoiceFromAuto(maxAmp);


                refresh();


                AppLogger.d("Maximum Amp callback", "" + maxAmp);


                buttonDetect.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                textviewCountDownMessage.setVisibility(View.INVISIBLE);
                // Clears the temporary level set from the slider when this test started.
                SoundMeter.tmpAmpChoice=0.0f;

            }

            @Override
            public void countDownTimer(int time, boolean isFinish) {
                if (isFinish) {
                    // If nothing fired (no meter, or no ring, flash or vibration active), the
                    // slider is unlocked and the button keeps the check text. Otherwise the button
                    // shows done, so the next click takes the reset branch and stops the alert.
                    if (soundMeter == null || (!SoundMeter.isRingPlaying && !SoundMeter.isFlashOn && !SoundMeter.isVibrationOn))
                        seekbarSensitivity.setEnabled(true);
                    else {
                        buttonDetect.setText(context.getResources().getString(R.string.done_text));
                        Utility.canShowLockActivity = true;
                    }
                    textviewCountDownMessage.setVisibility(View.INVISIBLE);
                    buttonDetect.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);

                    SoundMeter.tmpAmpChoice=0.0f;

                } else {
                    // For example, a time of 5 shows the waiting_claps text followed by a space
                    // and 5.
                    String textMessage = context.getResources().getString(R.string.waiting_claps) + " " + time;
                    textviewCountDownMessage.setText(textMessage);
                }

            }

            @Override
            public void ringing() {
                // An alert fired, so the done text routes the next click to the reset branch.
                buttonDetect.setText(context.getResources().getString(R.string.done_text));
                textviewCountDownMessage.setVisibility(View.INVISIBLE);
                buttonDetect.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);

            }
        }, 10000.0f, true);
        if (meter != null)
            soundMeter = meter;


    }

    @Override
    public void maxAmpChanged() {
        refresh();

    }


    /**
     * Cancels a running measurement and shows the detect button again. The save button is left as
     * it is.
     */
    public void suspendApp() {
        if (SoundMeter.isMeasuring()) {
            SoundMeter.cancelConfiguration();

            buttonDetect.setVisibility(View.VISIBLE);
            textviewCountDownMessage.setText("");
            textviewCountDownMessage.setVisibility(View.INVISIBLE);


        }
    }

    /**
     * Restoring the check text makes the next click drop any held meter and start a fresh test.
     */
    public void resetValues() {

        this.buttonDetect.setText(context.getString(R.string.check_text));
    }

    /**
     * true sets the music stream to its maximum index; false sets it to Utility's stored volume.
     * Flag 0 means no system volume UI is shown.
     */
    public void reqireFullVol(boolean fullVolume){
        Log.d("soundsense", "ringtone");
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        maxVolume=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume=Utility.getTheVolChoiceApp();

        if(fullVolume)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int)maxVolume,0);
        else
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,0);

    }


   /**
    * The value is truncated before the comparison: 2.9 becomes 2 and is rejected, while 3.0
    * becomes 3 and is accepted.
    */
   public static boolean isAmpChoiceAcceptableFromAutoConfiguration(float maxAmp)
   {
       if((int)maxAmp>2)
           return true;
       else
           return false;
   }
}
