/*
 * Wraps android.util.Log with five same-shaped static methods. Each one checks the shared DEBUG
 * switch, optionally replaces spaces with underscores, and then forwards the tag and message to
 * the matching android.util.Log level.
 */
package com.pridevik.log;

public class Log {
    /**
     * Static and public, so one assignment changes the output of every caller in the process.
     */
    public static boolean REPLACE_SPACE_WITH_UNDERSCORE = false;

    public static boolean DEBUG = true;

    android.util.Log log;


    public static void d(String TAG, String message){
        // DEBUG is read on every call, so setting it to false at runtime silences all five methods
        // at once.
        if(DEBUG){
            // With the switch on, spaces become underscores, so "onPage selected" logs as
            // "onPage_selected".
            if (REPLACE_SPACE_WITH_UNDERSCORE) message = message.replace(" ", "_");
            android.util.Log.d(TAG, message);
        }
    }

    public static void v(String TAG, String message){
        if(DEBUG){
            if (REPLACE_SPACE_WITH_UNDERSCORE) message = message.replace(" ", "_");
            android.util.Log.v(TAG, message);
        }
    }
    public static void w(String TAG, String message){
        if(DEBUG){
            if (REPLACE_SPACE_WITH_UNDERSCORE) message = message.replace(" ", "_");
            android.util.Log.w(TAG, message);
        }
    }
    public static void i(String TAG, String message){
        if(DEBUG){
            if (REPLACE_SPACE_WITH_UNDERSCORE) message = message.replace(" ", "_");
            android.util.Log.i(TAG, message);
        }
    }
    public static void e(String TAG, String message){
        if(DEBUG){
            if (REPLACE_SPACE_WITH_UNDERSCORE) message = message.replace(" ", "_");
            android.util.Log.e(TAG, message);
        }
    }
}
