package com.lorlavan.claptofind.CameraUtilities;

import android.content.Context;

/**
 * Common part of the torch utilities: keeps the last TorchMode and tells the callback, if one is
 * set, each time it changes.
 */
public abstract class BaseCameraUtil implements CameraFlashUtility {

    protected final Context context;
    private TorchMode torchMode = TorchMode.None;
    private TorchModeCallback torchModeCallback;

    public BaseCameraUtil(Context context) {
        this.context = context;
    }

    public void setTorchModeCallback(TorchModeCallback torchModeCallback) {
        this.torchModeCallback = torchModeCallback;
    }

    protected void setTorchMode(TorchMode mode) {
        torchMode = mode;
        if (torchModeCallback != null) torchModeCallback.onTorchModeChanged(mode);
    }

    @Override
    public boolean isFlashOn() {
        return torchMode == TorchMode.SwitchedOn;
    }
}
