/*
 * Opens the app's LockActivity when it receives the full-screen action broadcast. Any other
 * action, or a null intent, only logs.
 */
package com.lorlavan.claptofind.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pridevik.log.Log;

import java.util.Objects;

public class FullScreenIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("callller","broadcast called");
        if (intent != null) {
            Log.d("callller","broadcast called non null intent");
            // Objects.equals avoids a NullPointerException when the intent carries no action.
            if (Objects.equals(intent.getAction(), "com.lorlavan.claptofind.ACTION_FULLSCREEN")) {
                Log.d("callller","broadcast called non null intent action");
                openActivity(context);
            } else {
                Log.d("callller","broadcast called  null intent action");
            }
        } else {
            Log.d("callller","broadcast called  null intent");
        }
    }


    /**
     * Takes the package's launch intent and points it at LockActivity by replacing its component,
     * so the launch intent's other settings are kept. If the package has no launch intent, nothing
     * opens. FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
     */
    private void openActivity(Context context) {
        ComponentName componentName = new ComponentName("com.lorlavan.claptofind", "com.lorlavan.claptofind.LockActivity");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.lorlavan.claptofind");
        if (intent != null) {
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }



}
