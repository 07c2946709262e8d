/*
 * Keeps one shared receiver that watches screen on/off broadcasts, stores the latest state in a
 * static flag, and passes each change to one optional listener. Callers get the instance through
 * getSharedInstance, set a listener, then call register. Call unRegister before destroy, because
 * destroy clears the context that unRegister needs. isScreenOn stays false until the first screen
 * broadcast arrives after registration.
 */
package com.lorlavan.claptofind.ScreenOnOffBroadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorlavan.claptofind.Utility;
import com.pridevik.log.AppLogger;

public class ScreenOnOffBroadCast extends BroadcastReceiver {
    private Context context;
    private static ScreenOnOffBroadCast myInstance = null;

    private boolean isRegister = false;
    private static boolean isScreenOn;
    private ScreenOnOffBroadCastListener listener = null;

    private ScreenOnOffBroadCast(Context context) {
        this.context = context;
        myInstance = this;
    }

    /**
     * The first caller's context is kept for good; contexts passed on later calls are ignored
     * until destroy clears the instance.
     */
    public static ScreenOnOffBroadCast getSharedInstance(Context context) {
        if (myInstance == null) {
            myInstance = new ScreenOnOffBroadCast(context);
        }
        return myInstance;
    }

    public void setScreenOnOffListener(ScreenOnOffBroadCastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // The static flag is updated even when no listener is set; only the callback and the
            // log line depend on a listener.
            isScreenOn = false;
            if (listener != null) {
                listener.screenOnOff(this, false);
                AppLogger.d("ScreenOnOff", "off");
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            isScreenOn = true;
            if (listener != null) {
                listener.screenOnOff(this, true);
                AppLogger.d("ScreenOnOff", "on");
            }
        }
    }

    public void register() {
        // Returning early here stops the same receiver from being registered twice with the
        // context.
        if (isRegister)
            return;
        // register our screen on/off listener
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        Utility.registerBroadcastReceiver(context, this, filter);
        isRegister = true;
        AppLogger.d("ScreenOnOff", "Register");
    }

    public void unRegister() {
        if (isRegister) {
            context.unregisterReceiver(myInstance);
        }
        AppLogger.d("ScreenOnOff", "unRegister");
        // The flag is cleared even when nothing was registered, so calling this twice in a row
        // does no harm.
        isRegister = false;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public static boolean isScreenOn() {
        return isScreenOn;
    }


    /**
     * Call unRegister before this, since it needs the context cleared here. The next
     * getSharedInstance call builds a new instance.
     */
    public void destroy() {
        myInstance = null;
        context = null;
        listener = null;
    }
}
