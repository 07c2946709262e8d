/*
 * Switches the camera flash on and off from a background thread through the CameraManager
 * singleton, which the constructor initialises. startBlinking starts a loop that flips the flash
 * every 500 ms while isBlinking is set. stopBlinking clears the flag, interrupts and joins the
 * thread, then turns the flash off and releases the camera.
 */
package com.lorlavan.claptofind;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;

import com.lorlavan.claptofind.cameraManager.CameraManager;

public class FlashHandling {

    private static final String TAG = "FlashHandling";
    private static final long BLINK_MILLIS = 500;
    /**
     * Used only by the blinking thread; true means the next step switches the flash on, and its
     * starting value of false makes the first step switch it off.
     */
    boolean isFlashOn;
    /**
     * Volatile so the loop sees stopBlinking's write without other locking.
     */
    volatile boolean isBlinking;
    Thread threadBlinking;

    public FlashHandling(Context context) {
        CameraManager.getInstance().init(context);
    }

    public static boolean isFlashAvailable(Context context) throws Exception {
        // A null context throws rather than returning false.
        if (context == null) throw new Exception("Context should not be null in flash checking");
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * The thread switches the flash every BLINK_MILLIS until stopBlinking clears isBlinking.
     */
    public void startBlinking() {
        isBlinking = true;
        threadBlinking = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isBlinking) {
                    if (isFlashOn) {
                        CameraManager.getInstance().turnOnFlash();
                        isFlashOn = false;
                    } else {
                        CameraManager.getInstance().turnOffFlash();
                        isFlashOn = true;
                    }
                    try {
                        Thread.sleep(BLINK_MILLIS);
                    } catch (InterruptedException e) {
                        // An interrupt from stopBlinking ends the loop at once instead of waiting
                        // out the sleep.
                        return;
                    }
                }
            }
        });
        threadBlinking.start();
    }

    /*
     * Turns on the torch of the first camera through the system camera service
     * */
    private void flash(Context context, boolean flag) {
        android.hardware.camera2.CameraManager camera = (android.hardware.camera2.CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = camera.getCameraIdList()[0];
            camera.setTorchMode(cameraId, true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void stopBlinking() {
        // The loop ends before the flash is switched off, so it cannot switch it on again. After
        // this the camera is released and needs init again.
        isBlinking = false;
        if (threadBlinking != null) {
            threadBlinking.interrupt();
            try {
                threadBlinking.join();
            } catch (InterruptedException e) {
                // Restores the caller's interrupt status; the flash is still turned off and the
                // camera released below.
                Thread.currentThread().interrupt();
            }
        }
        CameraManager.getInstance().turnOffFlash();
        CameraManager.getInstance().release();
    }
}
