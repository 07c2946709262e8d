/*
 * Callbacks for amplitude readings, a ringing event and countdown timer progress.
 */
package com.lorlavan.claptofind.interfaces;

public interface SensitivityListener {
    void soundMeasurement(float amp);
    void ringing();
    void countDownTimer(int sec, boolean isStarted);

}
