/*
 * Abstract base for a sound meter whose subclasses supply recording control, pausing of playback
 * and flash switching. Most of its state is static, so every instance shares it: the
 * sharedInstance slot, the vibration, flash and ring flags, the service reference and the
 * listener.
 */
package com.lorlavan.claptofind.interfaces;

import android.content.Context;

import com.lorlavan.claptofind.ForegroundService;

public abstract class HandleBothSoundMeterInstance {
    public static HandleBothSoundMeterInstance sharedInstance = null;
    public static boolean isVibrationOn = false;
    public static boolean isFlashOn = false;
    public static boolean isRingPlaying = false;
    public boolean isForMeasurement = false;
    public boolean respondByRing = false;
    public float maximumAmp = 0;
    public static ForegroundService parentService = null;

    public static SensitivityListener sensitivityListener = null;

    abstract public void setSensitivityMeasurementListener(SensitivityListener sensitivityListener);
    abstract public Boolean isMeasuringSound();
    abstract public void startRecording();
    abstract public void pauseRecording();
    abstract public void pauseSong();
    /**
     * Clears only the static slot, even when another instance calls it. It does not stop
     * recording.
     */
    public void destroy() {
        sharedInstance = null;
    }
    public abstract void flash(Context context, boolean isOn);

}
