/*
 * States a torch can report, including unavailable and an initial None.
 */
package com.lorlavan.claptofind.CameraUtilities;

public enum TorchMode {
    None,
    Unavailable,
    SwitchedOn,
    SwitchedOff

}
