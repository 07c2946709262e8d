/*
 * For any broadcast it receives, it logs the call and starts BlockerActivity in a fresh task,
 * without reading anything from the intent.
 */
package com.lorlavan.claptofind.app_blocker.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorlavan.claptofind.app_blocker.activities.BlockerActivity;

public class AppKillBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.e("Broadcast", "onReceive: AppKillBroadCast is called" );
            Intent blockerIntent = new Intent(context, BlockerActivity.class);
            // NEW_TASK is required to start an activity from a receiver's non-activity Context.
            // CLEAR_TASK empties that task first, so BlockerActivity becomes its only activity.
            blockerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(blockerIntent);
    }
}
