/*
 * Listens to the microphone for whistles and, when one is heard, raises an alert made of a looping
 * tone, vibration, flashlight and a lock-screen activity. A single shared instance owns an
 * AudioRecord. startRecording sets it up, then detectSound schedules a 40 ms timer that posts a
 * runnable to a Handler. That runnable reads one frame through getFrameBytes, drops quiet frames
 * against a sensitivity threshold and passes loud ones to the whistle detector. A detected whistle
 * goes to reactToSound, which calls playSong and may stop listening; pauseRecording and pauseSong
 * undo this and call each other. configureSensitivity runs the same loop for a fixed number of
 * ticks to measure or test sensitivity, and reports through a SensitivityListener.
 */
package com.lorlavan.claptofind;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lorlavan.claptofind.ScreenOnOffBroadCast.ScreenOnOffBroadCast;
import com.lorlavan.claptofind.interfaces.HandleBothSoundMeterInstance;
import com.lorlavan.claptofind.interfaces.SensitivityListener;
import com.pridevik.log.AppLogger;
import com.musicg.api.WhistleApi;
import com.musicg.wave.WaveHeader;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton detector. Fields such as isForMeasurement, maximumAmp, isRingPlaying, isVibrationOn,
 * isFlashOn and parentService are used here but are inherited from HandleBothSoundMeterInstance.
 */
public class SoundMeterWTF extends HandleBothSoundMeterInstance {
    private static final String TAG = SoundMeterWTF.class.getSimpleName();
    /**
     * One detected whistle is enough: the frame loop calls reactToSound once numWhistles reaches
     * this count.
     */
    private static final int NUMBER_OF_WHISTLE = 1;
    /**
     * Length in milliseconds of mCountDownTimerCountClaps; when it finishes it clears
     * countOfWhistles and isWhistleTimerStarted.
     */
    private static final int DELAY_FOR_CLAP_RESET = 600;
    private static final String SOUND_CHECKBOX_PREFERENCE = "sound_checkbox_preference";
    private static final String VIBRATION_CHECKBOX_PREFERENCE = "vibration_checkbox_preference";
    private static final String FLASH_CHECKBOX_PREFERENCE = "flash_checkbox_preference";
    /**
     * Created lazily by getInstance and kept for the life of the process, so every caller shares
     * one recorder and one set of flags.
     */
    private static SoundMeterWTF sharedInstance = null;
    /**
     * Sensitivity used by getFrameBytes; -1 means fall back to the saved value from
     * Utility.getProgressWTF().
     */
    public static int sensitivityProgress = -1;

    public ForegroundService parentService1;
    /**
     * Static, so isMeasuring() can report it without an instance. It is set in startRecording and
     * cleared by pauseRecording and stopSong, and configureSensitivity refuses to start while it
     * is true.
     */
    public static boolean isSoundMeterOn = false;
    /**
     * Set true after a loud frame that was not a whistle, and false after a quiet frame.
     */
    static boolean isStarted = false;
    public static final String KEY_REMOVE_NOTIFICATION = "com.lorlavan.whistletofind.soundMeter.pausesound";
    public static NotificationManagerCompat notificationManager;
    private NotifyMaxAmpChoice changedMaxAmpListener;
    private WhistleApi whistleApi;

    private WaveHeader waveHeader;

    public boolean isRecording;
    private boolean respondByRing = false;
    private FlashHandling flashHandling = null;
    /**
     * Length of a measurement or ring test in 40 ms ticks; configureSensitivity replaces this
     * default with milliSec / 40.
     */
    private int noOfCallRequiredInMeasurement = 10;
    /**
     * Ticks counted so far in the current measurement; detectSound resets it to 0 before the timer
     * starts.
     */
    private int call = 0;


    private float mEMA = 0.0f;
    private static final double EMA_FILTER = 0.5;
    /**
     * Ticks per second. At one tick every 40 ms, 25 ticks make one second, so remaining ticks
     * divided by 25 gives the seconds shown in the countdown.
     */
    private final static int whistleDivisor = 25;
    private int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
    private int numWhistles;
    Vibrator vibrator;
    Runnable runnable;
    Handler mHandler;
    TimerTask timerTask;
    boolean isWhistleTimerStarted;
    boolean canReturnNull;
    float amplitudePrevious;
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    private AudioRecord mRecorder;
    private int sampleRate = 44100;
    /**
     * Bytes read per tick. 2048 bytes are 1024 samples of 16-bit mono audio, about 23 ms at 44100
     * Hz.
     */
    private int frameByteSize = 2048;
    byte[] buffer;
    /**
     * Sliding window of the last whistleCheckLength frame results. Each tick removes the oldest
     * entry and appends the newest, so its size stays at three.
     */
    private LinkedList<Boolean> whistleResultList = new LinkedList<>();
    private int whistleCheckLength = 3;
    private int whistlePassScore = 3;
    int countOfWhistles;
    Context context;
    SharedPreferences sharedPreferences;
    private boolean isSound;
    private boolean isFlash;
    private boolean isVibration;
    CountDownTimer mCountDownTimerCountClaps;
     float ampDetected;
    CountDownTimer countDownTimer;
    boolean isReadyToDetect = true;
    private SensitivityListener sensitivityListener = null;
    PowerManager.WakeLock wakeLock;
    MediaPlayer mediaPlayerInstance;
    private boolean forTheFirstTime = true;
   boolean isFromWhistle;
    /**
     * Reads the sound and flash preferences once, defaulting to true, and copies the sound and
     * vibration choices into Utility's static flags. Because the instance is a singleton, this
     * runs only for the first getInstance call and keeps that call's Context.
     */
    private SoundMeterWTF(Context context) {


        this.context = context;

        // The Handler binds to the looper of the thread that builds the instance, so every frame
        // runnable from detectSound runs on that thread.
        mHandler = new Handler();

        countOfWhistles = 0;


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        isSound = sharedPreferences.getBoolean(SOUND_CHECKBOX_PREFERENCE, true);
        isFlash = sharedPreferences.getBoolean(FLASH_CHECKBOX_PREFERENCE, true);

        isVibration = Utility.getVibrationChoice(context);
        Utility.isVibrationOn = isVibration;
        Utility.isSoundOn = isSound;

    }

    /**
     * Builds the AudioRecord only when none exists. Each sample rate with a positive minimum
     * buffer size creates a recorder, and the read buffer is always frameByteSize bytes regardless
     * of that minimum. Without RECORD_AUDIO permission the method returns at once and skips the
     * whistle API setup, so startRecording tries again on a later start. Exceptions while building
     * are printed and swallowed.
     */
    public void initializeAudioRecorder(Boolean fromStartRecording) {
        try {
            if (mRecorder == null) {

                // every supported rate replaces the recorder, so the last supported one is kept
                for (int sampleRate : new int[]{8000, 11025, 16000, 22050, 44100}) {
                    int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfiguration, audioEncoding);
                    if (bufferSize > 0) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                            return;
                        mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfiguration, audioEncoding, bufferSize);
                        buffer = new byte[frameByteSize];
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The WhistleApi needs the recorder's format, so it is created only after the recorder.
        if (fromStartRecording) {
            initializeWhistleApi();
        }

    }

    /**
     * Creates the WaveHeader and WhistleApi once, from the recorder's encoding, channel layout and
     * sample rate. Later calls do nothing while waveHeader is set. It requires mRecorder to be
     * non-null.
     */
    public void initializeWhistleApi() {
        // Stays 0 if the recorder reports neither 16-bit nor 8-bit PCM.
        int bitsPerSample = 0;
        if (waveHeader == null) {

            if (mRecorder.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) {
                Log.d("soundsense", "in start whistle");
                bitsPerSample = 16;
            } else if (mRecorder.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT) {
                Log.d("soundsense", "in start whistle 8");
                bitsPerSample = 8;
            }

            // Mono maps to one channel; any other configuration is written as 0.
            int channel = mRecorder.getChannelConfiguration() == AudioFormat.CHANNEL_IN_MONO ? 1 : 0;

            waveHeader = new WaveHeader();
            waveHeader.setChannels(channel);
            waveHeader.setBitsPerSample(bitsPerSample);
            waveHeader.setSampleRate(mRecorder.getSampleRate());
            whistleApi = new WhistleApi(waveHeader);

        }


    }

    /**
     * Returns the shared instance and resets measurement mode, ring mode and the peak amplitude on
     * every call. A caller that wants a mode must therefore set it after this call, as
     * configureSensitivity does.
     */
    public static SoundMeterWTF getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new SoundMeterWTF(context);
        }
        sharedInstance.isForMeasurement = false;
        sharedInstance.respondByRing = false;
        sharedInstance.maximumAmp = 0;
        return sharedInstance;
    }

    @Override
    public void startRecording() {
        com.pridevik.log.Log.d("soundsense", "in start recording");
        AppLogger.d(TAG, "in start recording");
        try {
            // The recorder and whistle API are set up on the first start; a later start rebuilds a
            // missing recorder, and the whistle API too if it was never made (no microphone
            // permission at the first start).
            if (forTheFirstTime) {
                Log.e("ChekingISForFirstTime", "startRecording: checking is for the first time");
                initializeAudioRecorder(true);
                forTheFirstTime = false;
            }
            com.pridevik.log.Log.d("ChekingISForFirstTime", "inside recording");
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebuilds a recorder that was never created; the whistle API is requested only if it is
        // still missing.
        if (mRecorder == null) {
            initializeAudioRecorder(whistleApi == null);

        }


        if (mRecorder != null) {
            // AudioRecord.startRecording throws on an uninitialized recorder, for example when the
            // device rejected the parameters, so that state is skipped.
            if (mRecorder.getState() != AudioRecord.STATE_UNINITIALIZED) {
                mRecorder.startRecording();
            }

        }

        // Set even when no recorder exists, so isMeasuring() reports true whenever a start was
        // attempted.
        isSoundMeterOn = true;

        mEMA = 0.0f;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Utility.getTheAlertModeChoice() decides which of sound and vibration setPhoneForAlert
        // turns on.
        int alertMode = Utility.getTheAlertModeChoice();

        setPhoneForAlert(audioManager, alertMode);


        // Without a recorder no frame timer is scheduled, so nothing is detected until a later
        // start succeeds.
        if (mRecorder != null)
            detectSound();
        // Replaced on each start. The runnable starts it only when countOfWhistles is above zero,
        // and its onFinish after 600 ms clears the count so the next whistle begins a fresh
        // sequence.
        mCountDownTimerCountClaps = new CountDownTimer(DELAY_FOR_CLAP_RESET, 50) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {


                countOfWhistles = 0;
                isWhistleTimerStarted = false;
                mCountDownTimerCountClaps.cancel();
            }
        };


    }

    /**
     * Raises the alert in order: sound, vibration, flash, then the ringing callback in ring mode.
     * When the active feature is whistle-to-light and no sensitivity test is running, only the
     * flash part runs. The sensitivity-test path needs Utility.isSoundEnable() to build and start
     * the tone. The normal path needs the ringer in normal mode or the app auto-started before it
     * starts playback.
     */
    public void playSong() {

        Log.d("quickAccessOptionLogger", "option is sound meter WTF" + Utility.getWhichFeatureIsActive());
        if (Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation() && !Utility.isSenstivityClicked()) {

            playWhistleToLightOption();
            return;
        } else {
            Log.d("quickAccessOptionLogger","inside the whistle to find  option");
        }


        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Stores the current music volume before Utility.volumeChange changes it, so it can be
        // restored later.
        Utility.setTheVolChoiceOnPhone(context, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));


        //----------------Sound----------------------//
        AppLogger.d(TAG, "soundOn " + String.valueOf(Utility.canReactToSound(context)));

        Uri selectedSong = Uri.parse(Utility.getTheSongSelected());


        // True when the ringer is in normal mode or the app was auto-started; the normal path will
        // not start the tone otherwise.
        boolean canChangeVolume = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL || Utility.isAutoStarted(context);


        // Clears the reference before building, so each call creates a new player when sound is
        // chosen.
        mediaPlayerInstance = null;
        if (Utility.isSenstivityClicked()) {

            if ((Utility.getSoundChoice(context) || respondByRing) && mediaPlayerInstance == null && Utility.isSoundEnable()) {

                AppLogger.d(TAG, "soundOn1");
                mediaPlayerInstance = MediaPlayer.create(context, selectedSong);


                // MediaPlayer.create returns null when it cannot prepare the source, so one more
                // attempt is made with the same URI.
                if (mediaPlayerInstance == null) {

                    try {
                        Uri theSelectedSong = Uri.parse(Utility.getTheSongSelected());
                        mediaPlayerInstance = MediaPlayer.create(context, theSelectedSong);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mediaPlayerInstance != null) {
                    // The stream type is set before start, so the tone plays on the music stream
                    // whose volume was just saved and changed.
                    mediaPlayerInstance.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    Utility.volumeChange(context, Utility.getTheVolChoiceApp());

                }

            }


            if (Utility.getSoundChoice(context) || Utility.isSenstivityClicked()) {
                // isRingPlaying prevents a second start while the tone is already looping;
                // pauseSong clears it.
                if (!isRingPlaying) {
                    if ((mediaPlayerInstance != null) && !mediaPlayerInstance.isPlaying() && Utility.isSoundEnable()) {

                        AppLogger.d(TAG, "soundstart");
                        mediaPlayerInstance.setLooping(true);

                        mediaPlayerInstance.start();
                        isRingPlaying = true;
                        Utility.soundOnOff = true;

                    }
                }
            }
        } else {

            if ((Utility.getSoundChoice(context) || respondByRing) && mediaPlayerInstance == null) {

                AppLogger.d(TAG, "soundOn1");
                mediaPlayerInstance = MediaPlayer.create(context, selectedSong);


                if (mediaPlayerInstance == null) {

                    try {
                        Uri theSelectedSong = Uri.parse(Utility.getTheSongSelected());
                        mediaPlayerInstance = MediaPlayer.create(context, theSelectedSong);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mediaPlayerInstance != null) {
                    mediaPlayerInstance.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    Utility.volumeChange(context, Utility.getTheVolChoiceApp());

                }

            }


            if (Utility.getSoundChoice(context)) {
                if (!isRingPlaying) {
                    if ((mediaPlayerInstance != null) && !mediaPlayerInstance.isPlaying() && canChangeVolume) {

                        AppLogger.d(TAG, "soundstart");
                        mediaPlayerInstance.setLooping(true);
                        mediaPlayerInstance.start();
                        isRingPlaying = true;
                        Utility.soundOnOff = true;

                    }
                }
            }

        }

        //----------------Sound end----------------------//


        //---------------vibration start-------------------//

        if (Utility.isSenstivityClicked()) {
            // During a sensitivity test, vibration starts only when
            // MainActivity.isLightOptionWhistle is 0.
            if (MainActivity.isLightOptionWhistle == 0) {
                if ((Utility.getVibrationChoice(context) || Utility.isVibrationEnable()) && (!respondByRing || Utility.isSenstivityClicked())) {

                    startThePhoneVib();

                } else {
                    isVibrationOn = false;
                }
            } else {
                isVibrationOn = false;
            }
        } else {

            if ((Utility.getVibrationChoice(context) || Utility.isVibrationEnable()) && (!respondByRing || Utility.isSenstivityClicked())) {


                startThePhoneVib();
            } else {
                isVibrationOn = false;
            }

        }


        //---------------vibration end-------------------//


        //-------------------Flash start---------------------//
        try {

            AppLogger.d(TAG, "flashHandling" + Utility.getFlashChoice());
            if (FlashHandling.isFlashAvailable(context) && (Utility.isFlashEnable() || Utility.getFlashChoice()) && (!respondByRing || Utility.isSenstivityClicked())) {
                // Utility.isReadyToFlashDetect lets the flash switch on once per alert. It is
                // cleared here and set again by pauseSong or by turning the torch off, so repeated
                // calls do not toggle it again.
                if (Utility.isReadyToFlashDetect) {

                    toggleFlash();
                    isFlashOn = true;
                    Log.d("flashsense", "flash");
                }
                Utility.isReadyToFlashDetect = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //-------------------Flash end---------------------//
        if (sensitivityListener != null && respondByRing) {
            Log.d("soundsense", "ringing");
            sensitivityListener.ringing();
        }
    }

    /**
     * In blink mode a new FlashHandling takes over the flash and blinks until pauseSong stops it.
     * Otherwise the torch is simply turned on.
     */
    private void toggleFlash() {
        if (Utility.getFlashModeOption()) {
            flashHandling = new FlashHandling(context);
            flashHandling.startBlinking();
        } else {

            flashOperation(context, true);
        }

    }

    /**
     * Runs only the flash and ring-callback parts of playSong, for the whistle-to-light feature.
     */
    private void playWhistleToLightOption() {
        Log.d("quickAccessOptionLogger", "inside the whistle  to light  option");
        try {

            AppLogger.d(TAG, "flashHandling" + Utility.getFlashChoice());
            if (FlashHandling.isFlashAvailable(context) && (Utility.isFlashEnable() || Utility.getFlashChoice()) && (!respondByRing || Utility.isSenstivityClicked())) {
                if (Utility.isReadyToFlashDetect) {

                    toggleFlash();
                    isFlashOn = true;
                    Log.d("flashsense", "flash");
                }
                Utility.isReadyToFlashDetect = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //-------------------Flash end---------------------//
        if (sensitivityListener != null && respondByRing) {
            Log.d("soundsense", "ringing");
            sensitivityListener.ringing();
        }
    }

    @Override
    public void pauseSong() {

        Intent intent = new Intent(LockActivity.ACTION_FINISH);
        context.sendBroadcast(intent);

        isRingPlaying = false;

        if (notificationManager != null) {
            notificationManager.cancel(0);
        }


        // A player that exists but is not playing is left as is; only a playing one is stopped and
        // released.
        if (mediaPlayerInstance != null) {
            if (mediaPlayerInstance.isPlaying()) {
                mediaPlayerInstance.stop();
                mediaPlayerInstance.reset();
                mediaPlayerInstance.release();
                mediaPlayerInstance = null;
            }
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
        // Clears any partial whistle sequence so the next detection starts from zero.
        countOfWhistles = 0;
        if ((ScreenOnOffBroadCast.isScreenOn()) && isSoundMeterOn) {
            Log.e("stop", "songP");
            pauseRecording();
        }

    }

    @Override
    public void pauseRecording() {


        Log.e("soundOnOff", "" + Utility.soundOnOff);

        Utility.soundOnOff = false;


        AppLogger.d("Call service", "In side PauseRecording");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancelling the TimerTask ends the 40 ms posts, but a runnable already posted to the
        // Handler still runs once.
        if (timerTask != null) {
            timerTask.cancel();
        }

        if ((mRecorder != null) && (isSoundMeterOn)) {
            // AudioRecord.stop throws IllegalStateException on a recorder that was never
            // initialized; that is a RuntimeException and is ignored here.
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {

            }
        }
        // Cleared before pauseSong so that pauseSong's own isSoundMeterOn check fails and it does
        // not call back into this method.
        isSoundMeterOn = false;


        if (!isForMeasurement && !respondByRing) {
            pauseSong();
        }

        isForMeasurement = false;


    }

    /**
     * Stops listening like pauseRecording but never calls pauseSong, so any tone, vibration or
     * flash already started keeps going. reactToSound uses it before showing the lock activity.
     */
    public void stopSong() {


        Log.e("soundOnOff", "" + Utility.soundOnOff);

        Utility.soundOnOff = false;


        AppLogger.d("Call service", "In side PauseRecording");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }

        if ((mRecorder != null) && (isSoundMeterOn)) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {

            }
        }
        isSoundMeterOn = false;


        isForMeasurement = false;


    }


    /**
     * Releases the wake lock taken by unlockScreen so the screen may turn off again; does nothing
     * when none is held.
     */
    private void lockScreen() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();

    }

    /**
     * Resets the whistle count and refills the window with whistleCheckLength false entries, so
     * detection starts with no history.
     */
    private void initBuffer() {
        numWhistles = 0;
        whistleResultList.clear();
        for (int i = 0; i < whistleCheckLength; i++) {
            whistleResultList.add(false);
        }
    }

    /**
     * Reads one frame into the shared buffer and returns that same array when the frame is loud
     * enough, or null when it is quiet. The returned array is overwritten on the next read, so
     * callers must use it before the next tick.
     */
    public byte[] getFrameBytes() {
        if (mRecorder != null)
            mRecorder.read(buffer, 0, frameByteSize);

        // Analyze Sound.
        int total = 0;
        // Each step combines a byte pair into a short and adds its absolute value, giving 1024
        // values for a 2048-byte frame.
        for (int i = 0; i < frameByteSize; i += 2) {
            total += Math.abs((short) ((buffer[i]) | buffer[i + 1] << 4));
        }

        AppLogger.d(TAG, "total" + total);


        int progressValue = sensitivityProgress;

        if (progressValue == -1) {
            progressValue = Utility.getProgressWTF();
        }

        AppLogger.d(TAG, "progressValue" + progressValue);
        // Measurement ignores the saved sensitivity and uses 100, the lowest threshold, so the
        // quietest sounds get through.
        if (isForMeasurement) {

            progressValue = 100;

        }


        // Integer division by 2048 and then by 2 gives total / 4096; for example, a total of 81920
        // yields 20.
        float averageAbsValue = total / frameByteSize / 2;

        AppLogger.d(TAG, "averageAbsValue " + averageAbsValue + " sensitiviy flag ");

        // A frame counts as quiet when its average falls below 10 + (100 - progress) * 18 / 100 in
        // integer math. Progress 100 gives 10, 50 gives 19 and 1 gives 27, so a higher sensitivity
        // passes quieter frames. Progress 0 treats every frame as quiet.
        if (progressValue == 0) {
            canReturnNull = true;
        } else
            canReturnNull = averageAbsValue < 10 + ((100 - progressValue) * 18 / 100);

        if (canReturnNull) {

            AppLogger.d(TAG, "canReturnNull" + String.valueOf(canReturnNull));
            return null;
        } else {
            AppLogger.d(TAG, "buffer" + String.valueOf(buffer));
            return buffer;
        }
    }


    /**
     * Starts the detection loop. It resets the peak and the window, builds the per-frame runnable
     * and schedules a TimerTask that posts it to mHandler every 40 ms with no initial delay. In
     * measurement or ring mode it first resets the tick counter and sends the starting countdown.
     */
    private void detectSound() {
        Log.e("isSoundDetectionON", "detectSound: isSoundDeectionOn");
        if (isForMeasurement || respondByRing) {
            com.pridevik.log.Log.d("soundsense", "detectSound");


            call = 0;
            if (call % whistleDivisor == 0) {

                if (sensitivityListener != null) {
                    // With call at 0 this is the full length in seconds; for example, 250 ticks
                    // give 10.
                    int seconds = (noOfCallRequiredInMeasurement - call) / whistleDivisor;
                    sensitivityListener.countDownTimer(seconds, false);
                    com.pridevik.log.Log.d("soundsense", "countDown");
                }

            }


        }


        maximumAmp = 0;


        initBuffer();
        runnable = new Runnable() {
            // Kept across ticks; a quiet frame leaves the previous result in place.
            boolean isWhistle = false;

            @Override
            public void run() {

                // Runs on mHandler's thread. A null frame means the frame was below the
                // sensitivity threshold.
                byte[] theBuffer = getFrameBytes();

                if (theBuffer != null) {

                    isWhistle = whistleApi.isWhistle(theBuffer);
                    // Both branches drop the oldest entry, and adding the new result keeps the
                    // window at whistleCheckLength entries.
                    Boolean firstInWhistleBufferList = whistleResultList.getFirst();
                    if (firstInWhistleBufferList) {
                        whistleResultList.removeFirst();
                    } else {
                        whistleResultList.removeFirst();
                    }
                    whistleResultList.add(isWhistle);
                    if (isWhistle) {
                        numWhistles++;
                    }
                    if (!isWhistle) {
                        isStarted = true;
                    }

                } else {
                    isStarted = false;
                    Boolean firstInWhistleBufferList = whistleResultList.getFirst();
                    if (firstInWhistleBufferList) {
                        whistleResultList.removeFirst();
                    } else {
                        whistleResultList.removeFirst();
                    }

                    whistleResultList.add(false);
                }
                // Starts the 600 ms reset timer once per sequence; isWhistleTimerStarted keeps it
                // from being restarted on every tick.
                if (countOfWhistles > 0 && !isWhistleTimerStarted) {
                    mCountDownTimerCountClaps.start();
                    isWhistleTimerStarted = true;
                }


                // Measurement and ring tests count ticks and stop themselves after
                // noOfCallRequiredInMeasurement ticks.
                if (isForMeasurement || respondByRing) {
                    com.pridevik.log.Log.d("soundsense", "measure" + numWhistles);
                    call++;
                    Log.e("CheckingInside", "run: checking  is find inside " + (sensitivityListener != null) + (respondByRing) + (Utility.fromConfirm));
                    // The running whistle count goes to the listener only in measurement mode, and
                    // only while Utility.fromConfirm is false.
                    if (sensitivityListener != null && (!respondByRing && !Utility.fromConfirm)) {
                        Log.e("CheckingInside", "run: checking  is find inside ");
                        sensitivityListener.soundMeasurement(numWhistles);

                    }

                    // pauseRecording cancels the TimerTask, so no further ticks are scheduled
                    // after this one.
                    if (call >= noOfCallRequiredInMeasurement) {

                        pauseRecording();
                    }
                    // Every 25 ticks the listener gets the seconds left. For example, with 250
                    // ticks, call 225 sends 1, and call 250 sends 0 with isLast true.
                    if ((call % whistleDivisor) == 0) {

                        if (sensitivityListener != null) {
                            boolean isLast = noOfCallRequiredInMeasurement - call == 0;
                            int second = (noOfCallRequiredInMeasurement - call) / whistleDivisor;
                            Log.v("sundsense: ", second + "");
                            sensitivityListener.countDownTimer(second, isLast);
                        }

                    }


                }

                AppLogger.d(TAG, "outside is whistle " + isWhistle + "Number of whistle " + numWhistles);
                // Reactions need a live recorder and the meter on, and never happen during
                // measurement.
                if (mRecorder != null && isSoundMeterOn && !isForMeasurement) {
                    if (isWhistle) {

                        // A whistle cancels a pending reset timer so an ongoing sequence is not
                        // cleared.
                        if (mCountDownTimerCountClaps != null && isWhistleTimerStarted) {
                            mCountDownTimerCountClaps.cancel();
                            isWhistleTimerStarted = false;

                        }
                        ampDetected = 1.0f;
                        AppLogger.d(TAG, "inside is whistle " + isWhistle + "Number of whistle " + numWhistles);
                        // Clearing the window before reactToSound means the next alert needs a new
                        // whistle. isWhistle is reset so the kept result cannot fire again on a
                        // quiet tick.
                        if (numWhistles >= NUMBER_OF_WHISTLE) {


                            initBuffer();
                            com.pridevik.log.Log.d("soundsense", "react to sound");
                            reactToSound();
                            isWhistle = false;

                            // A ring test ends at the first detection: listening stops, ring mode
                            // is cleared, and a countdown of -1 with isLast true is sent to the
                            // listener.
                            if ((respondByRing) && (isSoundMeterOn)) {

                                pauseRecording();
                                respondByRing = false;
                                if (sensitivityListener != null) {
                                    sensitivityListener.countDownTimer(-1, true);
                                }

                            }


                        }


                    }

                }
            }


        };


        timerTask = new TimerTask() {

            @Override
            public void run() {

                mHandler.post(runnable);
            }
        };
        // The Timer is local and only the TimerTask is kept, so cancelling timerTask in
        // pauseRecording or stopSong is what stops the posts.
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, 0, 40);
    }

    /**
     * Gets the system Vibrator and plays a pattern that alternates 500 ms of vibration with 1000
     * ms of rest, repeating from index 1 until pauseSong cancels it.
     */
    private void startThePhoneVib() {
        vibrator = null;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {

            long[] pattern = {0,
                    500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000,
                    500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000,
                    500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000,
                    500};

            vibrator.vibrate(pattern, 1);
            isVibrationOn = true;

        } else {
            Toast.makeText(context, "This device does not support vibrate", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Handles a detected whistle. It returns early when reacting is disabled, when the music
     * player must be brought forward first, or when an alert is already sounding. Otherwise it
     * starts the alert with playSong, wakes the screen, may stop listening, shows LockActivity if
     * allowed and records a new peak amplitude.
     */
    private void reactToSound() {

        AppLogger.d(TAG, "react to sound out " + String.valueOf(Utility.canReactToSound(context)));
        if (!Utility.canReactToSound(context)) {
            return;
        }


        //---------------start is to move music player to foreground-----------//
        if (!Utility.canReactOnMusicPlayer(context)) {
            // Posts the music player notification instead of alerting, then stops.
            if (parentService != null) {
                parentService.createMusicPlayerNotification();

            }
            return;
        }
        //---------------end is to move music player to foreground-----------//


        if (parentService != null && !Utility.soundOnOff) {
            parentService.createPauseNotification();

        }

        // playSong sets Utility.soundOnOff and pauseRecording and stopSong clear it, so a second
        // whistle while the tone plays does nothing more.
        if (Utility.soundOnOff) {
            return;
        }


        countOfWhistles = 0;

        isFromWhistle = false;


        // Starts the alert only if neither tone nor vibration is already active.
        if (!isRingPlaying && !isVibrationOn) {
            playSong();
            unlockScreen();

        }

        // This check runs after the first playSong. If the tone started, isRingPlaying is true and
        // control goes to the else branch, which stops listening when the screen is on. If nothing
        // started and vibration is off, playSong is tried once more.
        if (!isRingPlaying && !Utility.getVibrationChoice(context)) {
            playSong();
            unlockScreen();


            isReadyToDetect = false;

        } else if (isRingPlaying || Utility.getVibrationChoice(context)) {
            if ((ScreenOnOffBroadCast.isScreenOn())) {
                pauseRecording();
            } else {
                Log.d(TAG, "reactToSound: need to be implemented");
            }


            isReadyToDetect = false;
        }

        // stopSong halts listening, without stopping the alert, before the lock activity comes up.
        if (Utility.canShowLockActivity) {
            Utility.setLocaleConfig(context);
            stopSong();


            // From Android 10, background activity starts are restricted, so the launch goes with
            // a full-screen-intent notification on the service channel. Older versions start
            // LockActivity directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent startIntent = new Intent(context.getApplicationContext(), LockActivity.class);
                PendingIntent startActivityPendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startActivityPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    startActivityPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), ForegroundService.CHANNEL_ID)
                        .setSmallIcon(Utility.getNotificationIcon())
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.found_the_phone))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setContentIntent(startActivityPendingIntent)

                        .setFullScreenIntent(startActivityPendingIntent, true)

                        .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                        .setAutoCancel(true);


                Notification notification = notificationBuilder.build();
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                notificationManager.notify(Utility.KEY_NOTIFICATION_PAUSE_DETECTION_WTF, notification);

                Intent lockIntent = new Intent(parentService, LockActivity.class);
                // A unique action taken from the current time makes each Intent distinct.
                lockIntent.setAction(Long.toString(System.currentTimeMillis()));
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Context that
                // is not an Activity.
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);
            } else {
                Intent lockIntent = new Intent(context, LockActivity.class);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                lockIntent.setAction(Long.toString(System.currentTimeMillis()));
                context.startActivity(lockIntent);
            }

        }

        // A larger peak becomes the new saved maximum and changedMaxAmpListener is told. The peak
        // is then reset for the next sequence.
        float maxAmplitude = Utility.getMaxAmplitudeWTF();


        if (maximumAmp > maxAmplitude) {
            Utility.setMaxAmplitudeWTF(maximumAmp);
            if (changedMaxAmpListener != null) {
                com.pridevik.log.Log.d("soundsense", "imaxchange");
                changedMaxAmpListener.maxAmpChanged();
            }

        }
        maximumAmp = 0;

    }


    /**
     * Creates the wake lock on first use; SCREEN_BRIGHT_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns
     * the screen on when acquired. It is acquired without a timeout and held until lockScreen
     * releases it in pauseSong.
     */
    private void unlockScreen() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null)
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag");

        if (wakeLock != null && !wakeLock.isHeld())
            wakeLock.acquire();
    }

    /**
     * Maps the stored alert-mode code to Utility.isVibrationOn and Utility.isSoundOn. Four codes
     * set fixed pairs, code 68 follows the current ringer mode, and any other code leaves both
     * flags unchanged.
     */
    public void setPhoneForAlert(AudioManager audioManager, int alertMode) {
        switch (alertMode) {
            case 61:

                Utility.isVibrationOn = false;
                Utility.isSoundOn = false;
                break;
            case 34:

                Utility.isVibrationOn = true;
                Utility.isSoundOn = false;
                break;
            case 17:

                Utility.isVibrationOn = false;
                Utility.isSoundOn = true;
                break;
            case 51:

                Utility.isVibrationOn = true;
                Utility.isSoundOn = true;

                break;

            case 68:

                // A silent ringer sets both flags false, since it matches neither mode.
                Utility.isVibrationOn = audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
                Utility.isSoundOn = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;

            default:
                break;
        }

    }

    @Override
    public void setSensitivityMeasurementListener(SensitivityListener listener) {


        sensitivityListener = listener;
    }

    /**
     * Switches the torch of the first camera in the list; turning it off also clears isFlashOn and
     * re-arms the flash gate. Any failure, such as a device with no cameras, is printed and
     * ignored.
     */
    public void flashOperation(Context context, boolean on) {
        CameraManager cameraManager = (CameraManager) context
                .getSystemService(Context.CAMERA_SERVICE);

        try {
            String cameraId = cameraManager.getCameraIdList()[0];
            cameraManager.setTorchMode(cameraId, on);
            if (!on) {
                isFlashOn = false;
                Utility.isReadyToFlashDetect = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a timed run for sensitivity work. Ring mode can raise the alert and ends at the first
     * detection or at the time limit; otherwise the run measures whistles. It returns null without
     * starting when the meter is already on, and throws for runs shorter than 3000 ms.
     */
    public static SoundMeterWTF configureSensitivity(Context context, SensitivityListener listener, float milliSec, boolean forRingMode) {
        if (isSoundMeterOn) {
            Log.e("SoundMeterWTFISSUE", "configureSensitivity: Checking is sound meter on" + isSoundMeterOn);
            return null;
        }


        if (milliSec < 3000) {
            Log.e("SoundMeterWTFISSUE", "configureSensitivity: Checking is sound meter on" + isSoundMeterOn + " exception");

            throw new RuntimeException("SoundMeter: Millisec should not less than 3000 in configureSensitivity()");
        }


        SoundMeterWTF instance = SoundMeterWTF.getInstance(context);
        // One tick every 40 ms; for example, 3000 ms gives 75 ticks and 10000 ms gives 250.
        instance.noOfCallRequiredInMeasurement = (int) (milliSec / 40);
        // The mode is set after getInstance, which resets both flags; a value set before that call
        // would be lost.
        if (forRingMode) {

            instance.respondByRing = forRingMode;
            Log.d("soundsense", "soundmeterconfigursensvity");
        } else {
            instance.isForMeasurement = true;
        }

        // The listener must be in place before startRecording, because detectSound sends the first
        // countdown immediately.
        instance.setSensitivityMeasurementListener(listener);
        instance.startRecording();
        Log.e("SoundMeterWTFISSUE", "configureSensitivity: Checking is sound meter on" + isSoundMeterOn + " exceptionlast");

        return instance;
    }

    /**
     * Reports the static flag, so it works without an instance.
     */
    public static boolean isMeasuring() {
        return isSoundMeterOn;
    }

    @Override
    public Boolean isMeasuringSound() {
        return isMeasuring();
    }


    /**
     * Empty override; flash control in this class goes through toggleFlash and flashOperation.
     */
    @Override
    public void flash(Context context, boolean on) {

    }


    /**
     * Callback fired by reactToSound when a detection's peak exceeds the saved maximum amplitude.
     */
    public interface NotifyMaxAmpChoice {
        public void maxAmpChanged();
    }



}
