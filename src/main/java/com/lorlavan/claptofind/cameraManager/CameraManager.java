/*
 * Holds one app-wide CameraFlashUtility, chosen by API level, and forwards turnOnFlash,
 * turnOffFlash and release to it.
 */
package com.lorlavan.claptofind.cameraManager;

import android.content.Context;
import android.os.Build;

import com.lorlavan.claptofind.CameraUtilities.CameraFlashUtility;
import com.lorlavan.claptofind.CameraUtilities.CameraUtilICS;
import com.lorlavan.claptofind.CameraUtilities.CameraUtilTorch;

/**
 * The app's flash switch: one instance, set up by init with the camera2 torch (or the legacy
 * camera before Android 6).
 */
public class CameraManager {

    private static final CameraManager sharedInstance = new CameraManager();
    private CameraFlashUtility flashUtility;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return sharedInstance;
    }

    /**
     * Must run before the flash calls; until then flashUtility is null and each of those calls
     * does nothing. The application context is kept, so the singleton holds no Activity.
     */
    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        // VERSION_CODES.M is API 23; older devices get CameraUtilICS.
        flashUtility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new CameraUtilTorch(appContext) : new CameraUtilICS(appContext);
    }

    public void turnOnFlash() {
        if (flashUtility != null) flashUtility.turnOnFlash();
    }

    public void turnOffFlash() {
        if (flashUtility != null) flashUtility.turnOffFlash();
    }

    public void release() {
        if (flashUtility != null) flashUtility.release();
    }
}
