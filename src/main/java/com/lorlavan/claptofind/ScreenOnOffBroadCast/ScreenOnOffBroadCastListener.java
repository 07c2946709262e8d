package com.lorlavan.claptofind.ScreenOnOffBroadCast;

/**
 * Told by ScreenOnOffBroadCast each time the screen goes on or off.
 */
public interface ScreenOnOffBroadCastListener {
    void screenOnOff(ScreenOnOffBroadCast screenOnOffBroadCast, boolean isScreenOn);
}
