/*
 * Listens to the microphone through one shared MediaRecorder, counts sharp jumps in loudness as
 * claps, and then alerts the user with a looping song, vibration, the torch and a full-screen
 * LockActivity. startRecording starts the recorder and calls detectSound, which schedules a 20 ms
 * timer; the timer posts a runnable to a Handler, and each run smooths the recorder's peak
 * amplitude with an exponential average, keeps a short history and compares consecutive values. In
 * normal mode three quick claps call reactToSound, which calls playSong; pauseSong and
 * pauseRecording undo the alert and release the recorder. configureSensitivity instead runs a
 * timed session, either measurement mode, which reports the loudest level after four claps, or
 * ring mode, which rings on three, while sending a seconds countdown to a SensitivityListener. The
 * instance, the static recorder flag and the clap counter are shared by all these paths, so flags
 * reset through getInstance affect every caller.
 */
package com.lorlavan.claptofind;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorlavan.claptofind.ScreenOnOffBroadCast.ScreenOnOffBroadCast;
import com.lorlavan.claptofind.interfaces.HandleBothSoundMeterInstance;
import com.lorlavan.claptofind.interfaces.SensitivityListener;
import com.pridevik.log.AppLogger;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uses the instance, mode flags, maximumAmp, sensitivityListener, isRingPlaying, isFlashOn,
 * isVibrationOn and parentService from HandleBothSoundMeterInstance rather than declaring them.
 */
public class SoundMeter extends HandleBothSoundMeterInstance {
    private static final String TAG = "SoundMeterWTF";

    /**
     * True while the 600 ms clap-reset timer runs; a tick starts that timer only when claps are
     * counted and this is false, and each counted clap cancels it and clears this flag, so the
     * window restarts from the latest clap.
     */
    boolean isClapTimerStarted;
    private MediaRecorder mRecorder;
    public boolean isRecording;
    public static NotificationManager notificationManager;
    private boolean isSound, isVibration, isFlash;
    private boolean calledForConfirm = false;
    private int numWhistles;
    private FlashHandling flashHandling = null;
    /**
     * Tick budget for a timed session; configureSensitivity overwrites the initial value with
     * millis / 20, and recording is released once call reaches it.
     */
    private int noOfCallRequiredInMeasurement = 10;
    /**
     * Ticks elapsed in the current timed session; detectSound sets it back to 0.
     */
    private int call = 0;
    float amplitudePrevious;
    private float mEMA = 0.0f;
    /**
     * Five recent smoothed levels, newest first, zeroed by the constructor.
     */
    private float[] emaHistory = new float[5];
    private int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    private int sampleRate = 44100;
    private int frameByteSize = 2048;
    private LinkedList<Boolean> whistleResultList = new LinkedList<Boolean>();
    private int whistleCheckLength = 3;
    /**
     * Used twice: as the 50 ms interval of the clap-reset timer, and as the number of 20 ms
     * detection ticks in one second (50 × 20 ms = 1000 ms) when converting the remaining budget
     * into the seconds passed to countDownTimer.
     */
    private static final int clapDivisor = 50;
    private int whistlePassScore = 3;
    /**
     * Window in milliseconds after the latest counted clap; if no further clap arrives in time,
     * onFinish sets countOfClaps back to 0.
     */
    private static final int DELAY_FOR_CLAP_RESET = 600;
    /**
     * A measurement session ends after four claps, while normal and ring mode trigger the alert
     * after three.
     */
    private static final int NUMBER_OF_CLAPS_FOR_SETTING = 4;
    private static final int NUMBER_OF_CLAPS = 3;
    /**
     * Created in the constructor, so it posts to the looper of the thread that first calls
     * getInstance; each detection tick runs there rather than on the Timer's own thread.
     */
    Handler mHandler;
    Runnable runnable;
    TimerTask timerTask;
    float ampDetected;
    /**
     * When this differs from DEFAULT_TMP_AMP_VALUE, each tick derives the threshold from it
     * through Utility.getAmpByFilter instead of using Utility.getTheAmpChoice.
     */
    public static float tmpAmpChoice = 0;
    /**
     * Remaining ticks in a timed session; it is recomputed only when call is a multiple of 50, so
     * the value reported to the listener changes once per second.
     */
    int tick;
    public static final float DEFAULT_TMP_AMP_VALUE = 0;

    public static final String INTENT_ACTION = "com.lorlavan.claptofind.ACTION_FULLSCREEN";
    /**
     * Weight of the newest reading in the moving average; 0.5 gives the new reading and the
     * running value equal weight.
     */
    private static final double EMA_FILTER = 0.5;
    boolean isReadyToDetect = true;
    int countOfClaps;
    PowerManager.WakeLock wakeLock;
    CountDownTimer mCountDownTimerCountClaps;
    Context context;
    /**
     * Static, so it tells whether the shared recorder has been started and not yet released;
     * configureSensitivity refuses to start while it is true.
     */
    private static boolean isSoundMeterOn;
    static boolean isStarted = false;

    Vibrator vibrator;
    MediaPlayer mediaPlayerInstance;
    CountDownTimer countDownTimer;
    byte[] buffer;
    boolean isFromClap;
    private NotifyMaxAmpChoice changedMaxAmpListener;
    private Dialog detectDialog;

    /**
     * Private so that instances come only from getInstance; the Handler is bound here and the EMA
     * history starts at zero.
     */
    private SoundMeter(Context context) {
        this.context = context;
        mHandler = new Handler();
        countOfClaps = 0;
        for (int i = 0; i < emaHistory.length; i++) {
            emaHistory[i] = 0.0f;
        }
    }

    /**
     * Creates the shared instance on first use and keeps that first Context; later calls ignore
     * their context. Every call also clears isForMeasurement, respondByRing and maximumAmp, so any
     * caller that fetches the instance during a session switches it back to normal detection.
     */
    public static SoundMeter getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new SoundMeter(context);
        }
        sharedInstance.isForMeasurement = false;
        sharedInstance.respondByRing = false;
        sharedInstance.maximumAmp = 0;
        return (SoundMeter) sharedInstance;
    }


    /**
     * Builds and starts a MediaRecorder only when none exists, so a second call while recording
     * goes straight to rebuilding the clap-reset timer. An error in setAudioSource only shows a
     * toast, and setup continues. A failure in prepare or start reaches the last catch, which
     * stops ForegroundService and, outside ring mode, tells the listener the session is over
     * through countDownTimer(-1, true).
     */
    @Override
    public void startRecording() {

        if (mRecorder == null) {
            mRecorder = new MediaRecorder();


            try {
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ExceptionArise", "z: " + e);
                Toast.makeText(context, R.string.mic_bind_text, Toast.LENGTH_LONG).show();
            }
            try {
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                try {
                    // Writes to a timestamped .m4a file in the app's external files directory, or
                    // to /dev/null if that lookup throws; this code reads only the recorder's
                    // amplitude, never the file.
                    mRecorder.setOutputFile(context.getExternalFilesDir("").getAbsoluteFile().toString() + "/" + Long.toString(System.currentTimeMillis()) + ".m4a");
                } catch (Exception e) {
                    e.printStackTrace();
                    mRecorder.setOutputFile("/dev/null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mRecorder.prepare();
                mRecorder.start();
                isSoundMeterOn = true;
                // Resetting the average keeps the level left over from an earlier session out of
                // the first readings of this one.
                mEMA = 0.0f;
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Sets the static Utility.isVibrationOn and isSoundOn flags from the stored alert
                // mode before the ticks begin.
                setPhoneForAlert(audioManager, Utility.getTheAlertModeChoice());
                detectSound();
            } catch (Exception e) {
                e.printStackTrace();


                if (context != null) {
                    Toast.makeText(context, R.string.mic_already_used_txt, Toast.LENGTH_LONG).show();
                    Utility.setServiceStarted(false);
                    Intent intent = new Intent(context, ForegroundService.class);
                    context.stopService(intent);
                }
                if (sensitivityListener != null && respondByRing == false) {
                    sensitivityListener.countDownTimer(-1, true);
                }

            }
        }
        // Recreated on every call, including when the recorder already existed. With 600 ms and a
        // 50 ms interval, onTick fires about a dozen times and does nothing; only onFinish
        // matters.
        mCountDownTimerCountClaps = new CountDownTimer(DELAY_FOR_CLAP_RESET, clapDivisor) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                countOfClaps = 0;
                isClapTimerStarted = false;
                mCountDownTimerCountClaps.cancel();

            }
        };

    }

    /**
     * Starts the alert outputs. In clap-to-light mode outside a sensitivity session it only drives
     * the torch through playTorroNixOption. Otherwise it creates a MediaPlayer for the chosen song
     * once and starts it looping, setting isRingPlaying so that later calls do not restart it. It
     * may then vibrate, wakes the screen and may turn on the flash.
     */
    public void playSong() throws IOException {
        Log.d("quickAccessOptionLogger","option is sound meter "+Utility.getWhichFeatureIsActive());
        if (Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation() && !Utility.isSenstivityClicked()) {
            playTorroNixOption();

            return;
        }
        Log.d("quickAccessOptionLogger","inside the clap to find  option");
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Saves the current STREAM_MUSIC volume through Utility before volumeChange sets the
        // stream to the app's chosen level.
        Utility.setTheVolChoiceOnPhone(context, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        Uri uri = Uri.parse(Utility.getTheSongSelected());

        // Outside a sensitivity session, a player is created only when the ringer is in normal
        // mode or Utility.isAutoStarted returns true; inside one, Utility.isSoundEnable takes that
        // role.
        boolean callRespond = false;

        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            callRespond = true;

        } else if (Utility.isAutoStarted(context)) {
            callRespond = true;
        }

        Log.d("loggerSenstivity", "inside case " + Utility.isSoundEnable());
        if (Utility.isSenstivityClicked()) {
            if ((Utility.getSoundChoice(context) || respondByRing) && mediaPlayerInstance == null && Utility.isSoundEnable()) {
                Log.d(TAG, "soundOn");
                try {
                    mediaPlayerInstance = MediaPlayer.create(context, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mediaPlayerInstance != null) {
                    mediaPlayerInstance.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    Utility.volumeChange(context, Utility.getTheVolChoiceApp());
                }
            }
            // Starts only when no ring is playing and the player exists but is idle; in this
            // branch isSoundEnable alone is enough even if the sound choice is off.
            if (!isRingPlaying && (mediaPlayerInstance != null && !mediaPlayerInstance.isPlaying()) && (Utility.getSoundChoice(context) || (Utility.isSoundEnable()))) {
                mediaPlayerInstance.setLooping(true);
                mediaPlayerInstance.start();
                isRingPlaying = true;
            }
        } else {
            if ((Utility.getSoundChoice(context) || respondByRing) && mediaPlayerInstance == null && callRespond) {
                Log.d(TAG, "soundOn");
                try {
                    mediaPlayerInstance = MediaPlayer.create(context, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mediaPlayerInstance != null) {
                    mediaPlayerInstance.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    Utility.volumeChange(context, Utility.getTheVolChoiceApp());
                }
            }
            if (!isRingPlaying && (mediaPlayerInstance != null && !mediaPlayerInstance.isPlaying()) && (Utility.getSoundChoice(context))) {
                mediaPlayerInstance.setLooping(true);
                mediaPlayerInstance.start();
                isRingPlaying = true;
            }
        }

        if (Utility.isSenstivityClicked()) {
            // Inside a sensitivity session, vibration also requires MainActivity.isLightOption to
            // be 0.
            if (MainActivity.isLightOption == 0 && ((Utility.getVibrationChoice(context)) || Utility.isVibrationEnable()) && (respondByRing == false || Utility.isSenstivityClicked())) {
                startThePhoneVib();
            } else {
                isVibrationOn = false;
            }
        } else {
            if (((Utility.getVibrationChoice(context)) || Utility.isVibrationEnable()) && (respondByRing == false || Utility.isSenstivityClicked())) {
                startThePhoneVib();
            } else {
                isVibrationOn = false;
            }
        }

        unlockScreen();

        try {
            if (FlashHandling.isFlashAvailable(context)) {
                if (((Utility.getFlashChoice() || Utility.isFlashEnable()) && (respondByRing == false || Utility.isSenstivityClicked()))) {
                    // isReadyToFlashDetect works as a one-shot latch: it is cleared after the
                    // first flash request, so later alerts do not toggle the torch again until
                    // flash(..., false) or pauseSong sets it back to true.
                    if (Utility.isReadyToFlashDetect) {
                        toggleFlash();


                    }
                    Utility.isReadyToFlashDetect = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In ring mode the listener is told that the alert has fired.
        if (sensitivityListener != null && respondByRing == true) {
            sensitivityListener.ringing();

        }


    }

    /**
     * When getFlashModeOption is true the torch blinks through FlashHandling; otherwise it stays
     * on.
     */
    private void toggleFlash() {
        if (Utility.getFlashModeOption()) {
            toggleBlinkingFlash();
        } else {
            toggleConstantFlash();
        }

    }

    private void toggleConstantFlash() {
        flash(context, true);
    }

    private void toggleBlinkingFlash() {
        try {
            // A new FlashHandling is made on each call; pauseSong stops it and drops the
            // reference.
            flashHandling = new FlashHandling(context);
            flashHandling.startBlinking();
            isFlashOn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Torch-only alert for clap-to-light: it wakes the screen and applies the same flash
     * conditions and latch as playSong, with no sound or vibration.
     */
    private void playTorroNixOption() {
        Log.d("quickAccessOptionLogger","inside the clap to light option");

        unlockScreen();

        try {
            if (FlashHandling.isFlashAvailable(context)) {
                if (((Utility.getFlashChoice() || Utility.isFlashEnable()) && (respondByRing == false || Utility.isSenstivityClicked()))) {
                    if (Utility.isReadyToFlashDetect) {

                        toggleFlash();
                        isFlashOn = true;

                    }
                    Utility.isReadyToFlashDetect = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sensitivityListener != null && respondByRing == true) {
            sensitivityListener.ringing();

        }
    }

    @Override
    public void flash(Context mContext, final boolean flashOn) {
        CameraManager camManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = camManager.getCameraIdList()[0];
            camManager.setTorchMode(cameraId, flashOn);
            if (!flashOn) {
                isFlashOn = false;
                Utility.isReadyToFlashDetect = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseSong() {

        Intent intent = new Intent(LockActivity.ACTION_FINISH);
        context.sendBroadcast(intent);
        isRingPlaying = false;

        if (SoundMeter.notificationManager != null) {
            notificationManager.cancel(0);
        }
        // The player is released only while it is playing; an idle player created earlier stays
        // assigned.
        if (mediaPlayerInstance != null && mediaPlayerInstance.isPlaying()) {
            mediaPlayerInstance.stop();
            mediaPlayerInstance.reset();
            mediaPlayerInstance.release();
            mediaPlayerInstance = null;
        }

        if (vibrator != null) {
            vibrator.cancel();
            isVibrationOn = false;
        }
        try {
            if (flashHandling != null) {
                flashHandling.stopBlinking();
                flashHandling = null;
            }
            isFlashOn = false;
            Utility.isReadyToFlashDetect = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        lockScreen();
        countOfClaps = 0;

        if (ScreenOnOffBroadCast.isScreenOn() && isSoundMeterOn) {
            pauseRecording();
        }
    }

    /**
     * stops the detection timer and releases the recorder
     */
    @Override
    public void pauseRecording() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timerTask != null) {
            // Cancelling the task stops further ticks from being posted to the Handler.
            timerTask.cancel();

        }
        // MediaRecorder.stop throws RuntimeException when no valid audio has been captured, for
        // example right after start; catching it lets reset and release still run.
        if (mRecorder != null && isSoundMeterOn) {

            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();


            }
            mRecorder.reset();
            mRecorder.release();
        }
        // Cleared in every case, so the next startRecording builds a new recorder.
        mRecorder = null;
        isSoundMeterOn = false;
        if (!isForMeasurement && !respondByRing) {
            isForMeasurement = false;
        }

    }

    /**
     * Releases the wake lock taken by unlockScreen, if it is held.
     */
    private void lockScreen() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Starts the detection loop. In a timed session it resets call and reports the starting
     * countdown; for example, with 250 ticks the listener first receives 250 / 50 = 5.
     */
    private void detectSound() {
        if (isForMeasurement || respondByRing) {
            call = 0;
            if (call % clapDivisor == 0) {
                if (sensitivityListener != null) {
                    sensitivityListener.countDownTimer((noOfCallRequiredInMeasurement - call) / clapDivisor, false);
                }
            }
        }
        maximumAmp = 0;

        runnable = new Runnable() {
            @Override
            public void run() {
                float ampThresholdSet;

                float ampSetDetector = 3.0f;

                // The threshold is compared against values in the same scaled units that
                // getAmplitude returns.
                if (tmpAmpChoice != DEFAULT_TMP_AMP_VALUE) {
                    ampThresholdSet = Utility.getAmpByFilter(tmpAmpChoice);
                } else {
                    ampThresholdSet = Utility.getTheAmpChoice();
                }
                Utility.getTheRingtoneTimeoutChoice();

                // When the recorder is gone, neither amplitudePrevious nor ampDetected changes on
                // this tick.
                if (mRecorder != null) {
                    amplitudePrevious = ampDetected;
                    ampDetected = getAmplitudeEMA();
                }

                // Starts the 600 ms reset window once at least one clap is counted and no window
                // is running.
                if (countOfClaps > 0 && !isClapTimerStarted) {
                    mCountDownTimerCountClaps.start();
                    isClapTimerStarted = true;
                }

                if (maximumAmp < ampDetected) {
                    maximumAmp = ampDetected;
                }

                // Shifts the history one slot; emaHistory[0] is the newest EMA value. Only slots 0
                // to 2 are read.
                for (int i = 3; i >= 0; i--) {
                    emaHistory[i + 1] = emaHistory[i];
                }
                emaHistory[0] = ampDetected;
                // Rise since the previous tick; a negative rise blocks normal detection below.
                // When the threshold is 3.0 or less, the rise check is switched off by forcing
                // diff to 1.
                float diff = ampDetected - amplitudePrevious;
                if (ampThresholdSet <= ampSetDetector) {
                    diff = 1;
                }

                // Timed-session bookkeeping: each tick uses up one unit of the budget, and the
                // listener is called on every tick. With 250 ticks, at call 200 tick becomes 50
                // and the listener gets 1; at call 250 pauseRecording runs, tick becomes 0, and
                // the listener gets 0 with isOver true.
                if (isForMeasurement || respondByRing) {
                    call += 1;
                    if (call >= noOfCallRequiredInMeasurement) {
                        pauseRecording();
                    }
                    if (call % clapDivisor == 0) {
                        tick = noOfCallRequiredInMeasurement - call;
                    }
                    boolean isOver = false;
                    if (tick == 0) {
                        isOver = true;
                    }
                    if (sensitivityListener != null) {
                        sensitivityListener.countDownTimer((tick) / clapDivisor, isOver);
                    }
                    if (sensitivityListener != null && respondByRing == false) {
                        if (ampDetected > ampThresholdSet) {
                            int devideBy = 100;
                            // Ratios of consecutive smoothed levels as percentages. Float division
                            // by a zero slot gives Infinity, which passes the test, or NaN when
                            // both slots are zero, which fails it.
                            final float average1 = (emaHistory[0] / emaHistory[1]) * devideBy;
                            final float average2 = (emaHistory[1] / emaHistory[2]) * devideBy;

                            AppLogger.d(TAG, "Amp detector " + emaHistory[0]);
                            AppLogger.d(TAG, "Amp detector " + emaHistory[1]);
                            AppLogger.d(TAG, "Amp detector " + average1);
                            AppLogger.d(TAG, "Amp detector " + emaHistory[1]);
                            AppLogger.d(TAG, "Amp detector " + emaHistory[2]);
                            AppLogger.d(TAG, "Amp detector " + average2);

                            // Measurement mode counts claps the same way but without the rise
                            // check; the fourth clap ends the session and passes the loudest
                            // smoothed level seen to soundMeasurement.
                            if (average2 > 600 || average1 > 600) {
                                if (mCountDownTimerCountClaps != null && (isClapTimerStarted)) {
                                    mCountDownTimerCountClaps.cancel();
                                    isClapTimerStarted = false;
                                }
                                countOfClaps++;
                                ampDetected = 1.0f;
                                emaHistory[1] = emaHistory[0];
                                AppLogger.d(TAG, "Amp detector " + ampDetected + " Need EMp " + ampThresholdSet + " Clap Number " + countOfClaps);
                                if (countOfClaps == NUMBER_OF_CLAPS_FOR_SETTING) {
                                    AppLogger.d(TAG, "Amp detector " + countOfClaps + "detected");
                                    pauseRecording();
                                    sensitivityListener.soundMeasurement(maximumAmp);
                                }
                            }
                        } else {
                            // Set on a measurement tick whose level stays at or below the
                            // threshold.
                            Utility.calledForConfirm = true;
                        }
                    }

                }
                Log.d("SoundMeter", "detected " + "ampDetected = " + ampDetected);
                Log.d("SoundMeter", "detected ampset = " + ampThresholdSet);

                // Normal and ring-mode detection needs a level above the threshold, a live
                // recorder, a rise that is not negative and no measurement session.
                if (ampDetected > ampThresholdSet && mRecorder != null && isSoundMeterOn && diff >= 0 && (isForMeasurement == false)) {

                    // a jump of more than 6x over the previous sample counts as a clap
                    int devideBy = 100;
                    // Example: a previous average of 0.2 and a reading of 8.0 give 0.5 × 8.0 + 0.5
                    // × 0.2 = 4.1, and 4.1 / 0.2 × 100 = 2050, which is above 600, so a clap is
                    // counted.
                    float average1 = (emaHistory[0] / emaHistory[1]) * devideBy;
                    float average = (emaHistory[1] / emaHistory[2]) * devideBy;
                    if (average > 600 || average1 > 600) {
                        if (mCountDownTimerCountClaps != null && (isClapTimerStarted)) {
                            mCountDownTimerCountClaps.cancel();
                            isClapTimerStarted = false;
                        }
                        countOfClaps++;
                        // Replacing the peak with 1.0 makes the next tick's rise test compare
                        // against 1.0 rather than the clap peak. Levelling the history keeps the
                        // next tick from counting this jump again as a second clap.
                        ampDetected = 1.0f;
                        emaHistory[1] = emaHistory[0];

                        AppLogger.d(TAG, "Amp detector  " + emaHistory[0]);
                        AppLogger.d(TAG, "Amp detector  " + emaHistory[1]);
                        AppLogger.d(TAG, "Amp detector average1" + average1);
                        AppLogger.d(TAG, "Amp detector average " + average);

                        AppLogger.d(TAG, "Amp detector " + ampDetected + " Need EMp " + ampThresholdSet + " Clap Number " + countOfClaps);
                        // The third clap within the rolling windows fires the alert. reactToSound
                        // resets countOfClaps itself once past its early returns; otherwise the
                        // reset timer clears it 600 ms later.
                        if (countOfClaps == NUMBER_OF_CLAPS) {
                            Log.d(TAG, "detected");

                            try {
                                reactToSound();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (sensitivityListener != null) {
                                sensitivityListener.countDownTimer(-1, true);
                            }
                            // Ring mode is a one-shot test: after the alert fires, recording stops
                            // and the instance returns to normal mode.
                            if (respondByRing && isSoundMeterOn) {
                                pauseRecording();
                                respondByRing = false;
                                if (sensitivityListener != null) {
                                    sensitivityListener.countDownTimer(-1, true);
                                }
                            }

                        }
                    }
                    AppLogger.d(TAG, "Amp detector Numberoutside " + emaHistory[0]);
                    AppLogger.d(TAG, "Amp detector  Numberoutside" + emaHistory[1]);
                    AppLogger.d(TAG, "Amp detector Numberoutside average1" + average1);
                    AppLogger.d(TAG, "Amp detector Numberoutside average" + average);
                    AppLogger.d(TAG, "Amp detector Numberoutside" + ampDetected + " Need EMp " + ampThresholdSet + " Clap Numberoutside " + countOfClaps);
                }
            }
        };
        // The Timer task only posts the runnable, so the detection work runs on the Handler's
        // thread, one tick at a time.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(runnable);
            }
        };
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, 0, 20);
    }


    /**
     * Pattern entries alternate off and on durations, starting with a 0 ms delay. Repeat index 1
     * loops from the first 500 ms buzz, so the phone buzzes for 500 ms and pauses for 1000 ms
     * until pauseSong cancels it.
     */
    private void startThePhoneVib() {
        vibrator = null;
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        if (vibrator != null) {

            vibrator.vibrate(new long[]{0,
                    500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000,
                    500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000,
                    500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000,
                    500}, 1);
            isVibrationOn = true;
        } else {
            Toast.makeText(context, R.string.vibration_not_support_txt, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * when detected sound, react: open an activity, play song, vibrator
     */
    private void reactToSound() {
        try {

            // Returns early, leaving countOfClaps unchanged, when Utility forbids a reaction. For
            // the music-player check it first posts the music-player notification through the
            // service.
            if (!Utility.canReactToSound(context)) {
                Log.d(TAG, "false react to sound");
                return;
            }

            if (!Utility.canReactOnMusicPlayer(context)) {
                if (parentService != null) {
                    parentService.createMusicPlayerNotification();

                }
                Log.d(TAG, "false react to sound  Music");
                return;
            }

            if (parentService!=null) {
                parentService.createPauseNotification();

                // Gives the service an activity reference, falling back from MainActivity.instance
                // to the context when that context is a MainActivity.
                if(parentService.activity==null) {
                    parentService.activity=MainActivity.instance;
                    if(parentService.activity==null) {
                        if(context instanceof MainActivity) {
                            parentService.activity=(MainActivity)context;
                        }

                    }
                }


            }



            countOfClaps = 0;
            Log.d(TAG, "responding");

            if (Utility.canShowLockActivity) {
                Utility.setLocaleConfig(context);

                // On Android 10 and later the code both posts a high-priority full-screen-intent
                // notification for LockActivity and starts LockActivity directly. On Android 12
                // and later a PendingIntent must state its mutability, hence FLAG_MUTABLE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    unlockScreen();
                    Intent intent = new Intent(context, LockActivity.class);
                    PendingIntent pendingIntent = null;
                    if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    }else{
                        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    Notification notification = new NotificationCompat.Builder(context, ForegroundService.CHANNEL_ID)
                            .setSmallIcon(Utility.getNotificationIcon())
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(context.getString(R.string.found_the_phone))
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory(NotificationCompat.CATEGORY_ALARM)
                            .setContentIntent(pendingIntent)
                            .setFullScreenIntent(pendingIntent, true)
                            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                            .setAutoCancel(true)
                            .build();

                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

                    notificationManager.notify(Utility.KEY_NOTIFICATION_PAUSE_DETECTION, notification);

                    Intent intent1 = new Intent(context, LockActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A distinct action on each alert keeps this Intent from matching earlier
                    // ones.
                    intent1.setAction(Long.toString(System.currentTimeMillis()));
                    context.startActivity(intent1);
                } else {
                    Intent intent = new Intent(context, LockActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction(Long.toString(System.currentTimeMillis()));
                    context.startActivity(intent);
                }

            }
            Log.d(TAG, "react to sound in");

            // At most one of the two playSong calls below runs: the first when vibration is
            // chosen, the second when it is not, and both need isRingPlaying to be false. The
            // else-if pauses recording, with the screen on only, when vibration is chosen or a
            // ring was already playing.
            isFromClap = false;
            if (isRingPlaying == false && Utility.getVibrationChoice(context)) {

                playSong();
                Log.d(TAG, "react to sound both");
                unlockScreen();
            }
            isFromClap = true;
            if (isRingPlaying == false && Utility.getVibrationChoice(context) == false) {
                Log.d(TAG, "playsong");
                playSong();

                unlockScreen();
                isReadyToDetect = false;
            } else if (isRingPlaying || Utility.getVibrationChoice(context)) {
                Log.d(TAG, "notplaysong" + isVibrationOn);
                if (ScreenOnOffBroadCast.isScreenOn()) {
                    pauseRecording();
                }
                isReadyToDetect = false;

            }

            // Stores the highest smoothed level of this detection as the new maximum when it beats
            // the stored one, notifies changedMaxAmpListener, then starts a fresh maximum.
            float maxAmpStored = Utility.getMaxAmplitude();

            if (maximumAmp > maxAmpStored) {
                Utility.detectNewChangeMax(maximumAmp);
                if (changedMaxAmpListener != null) {
                    com.pridevik.log.Log.d(TAG, "imaxchange");
                    changedMaxAmpListener.maxAmpChanged();
                }
            }
            maximumAmp = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one of ten ids, from 100000 to 100009.
     */
    private int generateRandomId() {
        Random random = new Random();
        int id = random.nextInt(10) + 100000;
        return id;
    }

    /**
     * Lazily creates one screen-bright wake lock that also turns the screen on, and acquires it
     * with no timeout, so it stays held until lockScreen releases it. Repeated calls do not stack,
     * because it is acquired only when not already held.
     */
    public void unlockScreen() {
        PowerManager powerManager = (PowerManager) context.getSystemService(context.POWER_SERVICE);
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag");
        }
        if (wakeLock != null && wakeLock.isHeld() == false) {
            wakeLock.acquire();

        }
    }

    /**
     * Maps the stored mode code to the static Utility flags: 17 sets sound only, 51 both, 61
     * neither, 34 vibration only, and 68 mirrors the ringer mode, so a silent ringer clears both.
     * Any other code leaves both flags as they were.
     */
    public void setPhoneForAlert(AudioManager audioManager, int mode) {

        switch (mode) {
            case 17: {
                Utility.isVibrationOn = false;
                Utility.isSoundOn = true;
                break;

            }
            case 51: {
                Utility.isVibrationOn = true;
                Utility.isSoundOn = true;
                break;

            }
            case 61: {
                Utility.isVibrationOn = false;
                Utility.isSoundOn = false;

                break;
            }
            case 34: {
                Utility.isVibrationOn = true;
                Utility.isSoundOn = false;
                break;
            }
            case 68: {
                // follow the phone's current ringer mode
                Utility.isVibrationOn = audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
                Utility.isSoundOn = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
            }
        }
    }


    /**
     * getMaxAmplitude returns the peak since the previous call, from 0 to 32767 for 16-bit input,
     * so dividing by 2700 gives about 0 to 12.1. A missing recorder or any exception yields 0.
     */
    public float getAmplitude() {

        try {
            if (mRecorder != null) {
                Log.d("ampDetectLogger", "inside the postive case ");
                return (mRecorder.getMaxAmplitude() / 2700.0f);

            } else {
                Log.d("ampDetectLogger", "inside the recorder null case ");
                return 0f;
            }

        } catch (Exception e) {
            Log.d("ampDetectLogger", "inside the exception case ");
            e.printStackTrace();
            return 0f;
        }
    }

    /**
     * Blends the new reading into mEMA: a steady input of 4.0 from a start of 0 gives 2.0, 3.0 and
     * then 3.5, so a sudden peak shows at half strength on its first tick.
     */
    public float getAmplitudeEMA() {
        double amp = getAmplitude();
        mEMA = (float) ((EMA_FILTER * amp) + (1.0f - EMA_FILTER) * mEMA);
        Log.d("ampDetectLogger", "inside the value case " + amp + " " + mEMA + " " + EMA_FILTER * mEMA + " " + EMA_FILTER * amp);
        return mEMA;
    }

    @Override
    public void setSensitivityMeasurementListener(SensitivityListener sensitivityListener) {
        this.sensitivityListener = sensitivityListener;
    }

    /**
     * Starts a timed session on the shared instance. It returns null without changing anything if
     * the meter is already on, and throws for budgets under 3000 ms. Because getInstance has just
     * cleared both mode flags, exactly one mode is set: ring mode when respondByRing is true,
     * measurement mode otherwise.
     */
    public static SoundMeter configureSensitivity(Context context, SensitivityListener sensitivityListener, float millis, boolean respondByRing) {
        if (isSoundMeterOn) {
            return null;
        }
        if (millis < 3000) {
            throw new RuntimeException("SoundMeter: Millisec should not less than 3000 in configureSensitivity()");
        }
        SoundMeter instance = SoundMeter.getInstance(context);
        // One tick every 20 ms, so the budget is millis / 20; for example, 5000 ms gives 250 ticks.
        instance.noOfCallRequiredInMeasurement = (int) (millis / 20f);
        // tick starts at the full budget, so the reports before the first multiple of 50 show the
        // whole duration; 3000 ms gives 150 ticks and a first report of 3.
        instance.tick = instance.noOfCallRequiredInMeasurement;
        if (respondByRing) {
            instance.respondByRing = respondByRing;
            Log.d("soundsense", "soundmeterconfigursensvity");
        } else {
            instance.isForMeasurement = true;
            Log.d("soundsense", "forMeasurement");
        }
        instance.setSensitivityMeasurementListener(sensitivityListener);
        instance.startRecording();
        return instance;
    }

    /**
     * Releases the recorder only while the meter is running; otherwise it does nothing.
     */
    public static void cancelConfiguration() {
        if (isSoundMeterOn && sharedInstance != null) {

            sharedInstance.pauseRecording();
        }
    }

    public static boolean isMeasuring() {
        return isSoundMeterOn;
    }

    @Override
    public Boolean isMeasuringSound() {

        return isMeasuring();
    }

    /**
     * Goes through getInstance, so it also resets the mode flags and maximumAmp.
     */
    public static void setNotifyAmpChangeListener(NotifyMaxAmpChoice changedMaxAmpListener, Context context) {
        SoundMeter instance = SoundMeter.getInstance(context);
        instance.changedMaxAmpListener = null;
        instance.changedMaxAmpListener = changedMaxAmpListener;
    }

    /**
     * Only drops the shared reference; the next getInstance builds a new instance bound to the
     * Context it is given.
     */
    @Override
    public void destroy() {
        sharedInstance = null;
    }

    /**
     * Callback that reactToSound fires when it stores a new maximum level.
     */
    public interface NotifyMaxAmpChoice {
        void maxAmpChanged();
    }


}
