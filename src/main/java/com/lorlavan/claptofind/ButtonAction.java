/*
 * Receives a broadcast, logs its action, cancels the notification with id 1001 and opens
 * MainActivity. The constructor stores a foreground service and zeroes a counter, but onReceive
 * uses neither.
 */
package com.lorlavan.claptofind;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridevik.log.AppLogger;

public class ButtonAction extends BroadcastReceiver {
    private int counter;
    ForegroundService foregroundService;

    ButtonAction(ForegroundService foregroundService)
    {
        this.foregroundService=foregroundService;
        this.counter=0;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.d("ButtonAction", "Hello World!");

        AppLogger.d(this.getClass().getName(), intent.getAction());

        // Cancel the notification
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1001);

        // This actually open the app
        Intent mainIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity and drops the activities above it. NEW_TASK is
        // required because the receiver's context is not an activity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }
}
