/*
 * Stops the playing sound when the pause action arrives. The receiver unregisters itself first, so
 * it acts on that action once per registration, then pauses the song of the shared sound meter
 * instance.
 */
package com.lorlavan.claptofind.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlavan.claptofind.SoundMeterWTF;
import com.pridevik.log.AppLogger;

public class NotificationSoundReceiver extends BroadcastReceiver {

    private static final String TAG = NotificationSoundReceiver.class.getSimpleName();
    private Intent intentForClapMonitor;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.d(TAG, "NotificationSoundReceiver");
        this.context = context;
        if (intent.getAction().equals("com.lorlavan.whistletofind.soundMeter.pausesound")) {
            context.unregisterReceiver(this);
            SoundMeterWTF.getInstance(context).pauseSong();
        }
    }
}
