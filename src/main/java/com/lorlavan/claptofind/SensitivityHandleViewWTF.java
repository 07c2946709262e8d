/*
 * Runs the whistle sensitivity test inside a dialog, using SoundMeterWTF for the measurement and
 * alerts. The detect button either starts a test at the slider's level, stored in
 * SoundMeterWTF.sensitivityProgress, or stops the alert from a held meter and resets the button to
 * its check text. Listener callbacks update the whistle countdown, show the hidden buttons again
 * and switch to the done text when an alert fires. The measuring guard and the cancel calls go
 * through SoundMeter's static state. The music stream is raised during a test and later restored
 * to the app's stored volume.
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

public class SensitivityHandleViewWTF {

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

    /**
     * Holds the meter from the last started test until a reset or the check-text branch clears it.
     * pauseRec replaces it with the shared instance.
     */
    private SoundMeterWTF soundMeter = null;

    private Dialog dialog;
    private float maxVolume;

    private int currentVolume;

    AudioManager audioManager;

    /**
     * Shows the countdown while waiting for a whistle
     */
    private TextView textviewCountDownMessage;
    private Fragment fragment;

    /**
     * The dialog's content must already hold buttonDetect, buttonSave, seekbarSensitivity and
     * sensDetectCountDown, because all four are looked up here.
     */
    public SensitivityHandleViewWTF(final Context context, Dialog dialog) {
        super();

        this.dialog = dialog;
        this.context = context;

        maxProgress = Utility.getMaxAmplitudeWTF();

        buttonDetect = this.dialog.findViewById(R.id.buttonDetect);
        this.saveButton=this.dialog.findViewById(R.id.buttonSave);
        this.seekbarSensitivity = dialog
                .findViewById(R.id.seekbarSensitivity);




        buttonDetect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d("valueg", "inside Button");
                // Ignores clicks while SoundMeter reports a measurement in progress.
                if (SoundMeter.isMeasuring())
                {
                    Log.d("senstivityLogger","inside the first case");
                    return;
                }



                // When the button still reads the check text, no finished test is waiting to be
                // reset, so the old meter is dropped and a new test starts.
                if (buttonDetect.getText().toString().equals(context.getString(R.string.check_text))) {
                    soundMeter = null;
                }

                /*
                 *    A sound meter left from the previous test: stop its sound and flash
                 *    and reset the button, otherwise start a new test.
                 */

                if(soundMeter!=null) {
                    Log.d("senstivityLogger","inside the if case");
                    Utility.setSenstivityChecked(false);
                    soundMeter.pauseSong();
                    soundMeter.flashOperation(context, false);
                    seekbarSensitivity.setEnabled(true);

                    soundMeter=null;

                    // The lock activity is allowed again only when the test had reached the done
                    // state.
                    if(buttonDetect.getText().equals(context.getResources().getString(R.string.done_text)))
                        Utility.canShowLockActivity=true;
                    buttonDetect.setText(context.getResources().getString(
                            R.string.check_text));

                    Log.d("valueg", "myturn" + seekbarSensitivity.getProgress());
                    sense=true;
                    // Restores the app's own volume on the music stream after the test raised it
                    // to maximum.
                    reqireFullVol(false);
                }
                else
                {
                    Log.d("senstivityLogger","inside the else case");
                    Utility.setSenstivityChecked(true);
                    sense=false;
                    seekbarSensitivity.setEnabled(false);
                    // Blocks the lock activity for the length of this test. The listener callbacks
                    // and the close handlers allow it again.
                    Utility.canShowLockActivity=false;
                    // The test listens at the slider's level, saved or not.
                    SoundMeterWTF.sensitivityProgress = seekbarSensitivity.getProgress();
                    // Started before the volume is raised and the buttons are hidden; a listener
                    // callback makes the buttons visible again.
                    configureSensitivity();
                    reqireFullVol(true);
                    buttonDetect.setVisibility(View.INVISIBLE);
                    saveButton.setVisibility(View.INVISIBLE);
                    textviewCountDownMessage.setVisibility(View.VISIBLE);
                }

            }
        });

        // Cancelling clears the per-test toggles and the whistle light option. Android then
        // dismisses the dialog, so the dismiss handler also runs.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("callller", "called on the back clicked");
                Utility.setSoundForSenstivityEnable(false);
                Utility.setFlashForSenstivityEnable(false);
                Utility.setVibrationForSenstivityEnable(false);
                MainActivity.isLightOptionWhistle=-1;
                Utility.canShowLockActivity=true;
                SoundMeter.cancelConfiguration();
                stopSoundIfCan();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
               Utility.canShowLockActivity=true;
                Log.d("callller", "called on the dismiss clicked");
                // pauseRec stores the shared SoundMeterWTF instance in soundMeter. Because of
                // that, the null checks below pass, and the song and flash are stopped on that
                // instance.
                pauseRec();

                SoundMeter.cancelConfiguration();
                // A test still running or unreset raised the music stream; put it back.
                if (Utility.isSenstivityClicked())
                    reqireFullVol(false);
                Utility.setSenstivityChecked(false);
                if(soundMeter!=null)
                soundMeter.pauseSong();
                if(soundMeter!=null)
                    soundMeter.flashOperation(context,false);

                stopSoundIfCan();
            }
        });
        this.textviewCountDownMessage = this.dialog.findViewById(R.id.sensDetectCountDown);
        refresh();

    }

    /**
     * Stops recording on the shared whistle sound meter
     */

    private void pauseRec()
    {
        // The shared instance replaces whatever meter was held, so later calls in the dismiss
        // handler act on it.
        soundMeter=SoundMeterWTF.getInstance(context);
        soundMeter.pauseRecording();

    }

    private void stopSoundIfCan()
    {
        // Acts only when a meter is held and the shared ring flag says it is playing.
        if(soundMeter!=null&&SoundMeterWTF.isRingPlaying)
        {
            soundMeter.pauseSong();
            soundMeter.flashOperation(context, false);
            Utility.canShowLockActivity=true;

        }
    }

    /**
     * Reloads the stored amplitude settings.
     */
    public void refresh() {
        // Reads the whistle maximum amplitude but the shared amp choice from Utility.
        maxProgress = Utility.getMaxAmplitudeWTF();
        selectedSensitivity = Utility.getRealAmpChoice();



        AppLogger.d("Max progress", "" + maxProgress);

    }

    /**
     * Starts measuring whistles to configure the sensitivity.
     */
    public void configureSensitivity() {


        // Returns early so a test is not started while SoundMeter is still measuring.
        if (SoundMeter.isMeasuring())
        {
            Log.d("senstivityLogger","inside the second if  case");
            return;
        }

        else
        {
            Log.d("senstivityLogger","inside the second else  case");
        }


        // SoundMeterWTF returns a meter or null; on null, the current reference is kept. The
        // 10000.0f and true arguments are passed through unchanged.
        SoundMeterWTF meter = SoundMeterWTF.configureSensitivity(context, new SensitivityListener() {

            @Override
            public void soundMeasurement(float maxAmp) {
                Log.d("senstivityLogger","inside the sound measurement  case");
                Toast.makeText(context,"Sensitivity has been configured", Toast.LENGTH_SHORT).show();
                Log.d("soundsense", "configursensvity");
                Log.d("SoundMeter", "Inside_soundMeasurment");


                // The measured peak is stored before refresh reloads the values.
                Utility.setMaxAmpChoiceFromAuto(maxAmp);


                refresh();


                AppLogger.d("Maximum Amp callback", "" + maxAmp);


                buttonDetect.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                textviewCountDownMessage.setVisibility(View.INVISIBLE);
                // The temporary choices are reset here and also when the countdown finishes.
                SoundMeter.tmpAmpChoice=0.0f;
                SoundMeterWTF.sensitivityProgress = -1;

            }

            @Override
            public void countDownTimer(int time, boolean isFinish) {
                Log.d("senstivityLogger","inside the countdown case");
                if (isFinish) {
                    Log.d("senstivityLogger","inside the finished  case");
                    // If nothing fired, the slider is unlocked and the button keeps the check
                    // text. If a ring, flash or vibration is active, the button shows done, so the
                    // next click stops it.
                    if (soundMeter == null || (!SoundMeterWTF.isRingPlaying && !SoundMeterWTF.isFlashOn && !SoundMeterWTF.isVibrationOn))
                        seekbarSensitivity.setEnabled(true);
                    else {
                        buttonDetect.setText(context.getResources().getString(R.string.done_text));
                        Utility.canShowLockActivity = true;
                    }
                    textviewCountDownMessage.setVisibility(View.INVISIBLE);
                    buttonDetect.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);
                    SoundMeter.tmpAmpChoice=0.0f;
                    SoundMeterWTF.sensitivityProgress = -1;

                } else {
                    Log.d("senstivityLogger","inside the not finished   case");
                    // For example, a time of 5 shows the waiting_whistle text followed by a space
                    // and 5.
                    String textMessage = context.getResources().getString(R.string.waiting_whistle) + " " + time;
                    textviewCountDownMessage.setText(textMessage);
                }

            }

            @Override
            public void ringing() {
                Log.d("senstivityLogger","inside the ringing case");
                // An alert fired; the done text routes the next click to the reset branch.
                buttonDetect.setText(context.getResources().getString(R.string.done_text));
                textviewCountDownMessage.setVisibility(View.INVISIBLE);
                buttonDetect.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);

            }
        }, 10000.0f, true);
        if (meter != null)
            soundMeter = meter;


    }




    /**
     * Cancels a running SoundMeter measurement and shows the detect button. The save button is not
     * changed.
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
     * The check text makes the next click drop any held meter and start a fresh test.
     */
    public void resetValues() {

        this.buttonDetect.setText(context.getString(R.string.check_text));
    }

    /**
     * true raises the music stream to its maximum index; false sets it to Utility's stored volume.
     * Flag 0 shows no system volume UI.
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
    * Truncation decides the result: 2.9 becomes 2 and is rejected, while 3.0 becomes 3 and is
    * accepted.
    */
   public static boolean isAmpChoiceAcceptableFromAutoConfiguration(float maxAmp)
   {
       if((int)maxAmp>2)
           return true;
       else
           return false;
   }
}
