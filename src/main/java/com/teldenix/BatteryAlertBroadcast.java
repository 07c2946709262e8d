/*
 * Converts battery-change broadcasts into a whole percentage and passes it to the listener given
 * at construction; any other action is only logged.
 */
package com.teldenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.pridevik.log.Log;

import java.util.Objects;

public class BatteryAlertBroadcast extends BroadcastReceiver {
    private static final String TAG = BatteryAlertBroadcast.class.getCanonicalName();

    // receives the battery percentages from this broadcast
    private BatteryAlertListener listener;

    public BatteryAlertBroadcast(BatteryAlertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null && intent == null) return;
        int level = -1;
        if (Objects.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Multiplying before dividing keeps precision in integer math: level 123 on scale 200
            // gives 12300 / 200 = 61, with the fraction dropped.
            int batteryProgress = level * 100 / batteryScale;
            Log.d(TAG, "intent received is the battery changed" + batteryProgress);
            //Pass the percentage to the listener.
            listener.batteryAlert(batteryProgress);
        } else {
            Log.d(TAG, "intent received is not the battery changed");
        }
    }

    /**
     * Implemented by whatever creates this receiver, to get each new percentage.
     */
    interface BatteryAlertListener {
        void batteryAlert(int batteryPercentage);
    }
}
