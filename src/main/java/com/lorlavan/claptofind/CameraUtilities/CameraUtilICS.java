/*
 * Drives the flash through the legacy android.hardware.Camera API. Each switch call first goes
 * through getFlashMode, which opens the camera on demand and refreshes the cached parameters and
 * supported modes that the switch then edits and writes back. Turning on leaves the camera open,
 * because the torch setting lives on that open handle. Turning off always ends by releasing the
 * camera, so the next turn-on opens it again. Failures are swallowed, and outcomes are reported to
 * the base class through setTorchMode.
 */
package com.lorlavan.claptofind.CameraUtilities;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

public class CameraUtilICS extends BaseCameraUtil {

    private Camera cameraObj;
    private Camera.Parameters cameraParameters;
    private List<String> flashModes;


    public CameraUtilICS(Context context) {
        super(context);
    }

    /**
     * Returns null when opening or reading the camera throws, and both switch methods then skip
     * any mode change.
     */
    private String getFlashMode() {
        try {
            if (cameraObj == null) {
                cameraObj = Camera.open();
            }
            cameraParameters = cameraObj.getParameters();

            flashModes = cameraParameters.getSupportedFlashModes();
            return cameraParameters.getFlashMode();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void turnOnFlash() {
        try {

            String flashMode = getFlashMode();
            if (flashMode != null && !Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                // The torch state is recorded only when the device lists torch mode; otherwise
                // nothing is written.
                if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {

                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    cameraObj.setParameters(cameraParameters);
                    setTorchMode(TorchMode.SwitchedOn);
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void turnOffFlash() {
        try {
            String flashMode = getFlashMode();
            if (flashMode != null && !Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    cameraObj.setParameters(cameraParameters);
                    setTorchMode(TorchMode.SwitchedOff);
                } else {
                    setTorchMode(TorchMode.Unavailable);
                }
            }
        } catch (Exception e) {
            if (cameraObj != null)
                release();
        }
        // Runs after both the normal path and the catch, so the camera is not held once turned
        // off; a second release does nothing because cameraObj is nulled.
        release();
    }

    @Override
    public void release() {
        try {
            if (cameraObj != null) {

                cameraObj.stopPreview();
                cameraObj.setPreviewCallback(null);
                cameraObj.release();
                cameraObj = null;
            }
        } catch (Exception e) {

        }

    }


}
