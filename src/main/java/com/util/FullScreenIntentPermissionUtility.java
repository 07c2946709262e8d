/*
 * Checks whether the app may show full-screen intent notifications, and builds the system settings
 * intent where the user can grant that access. The two static methods do not call each other, so a
 * caller runs the check and decides whether to launch the intent.
 */
package com.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class FullScreenIntentPermissionUtility {
    
    public static boolean isPermissionEnabled(NotificationManager notificationManager) {
        Log.d("fullScreenIntentPermissionLogger", String.valueOf(Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE));
        // The result starts as true and is only turned false on Android 14 (API 34,
        // UPSIDE_DOWN_CAKE) or later, so older devices always report the access as enabled.
        boolean enabled = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Logging only; the same query is repeated in the condition below.
            Log.d("fullScreenIntentPermissionLogger", String.valueOf(notificationManager.canUseFullScreenIntent()));
        }
       
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && !notificationManager.canUseFullScreenIntent()) {
            enabled = false;
        }

        return enabled;
    }

    /**
     * Opens the system screen where the user grants full-screen intents to this app, named by its
     * package URI. The action constant exists from Android 14.
     */
    public static Intent launchFullScreenIntentPermissionIntent(Context context) {
            return new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.fromParts("package", context.getPackageName(), null));
    }
}
