/*
 * Contract for turning a torch on or off, checking its state, and releasing it.
 */
package com.lorlavan.claptofind.CameraUtilities;

public interface CameraFlashUtility {

    void turnOnFlash();
    void turnOffFlash();
    void release();
    boolean isFlashOn();
}
