/*
 * Offers static d, v, w, i and e methods that take a tag and a message, plus public switches for
 * each level and for space replacement. Every method body is empty, so a call returns with no
 * effect.
 */
package com.pridevik.log;

public class AppLogger {
    public static boolean REPLACE_SPACE_WITH_UNDERSCORE = false;
    public static boolean LEVEL_DEBUG = true;
    public static boolean LEVEL_VERBOSE = true;
    public static boolean LEVEL_WARNING = true;
    public static boolean LEVEL_INFO = true;
    public static boolean LEVEL_ERROR = true;


    public static void d(String TAG, String message){
    }

    public static void v(String TAG, String message){
    }

    public static void w(String TAG, String message){
    }

    public static void i(String TAG, String message){
    }

    public static void e(String TAG, String message){
    }
}
