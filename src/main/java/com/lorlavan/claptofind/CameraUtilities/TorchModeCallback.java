/*
 * Single-method callback that receives a TorchMode value whenever one is reported.
 */
package com.lorlavan.claptofind.CameraUtilities;

public interface TorchModeCallback {
    void onTorchModeChanged(TorchMode mode);
}
