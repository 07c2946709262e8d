/*
 * Static helpers that keep battery-alert settings in one SharedPreferences file and drive the
 * alert outputs: a looping song, the camera torch and a repeating vibration pattern. setPreference
 * must run before any preference getter or setter, because they all read the static
 * sharedPreferences field. playSong saves the music stream volume and raises it to maximum, and
 * pauseSong stops the player and puts that volume back, so the two are meant to be used as a pair.
 * Alert levels live as one dotted string under a single key, written either as plain levels or as
 * level-plus-flag entries. refreshAlerts and isAlertThere read and rewrite the flagged form. All
 * state is static, so the player, blink handler and vibrator are shared by every caller.
 */
package com.teldenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Pair;
import android.widget.Toast;

import com.lorlavan.claptofind.FlashHandling;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.pridevik.log.Log;

import java.util.ArrayList;

public class Utils {

    /**
     * Preferences file named by KEY_BATTERY_ALERT; it stays null until setPreference runs, and the
     * accessors below use it with no null check.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Non-null only while an alert is playing; pauseSong releases it and clears it.
     */
    private static MediaPlayer mediaPlayer;
    /** The user's music volume before playSong raised it, given back by pauseSong. */
    private static int musicVolume;
    private static boolean isPocketModeEnabled;
    public static BroadcastReceiver volumeChangeReceiver;
    /**
     * Kept so stopVibration can cancel the pattern that startThePhoneVib started.
     */
    private static Vibrator vibrator;
    /**
     * The running blink handler, or null when no blinking flash is active.
     */
    private static FlashHandling flashHandling;
    /**
     * Used both as the preferences file name and as the key for the on/off switch.
     */
    private static String KEY_BATTERY_ALERT = "batteryAlert";
    private static String KEY_ALERTS = "alerts";
    private static String KEY_BATTERY_LEVEL = "batteryLevel";
    private static String USER_SELECTED_NOTIFICATION_WAY_KEY = "option";
    private static String KEY_ENABLE_ON_SILENT = "enableOnSilent";
    private static String KEY_VIBRATE_SELECTION = "vibrate";

    /**
     * Opens the private preferences file; call it once with a valid context before using any other
     * preference method.
     */
    public static void setPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(KEY_BATTERY_ALERT, Context.MODE_PRIVATE);
    }

    /**
     * Stores the string form of the chosen option, which getNotifyWay hands back as a plain
     * string.
     */
    public static void setNotifyWay(BatteryAlertEnums.NotifyEnums option) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_SELECTED_NOTIFICATION_WAY_KEY, String.valueOf(option));
        editor.apply();
    }

    /**
     * Falls back to the string form of NotifyEnums.Ringtone when nothing has been saved yet.
     */
    public static String getNotifyWay() {
        return sharedPreferences.getString(USER_SELECTED_NOTIFICATION_WAY_KEY, String.valueOf(BatteryAlertEnums.NotifyEnums.Ringtone));
    }

    public static void setVibrationOption(Boolean enable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_VIBRATE_SELECTION, enable);
        editor.apply();
    }

    public static boolean isVibrate() {
        return sharedPreferences.getBoolean(KEY_VIBRATE_SELECTION, false);
    }

    public static void setEnableOnSilentMode(Boolean enable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_ENABLE_ON_SILENT, enable);
        editor.apply();
    }

    public static boolean isEnableOnSilent() {
        return sharedPreferences.getBoolean(KEY_ENABLE_ON_SILENT, false);
    }

    public static void setBatteryAlertStatus(Boolean enable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_BATTERY_ALERT, enable);
        editor.apply();
    }

    public static boolean getBatteryAlertStatus() {
        return sharedPreferences.getBoolean(KEY_BATTERY_ALERT, false);
    }

    /**
     * Writes each level followed by '.', so [15, 30] becomes "15.30."; it overwrites the same key
     * that addPreferenceMap uses.
     */
    public static void addPreference(ArrayList<Integer> alertList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < alertList.size(); ++i) {
            stringBuilder.append(alertList.get(i));
            stringBuilder.append(".");
        }
        Log.d("callllerCallled", stringBuilder.toString());
        sharedPreferences.edit().putString(KEY_ALERTS, stringBuilder.toString()).apply();
    }

    /**
     * Each '.' closes one number, so "15.30." reads back as [15, 30]. An empty or missing value
     * gives an empty list, and trailing digits with no closing dot are dropped.
     */
    public static ArrayList<Integer> getPreference() {
        ArrayList<Integer> result = new ArrayList<>();
        String s = sharedPreferences.getString(KEY_ALERTS, "");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) != '.') stringBuilder.append(s.charAt(i));
            else {
                // Two dots in a row leave the builder empty, and parseInt then throws
                // NumberFormatException.
                result.add(Integer.parseInt(stringBuilder.toString()));
                stringBuilder.setLength(0);
            }
        }
        return result;
    }


    /**
     * Appends the level, then the second value, then '.', so (20,0),(80,1) becomes "200.801.".
     */
    public static void addPreferenceMap(ArrayList<Pair<Integer, Integer>> alertList) {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < alertList.size(); ++i) {
            stringBuilder.append(alertList.get(i).first);
            stringBuilder.append(alertList.get(i).second);
            stringBuilder.append(".");
        }

        Log.d("callllerCallled", stringBuilder.toString());
        sharedPreferences.edit().putString(KEY_ALERTS, stringBuilder.toString()).apply();
    }

    public static ArrayList<Pair<Integer, Integer>> getPreferenceMap() {
        ArrayList<Pair<Integer, Integer>> result = new ArrayList<>();
        String s = sharedPreferences.getString(KEY_ALERTS, "");
        Log.d("alertlister", s);

        // Each entry is the alert level followed by a one-digit flag, terminated by '.'
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder boolBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) != '.') stringBuilder.append(s.charAt(i));
            else {
                // The last character is split off as the flag: "801" gives level 80, flag 1. A
                // flag of two or more digits would not read back, because "8010" would give level
                // 801 and flag 0.
                boolBuilder.append(stringBuilder.charAt(stringBuilder.length() - 1));
                stringBuilder.setLength(stringBuilder.length() - 1);
                result.add(new Pair<>(Integer.parseInt(stringBuilder.toString()), Integer.parseInt(String.valueOf(boolBuilder))));

                stringBuilder.setLength(0);
                boolBuilder.setLength(0);
            }
        }
        return result;
    }

    /**
     * The stored value defaults to 0 when it has never been set.
     */
    public static void setBatteryLevel(int level) {
        sharedPreferences.edit().putInt(KEY_BATTERY_LEVEL, level).apply();
    }

    public static int getBatteryLevel() {
        return sharedPreferences.getInt(KEY_BATTERY_LEVEL, 0);
    }

    /**
     * Loops the song that Utility currently selects until pauseSong is called; any exception is
     * printed and swallowed.
     */
    public static void playSong(Context context, boolean a) {

        try {
            Log.d("pocketModeLogger", "inside the play song  case ");
            // An alert that is still playing is stopped first, which also gives back the volume.
            pauseSong(context);
            AudioManager audioManager = context.getSystemService(AudioManager.class);

            // The music stream is raised to its maximum before the player is created, so the alert
            // plays at full volume. The user's volume is kept for pauseSong.
            musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            // MediaPlayer.create returns null when the source cannot be prepared, which the next
            // line checks for.
            mediaPlayer = MediaPlayer.create(context, Uri.parse(Utility.getTheSongSelected()));
            if (mediaPlayer == null) return;
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setVolumeForPocketMode(Context context) {
        isPocketModeEnabled = true;
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    /**
     * Returns at once when no player exists. The field is cleared before the volume is restored,
     * so a second call does nothing.
     */
    public static void pauseSong(Context context) {

        try {
            Log.d("calllllelr", "inside the pause song calleld1");
            if (mediaPlayer == null) return;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            restoreMusicVolume(context);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    private static void restoreMusicVolume(Context context) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);

        // Restores the music stream to the user's volume that playSong saved.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);

    }

    /**
     * A true flash-mode option selects blinking; otherwise the torch stays on steadily.
     */
    public static void startFlash(Context context) {

        Log.d("flashLogger", "inside the start flash method");
        if (Utility.getFlashModeOption()) {
            Log.d("flashLogger", "inside the blink flash method");
            startBlinkingFlash(context);
        } else {
            Log.d("flashLogger", "inside the constant flash method");
            startConstantFlash(context);
        }
    }

    private static void startConstantFlash(Context context) {
        flash(context, true);
    }

    /**
     * Switches the torch of the first listed camera. An empty ID list throws
     * ArrayIndexOutOfBoundsException, which is caught and logged along with camera access errors.
     */
    private static void flash(Context context, boolean on) {

        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String camera = null;
        try {
            camera = cameraManager.getCameraIdList()[0];
            cameraManager.setTorchMode(camera, on);

            Log.d("flashLogger", "inside the positive flash method " + camera);

        } catch (Exception e) {
            Log.d("flashLogger", "inside the exception flash method");
            e.printStackTrace();
        }
    }

    private static void startBlinkingFlash(Context context) {
        try {
            // A blinking flash that is still running is stopped first, so stopFlash can reach it.
            if (flashHandling != null) flashHandling.stopBlinking();
            flashHandling = new FlashHandling(context);
            flashHandling.startBlinking();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * After stopping any blinking, it also turns the torch off, so it ends either flash mode.
     */
    public static void stopFlash(Context context) {
        try {
            if (flashHandling != null) {
                flashHandling.stopBlinking();
                flashHandling = null;
            }
            flash(context, false);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * In the pattern, index 0 is the delay before the first pulse, and odd indices are 500 ms
     * pulses with 1000 ms gaps between them. Repeat index 1 loops the pattern until stopVibration
     * cancels it.
     */
    public static void startThePhoneVib(Context context) {
        try {
            vibrator = null;
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {

                long[] milliSec = {0, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000,
                        500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500};
                vibrator.vibrate(milliSec, 1);
            } else
                Toast.makeText(context, R.string.vibration_not_support_txt, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no vibration has been started; otherwise it cancels and clears the
     * vibrator.
     */
    public static void stopVibration() {
        try {

            if (vibrator == null) return;
            vibrator.cancel();
            vibrator = null;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Sets every flag to 0 but keeps the levels and their order, so "200.801." becomes "200.800.".
     */
    public static void refreshAlerts() {
        ArrayList<Pair<Integer, Integer>> alerts = getPreferenceMap();
        for (int i = 0; i < alerts.size(); ++i) alerts.set(i, new Pair<>(alerts.get(i).first, 0));
        addPreferenceMap(alerts);
    }

    /**
     * Finds the first entry with this level whose flag is 0, sets the flag to 1, saves the list
     * and returns true. Each stored level therefore reports true once until refreshAlerts runs.
     * With "200.801.", a call for 20 returns true and saves "201.801.", and a second call for 20
     * returns false.
     */
    public static boolean isAlertThere(int level) {
        ArrayList<Pair<Integer, Integer>> currAlerts = getPreferenceMap();
        for (int i = 0; i < currAlerts.size(); ++i) {
            // first and second are unboxed for comparison with int values, so the match is by
            // value.
            if (currAlerts.get(i).first == level && currAlerts.get(i).second == 0) {
                currAlerts.set(i, new Pair<>(currAlerts.get(i).first, 1));
                addPreferenceMap(currAlerts);
                return true;
            }
        }
        return false;
    }
}
