package com.lorlavan.claptofind;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.lorlavan.claptofind.ScreenOnOffBroadCast.ScreenOnOffBroadCast;
import com.lorlavan.claptofind.interfaces.HandleBothSoundMeterInstance;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.Duration;

/**
 * The device around the app in the tests: microphone input, flash camera, ringtone, screen, and
 * a fresh process (the app keeps its meters and flags in statics, which a new process clears).
 */
final class Rig {
    static final int CLAP = 20000;

    private Rig() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh process on a phone with a microphone, a flash and the default ringtone. */
    static void freshPhone() throws Exception {
        // The last test's alert (its blinking torch runs on a thread of its own) and recording end.
        if (HandleBothSoundMeterInstance.sharedInstance != null) {
            HandleBothSoundMeterInstance.sharedInstance.pauseRecording();
            HandleBothSoundMeterInstance.sharedInstance.pauseSong();
        }
        SoundMeterWTF wtf = (SoundMeterWTF) get(SoundMeterWTF.class, "sharedInstance");
        if (wtf != null) wtf.pauseRecording();
        set(Utility.class, "sharedPreferences", null);
        set(Utility.class, "appContext", null);
        Utility.canShowLockActivity = true;
        Utility.isReadyToFlashDetect = true;
        Utility.soundOnOff = false;
        Utility.fromConfirm = false;
        Utility.isClicked = false;
        Utility.isPausedDetectionClicked = false;
        Utility.setSenstivityChecked(false);
        HandleBothSoundMeterInstance.sharedInstance = null;
        HandleBothSoundMeterInstance.parentService = null;
        HandleBothSoundMeterInstance.sensitivityListener = null;
        HandleBothSoundMeterInstance.isRingPlaying = false;
        HandleBothSoundMeterInstance.isVibrationOn = false;
        HandleBothSoundMeterInstance.isFlashOn = false;
        set(SoundMeter.class, "isSoundMeterOn", false);
        set(SoundMeterWTF.class, "sharedInstance", null);
        SoundMeterWTF.isSoundMeterOn = false;
        SoundMeter.tmpAmpChoice = 0;
        SoundMeterWTF.sensitivityProgress = -1;
        set(ScreenOnOffBroadCast.class, "myInstance", null);
        set(ScreenOnOffBroadCast.class, "isScreenOn", false);
        ForegroundService.soundMeterInstance = null;
        ShadowMic.PEAKS.clear();
        ShadowAudioRecord.setSourceProvider(record -> SILENCE);

        Utility.initializeSharedPreference(app());
        // WorkManager for this test: work runs on this thread (its start waits for the main looper), in a database of
        // its own, so no run of a test before reaches this one.
        Configuration work = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app(), work, new WorkManagerTaskExecutor(work.getTaskExecutor()), true));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(app().getSystemService(CameraManager.class)).addCamera("0", back);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static boolean torch() {
        try {
            return shadowOf(app().getSystemService(CameraManager.class)).getTorchMode("0");
        } catch (NullPointerException notSwitchedYet) {
            return false;
        }
    }

    /** The blinking torch switches on within a blink or two (it blinks on its own thread). */
    static boolean torchTurnsOn() throws InterruptedException {
        for (int i = 0; i < 100 && !torch(); i++) Thread.sleep(50);
        return torch();
    }

    static View viewWithText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The next start of the given service, skipping other services started meanwhile. */
    static Intent started(Class<?> service) {
        return next(service, true);
    }

    static Intent stopped(Class<?> service) {
        return next(service, false);
    }

    private static Intent next(Class<?> service, boolean start) {
        Intent next;
        while ((next = start ? shadowOf(app()).getNextStartedService() : shadowOf(app()).getNextStoppedService()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())) return next;
        }
        return null;
    }

    /** The text line of the running service's notification. */
    static String serviceNotificationText() {
        android.app.Notification running = shadowOf(app().getSystemService(android.app.NotificationManager.class)).getNotification(10001);
        View shown = running.contentView.apply(app(), new android.widget.FrameLayout(app()));
        return ((android.widget.TextView) shown.findViewById(R.id.text)).getText().toString();
    }

    static void screen(boolean on) {
        app().sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One 20 ms tick of the clap meter, while it records, hearing the given peak. The test's clock
     * stands in for the meter's timer thread, so the ticks follow the test's time.
     */
    static void clapTick(int peak) {
        if (SoundMeter.isMeasuring()) {
            SoundMeter meter = (SoundMeter) HandleBothSoundMeterInstance.sharedInstance;
            meter.timerTask.cancel();
            ShadowMic.PEAKS.add(peak);
            meter.runnable.run();
            ShadowMic.PEAKS.clear();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The room's background for the given time. */
    static void quiet(int millis) {
        for (int i = 0; i < millis / 20; i++) clapTick(ShadowMic.background);
    }

    /** A clap: one loud tick, then the room for the next 200 ms. */
    static void clap() {
        clapTick(CLAP);
        quiet(200);
    }

    // ---- whistle input: 16-bit mono PCM as AudioRecord delivers it ----

    private static final ShadowAudioRecord.AudioRecordSource SILENCE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            java.util.Arrays.fill(data, offset, offset + size, (byte) 0);
            return size;
        }
    };

    /** The microphone hears a steady tone of the given frequency and peak amplitude. */
    static void tone(double hertz, int amplitude) {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short s = (short) (amplitude * Math.sin(2 * Math.PI * hertz * sample / record.getSampleRate()));
                    data[i] = (byte) s;
                    data[i + 1] = (byte) (s >> 8);
                }
                return size;
            }
        });
    }

    static void silence() {
        ShadowAudioRecord.setSourceProvider(record -> SILENCE);
    }

    /** One 40 ms tick of the whistle meter. */
    static void whistleTick() throws Exception {
        SoundMeterWTF meter = (SoundMeterWTF) get(SoundMeterWTF.class, "sharedInstance");
        meter.timerTask.cancel();
        meter.runnable.run();
    }

    static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
