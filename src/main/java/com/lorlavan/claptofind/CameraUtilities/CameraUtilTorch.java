/*
 * Switches the device torch on or off through CameraManager, using the first camera id whose
 * characteristics report a flash. Each outcome goes to the base class as SwitchedOn, SwitchedOff
 * or Unavailable, which updates the stored mode and calls the callback. Every call looks the
 * camera up again, so no camera state is kept between calls.
 */
package com.lorlavan.claptofind.CameraUtilities;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Torch control through the camera2 torch mode of the first camera that has a flash. It holds no
 * camera, so release has nothing to free.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CameraUtilTorch extends BaseCameraUtil {

    public CameraUtilTorch(Context context) {
        super(context);
    }

    private void switchTorch(boolean on) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : cameraManager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing (null) FLASH_INFO_AVAILABLE value as no
                // flash, without unboxing null.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, on);
                    setTorchMode(on ? TorchMode.SwitchedOn : TorchMode.SwitchedOff);
                    return;
                }
            }
            // No camera with a flash, or any exception from the camera service, reports
            // Unavailable, so isFlashOn then returns false.
            setTorchMode(TorchMode.Unavailable);
        } catch (Exception e) {
            setTorchMode(TorchMode.Unavailable);
        }
    }

    @Override
    public void turnOnFlash() {
        switchTorch(true);
    }

    @Override
    public void turnOffFlash() {
        switchTorch(false);
    }

    @Override
    public void release() {
    }
}
