/*
 * Holds the app's persisted settings and process-wide runtime flags as static members, plus
 * helpers for the detection service, permissions, audio volume, the torch and broadcast
 * registration. Most getters and setters use the static sharedPreferences field directly, so it
 * must have been set in the process before they run, either by initializeSharedPreference or by
 * another class assigning it. Methods that take a Context go through prefs, which opens the store
 * itself and also sets the field for the context-free helpers. Writes use apply: the new value is
 * visible in memory at once and reaches disk later. The stored week days and "HH:mm" times meet in
 * isInPauseWindow, which canReactToSound and shouldServiceStart consult.
 */
package com.lorlavan.claptofind;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlavan.claptofind.CameraUtilities.CameraUtilTorch;
import com.lorlavan.claptofind.Localization.LocalizationModel;
import com.lorlavan.claptofind.adapters.model.SecurityItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * App-wide settings and helpers. Persisted values live in the private preferences file opened with
 * getSharedPreferences(null, 0), the same file MainActivity and the services assign to
 * {@link #sharedPreferences}; only the sound and vibration choices use the default preferences,
 * where SoundMeterWTF reads them too.
 */
public class Utility {

    /** Ids of the "phone found" full-screen notifications (clap and whistle). */
    public static final int KEY_NOTIFICATION_PAUSE_DETECTION = 10009;
    public static final int KEY_NOTIFICATION_PAUSE_DETECTION_WTF = 10010;

    /** Callback for the positive button of a "permission needed" dialog. */
    public interface PermissionDialogListener {
        void onPositiveBtnPressed();
    }

    /**
     * Stays null until initializeSharedPreference runs or another class assigns it. The private
     * getX and putX helpers below dereference it without a check, so they throw
     * NullPointerException if called before that.
     */
    public static SharedPreferences sharedPreferences;

    // Runtime flags, not persisted.
    public static boolean isClicked = false;
    public static boolean fromRemoveAds = false;
    public static boolean isAdRemovedPurchased = false;
    public static boolean chartBoostCanAct = false;
    public static boolean contactClicked = false;
    public static boolean isServiceStops = false;
    public static boolean isStoppedonringerMode = false;
    public static boolean fromConfirm = false;
    public static boolean calledForConfirm = false;
    /** False while a sensitivity test runs, so a detection does not open the alert screen. */
    public static boolean canShowLockActivity = true;
    public static boolean canShowMusicPause = false;
    /** Lets the torch be switched on once per alert. */
    public static boolean isReadyToFlashDetect = true;
    public static boolean isRingtoneSelected = false;
    public static boolean isPausedDetectionClicked = false;
    public static boolean isFromServiceToProvider = false;
    public static boolean isStartingFromStartEnable = false;
    public static boolean fromRingerMode = false;
    public static boolean forPauseservice = false;
    public static boolean soundOnOff = false;
    public static boolean isSoundOn = false;
    public static boolean isVibrationOn = false;
    public static boolean tryingApp = false;

    /**
     * getLocale checks membership in this list and maps every other code to "en".
     */
    private static final List<String> LANGUAGES = Arrays.asList("en", "es", "fr", "in", "hi", "pt");
    /**
     * Set only by initializeSharedPreference. musicVolume reads it, so the volume fallbacks return
     * 0 until the store has been initialized through a Context.
     */
    private static Context appContext;
    // State of a running sensitivity test and of the splash screen; only meaningful in this process.
    private static boolean senstivityChecked;
    private static boolean soundForSenstivity;
    private static boolean vibrationForSenstivity;
    private static boolean flashForSenstivity;
    private static boolean splashOpened;

    /** Opens the shared store of the context's application (the same instance on each call). */
    public static void initializeSharedPreference(Context context) {
        // The application context lives as long as the process, so keeping it in a static field
        // does not hold an Activity alive. The passed context is used only if
        // getApplicationContext returns null.
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        // A null name selects one fixed preferences file, and MODE_PRIVATE limits it to this app.
        sharedPreferences = appContext.getSharedPreferences((String) null, Context.MODE_PRIVATE);
    }

    /**
     * Re-initializes on every call, so any method taking a Context works even when nothing else
     * has opened the store yet.
     */
    private static SharedPreferences prefs(Context context) {
        initializeSharedPreference(context);
        return sharedPreferences;
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * apply updates the in-memory copy at once, so a read right after a put already sees the new
     * value, while the disk write happens in the background.
     */
    private static void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private static int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    private static void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    private static float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    private static void putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    // ---- Language ----

    /** The saved language code; without one, the device language if the app has it, else "en". */
    public static String getLocale(Context context) {
        // The device language is only the fallback for a missing key. Example: with no saved code
        // and a device language of "de", lang is "de", which is not in LANGUAGES, so "en" is
        // returned. A saved code outside the list also gives "en".
        String lang = prefs(context).getString("locale", Locale.getDefault().getLanguage());
        return LANGUAGES.contains(lang) ? lang : "en";
    }

    /** Saves the language in this store and in LocalizationModel's, which the services apply. */
    public static void setLocale(Context context, String lang) {
        if (lang == null) return; // nothing picked: keep the current language
        prefs(context).edit().putString("locale", lang).apply();
        // Writes the same code into LocalizationModel's store right after this one, so both stores
        // hold the same language.
        new LocalizationModel(context).setSelectedLocale(lang);
    }

    /** Applies the saved language to the context's resources. */
    public static void setLocaleConfig(Context context) {
        if (context == null) return;
        Resources resources = context.getResources();
        if (resources == null) return;
        // Works on a copy of the current configuration and sets it back through
        // updateConfiguration. Only this context's resources change, so each screen calls this
        // before setContentView, as FAQActivity does.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(new Locale(getLocale(context)));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void setfaqLanugaeUrl(Context context, String url) {
        prefs(context).edit().putString("faq_url", url).apply();
    }

    /** Restarts the screen so it is rebuilt in the new language. */
    public static void updateScreen(Activity activity, Class<?> screen, Context context) {
        // Starting the new instance before finishing this one keeps the task from being left empty
        // between the two screens.
        activity.startActivity(new Intent(context, screen));
        activity.finish();
    }

    // ---- First run and one-time dialogs ----

    public static boolean isFirstTimeOpened() {
        // A missing key reads as true, so a fresh install counts as a first run until
        // setIsFirstTimeAppOpened stores false.
        return getBoolean("first_time_opened", true);
    }

    public static void setIsFirstTimeAppOpened() {
        putBoolean("first_time_opened", false);
    }

    public static boolean canShowTutorials() {
        return getBoolean("show_tutorials", true);
    }

    public static void toggleTutorialShownBit(boolean canShow) {
        putBoolean("show_tutorials", canShow);
    }

    /**
     * Held in memory only, so it starts as false again each time the process starts.
     */
    public static boolean isSplashOpened() {
        return splashOpened;
    }

    public static void setIsSplashOpened(boolean opened) {
        splashOpened = opened;
    }

    public static boolean isGetStartedScreen() {
        return getBoolean("get_started_screen", true);
    }

    public static void setGetStartedScreen(boolean value) {
        putBoolean("get_started_screen", value);
    }

    public static boolean canShowEnableWhenSilentDialog() {
        return getBoolean("enable_when_silent_dialog", true);
    }

    public static void toggleEnableWhenSilentDialogBit(boolean canShow) {
        putBoolean("enable_when_silent_dialog", canShow);
    }

    /**
     * The clap and whistle info flags default to false when no value is stored. The contact info
     * flag defaults to true.
     */
    public static boolean canShowClapInfoDialog() {
        return getBoolean("clap_info_dialog", false);
    }

    public static void setClapInfoDialogBit(boolean value) {
        putBoolean("clap_info_dialog", value);
    }

    public static boolean canShowWhistleInfoDialog() {
        return getBoolean("whistle_info_dialog", false);
    }

    public static void setWhistleInfoDialogBit(boolean value) {
        putBoolean("whistle_info_dialog", value);
    }

    public static boolean canShowContactInfoDialog() {
        return getBoolean("contact_info_dialog", true);
    }

    public static void setContactInfoDialogBit(boolean value) {
        putBoolean("contact_info_dialog", value);
    }

    public static boolean isShownClapToStart() {
        return getBoolean("clap_to_start_shown", false);
    }

    public static void toggleClapToStartBit(boolean shown) {
        putBoolean("clap_to_start_shown", shown);
    }

    public static boolean isClapToStartSetFirstTime() {
        return getBoolean("clap_set_first_time", false);
    }

    public static void toggleClapToStartSetTime(boolean value) {
        putBoolean("clap_set_first_time", value);
    }

    public static boolean isWhistleToStartSetFirstTime() {
        return getBoolean("whistle_set_first_time", false);
    }

    public static void toggleWhistleToStartSetTime(boolean value) {
        putBoolean("whistle_set_first_time", value);
    }

    /** True hides the help banner. */
    public static boolean getHelpStatus(Context context) {
        // Opens the store through the Context itself. The setter setHelpStatus instead needs the
        // store to be open already.
        return prefs(context).getBoolean("help_status", false);
    }

    public static void setHelpStatus(boolean value) {
        putBoolean("help_status", value);
    }

    public static boolean isMIUIDialog() {
        return getBoolean("miui_dialog", false);
    }

    /**
     * The argument is stored unchanged, so passing true makes isMIUIDialog return true.
     */
    public static void setMIUIDialogBit(boolean dontShowAgain) {
        putBoolean("miui_dialog", dontShowAgain);
    }

    public static void saveAutoEnableDisableButton(int[] values) {
        // Stored as a JSON array string: for example {1, 0, 1} becomes "[1,0,1]".
        sharedPreferences.edit().putString("auto_enable_disable", new Gson().toJson(values)).apply();
    }

    // ---- Purchases ----

    public static boolean getAdRemovedPurchased(Context context, String key) {
        // The purchase flag lives under a key chosen by the caller. A missing key reads as not
        // purchased.
        return prefs(context).getBoolean(key, false);
    }

    public static void setAdRemovedPurchased(Context context, String key, boolean purchased) {
        prefs(context).edit().putBoolean(key, purchased).apply();
    }

    // ---- Feature selection and detection service ----

    /** A {@link WhichOptionIsSelected} code; NOT_ANY_OPTION until a feature is chosen. */
    public static int getWhichFeatureIsActive() {
        // Holds the int from getAbbreviation, so stored values are compared against those codes,
        // not against enum names.
        return getInt("which_feature", WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
    }

    public static void setWhichFeatureIsActive(int option) {
        putInt("which_feature", option);
    }

    public static boolean getIsClapToFindServiceRunning() {
        return getBoolean("clap_to_find_service_running", false);
    }

    public static void setIsClapToFindServiceRunning(boolean running) {
        putBoolean("clap_to_find_service_running", running);
    }

    public static boolean isServiceStarted() {
        return getBoolean("service_started", false);
    }

    public static void setServiceStarted(boolean started) {
        putBoolean("service_started", started);
    }

    /** Starts ForegroundService with the meter of the active feature (2 = whistle, 1 = clap). */
    public static void startService(Context context) {
        initializeSharedPreference(context);
        int feature = getWhichFeatureIsActive();
        // Only the two whistle options select 2. Every other code, NOT_ANY_OPTION included, starts
        // the clap meter with 1.
        boolean whistle = feature == WhichOptionIsSelected.WHISTLE_TO_FIND.getAbbreviation()
                || feature == WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation();
        Intent intent = new Intent(context, ForegroundService.class);
        intent.putExtra("isClaptofind", whistle ? 2 : 1);
        try {
            // ContextCompat calls startForegroundService from API 26 and plain startService below
            // it. When started this way, the service has to call startForeground soon after it
            // starts.
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            // e.g. a foreground start refused while the app is in the background
            e.printStackTrace();
        }
    }

    /** Starts (true) or stops (false) the detection service. */
    public static void startService(Context context, boolean start) {
        if (start) {
            startService(context);
        } else {
            // The persisted flag is cleared before stopService, so isServiceStarted reads false
            // even if no service was running.
            setServiceStarted(false);
            killJobService(context);
        }
    }

    public static void killJobService(Context context) {
        context.stopService(new Intent(context, ForegroundService.class));
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        // Compares fully qualified class names. Integer.MAX_VALUE sets no limit on the list. From
        // API 26 the platform returns only this app's own services here, which still covers
        // checking one of the app's own classes.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }

    // ---- Alert outputs ----

    public static boolean getSoundChoice(Context context) {
        // Stored in the default preferences with a default of true, so a fresh install alerts with
        // sound, and likewise with vibration.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound_checkbox_preference", true);
    }

    public static void setSoundChoice(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sound_checkbox_preference", value).apply();
    }

    public static boolean getVibrationChoice(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("vibration_checkbox_preference", true);
    }

    public static void setVibrationChoice(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("vibration_checkbox_preference", value).apply();
    }

    public static boolean getFlashChoice() {
        // Defaults to true, so the torch is used in alerts until the user turns it off.
        return getBoolean("flash_choice", true);
    }

    public static void setFlashChoice(boolean value) {
        putBoolean("flash_choice", value);
    }

    /** True = blinking torch, false = constant torch. */
    public static boolean getFlashModeOption() {
        return getBoolean("flash_mode_blink", true);
    }

    public static void setFlashModeOption(boolean blink) {
        putBoolean("flash_mode_blink", blink);
    }

    /** 17 sound, 34 vibrate, 51 both, 61 none, 68 follow the ringer mode. */
    public static int getTheAlertModeChoice() {
        // Without a stored value this returns 51, meaning sound and vibration together.
        return getInt("alert_mode", 51);
    }

    public static void setTheAlertModeChoice(int mode) {
        putInt("alert_mode", mode);
    }

    /** Uri string of the alert sound; the default ringtone until one is picked. */
    public static String getTheSongSelected() {
        String uri = sharedPreferences.getString("song_selected", null);
        // A null or empty stored value falls back to the system default ringtone uri, so storing
        // "" is the same as not having picked a sound.
        return uri == null || uri.isEmpty() ? Settings.System.DEFAULT_RINGTONE_URI.toString() : uri;
    }

    public static void setTheSongSelected(String uri) {
        sharedPreferences.edit().putString("song_selected", uri).apply();
    }

    /** Seconds after which the ringtone stops, 0 = no limit. */
    public static int getTheRingtoneTimeoutChoice() {
        return getInt("ringtone_timeout", 0);
    }

    /** Alarm volume as a STREAM_MUSIC index; the stream maximum until set. */
    public static int getTheVolChoiceApp() {
        // Java evaluates the fallback argument before the lookup, so AudioManager is queried even
        // when a value is stored. If appContext is not set, the fallback is 0.
        return getInt("volume_app", musicVolume(true));
    }

    public static void setTheVolChoiceApp(int volume) {
        putInt("volume_app", volume);
    }

    public static int getTheVolChoiceInPercentage(float maxVolume, int scale) {
        if (maxVolume <= 0) return 0;
        // maxVolume is a float, so the division is not integer division. Example: stored 10,
        // maxVolume 15, scale 100 gives 10 / 15 * 100 = 66.67, which the cast truncates to 66. A
        // zero or negative maximum returns 0 instead of dividing.
        return (int) (getTheVolChoiceApp() / maxVolume * scale);
    }

    /** The user's music volume saved before an alert, restored afterwards. */
    public static int getTheVolChoiceOnPhone() {
        // The fallback is the current music volume rather than the maximum, so a read before any
        // save returns the phone's present level.
        return getInt("volume_phone", musicVolume(false));
    }

    public static void setTheVolChoiceOnPhone(Context context, int volume) {
        prefs(context).edit().putInt("volume_phone", volume).apply();
    }

    private static int musicVolume(boolean max) {
        // Returns 0 when appContext is unset or the audio service is missing. Otherwise it returns
        // either the stream maximum or the current STREAM_MUSIC index.
        AudioManager audioManager = appContext == null ? null : (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return 0;
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Sets the music stream volume, clamped to 0..max. */
    public static void volumeChange(Context context, int index) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        try {
            // Clamp examples with max 15: index 20 sets 15, and -3 sets 0. Flags 0 means no volume
            // UI is shown. A SecurityException from the platform is logged, and the volume is left
            // unchanged.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(index, max)), 0);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void turnOffTorchIfPossible(Context context) {
        // CameraUtilTorch requires API 23 (its @RequiresApi), so on older devices this returns
        // without touching the torch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        // Uses a new instance with no callback, so only the camera torch is switched off. No
        // listener is told, and no other instance's stored TorchMode changes.
        new CameraUtilTorch(context).turnOffFlash();
    }

    @DrawableRes
    public static int getNotificationIcon() {
        return R.drawable.ic_notification;
    }

    /** False when "stop on music" is on and music is playing. */
    public static boolean canReactOnMusicPlayer(Context context) {
        // A missing key counts as on, so by default playing music suppresses a reaction. With the
        // option off, the audio state is not queried at all.
        if (!prefs(context).getBoolean("stop_on_music", true)) return true;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as no music playing.
        return audioManager == null || !audioManager.isMusicActive();
    }

    public static void setAutoStoppedOnMusic(Context context, boolean stop) {
        prefs(context).edit().putBoolean("stop_on_music", stop).apply();
    }

    /** False while the pause schedule is on and now lies inside its window on a selected day. */
    public static boolean canReactToSound(Context context) {
        // Blocks only when both hold. The && short-circuits, so with the schedule off the time
        // window is never evaluated.
        return !(isPauseSchedularConfigured(context) && isInPauseWindow(context));
    }

    // ---- Sensitivity ----

    /** Calibrated clap peak (0 = not calibrated). */
    public static float getMaxAmplitude() {
        return getFloat("max_amplitude", 0f);
    }

    public static void setMaxAmplitude(float amplitude) {
        putFloat("max_amplitude", amplitude);
    }

    public static float getMaxAmplitudeWTF() {
        return getFloat("max_amplitude_wtf", 0f);
    }

    public static void setMaxAmplitudeWTF(float amplitude) {
        putFloat("max_amplitude_wtf", amplitude);
    }

    /** Stores a newly observed higher peak as the clap maximum. */
    public static void detectNewChangeMax(float amplitude) {
        // No comparison is made here: whatever amplitude is passed replaces the stored clap
        // maximum.
        setMaxAmplitude(amplitude);
    }

    /** Clap sensitivity in percent. */
    public static int getProgress() {
        // Both sensitivity percentages default to 100 when nothing is stored.
        return getInt("progress", 100);
    }

    public static void setProgress(int progress) {
        putInt("progress", progress);
    }

    /** Whistle sensitivity in percent. */
    public static int getProgressWTF() {
        return getInt("progress_wtf", 100);
    }

    public static void setProgressWTF(int progress) {
        putInt("progress_wtf", progress);
    }

    /** Detection threshold set from the sensitivity slider; 0 (most sensitive) until set. */
    public static float getTheAmpChoice() {
        return getFloat("amp_choice", 0f);
    }

    public static void setTheAmpChoice(float amplitude) {
        putFloat("amp_choice", amplitude);
    }

    /** Peak found by the automatic test in the sensitivity dialog. */
    public static float getRealAmpChoice() {
        return getFloat("real_amp_choice", 0f);
    }

    public static void setMaxAmpChoiceFromAuto(float amplitude) {
        putFloat("real_amp_choice", amplitude);
    }

    /** Threshold for a temporary slider choice (in percent) during a test. */
    public static float getAmpByFilter(float tmpChoice) {
        // Rounds the percent, then inverts it against the clap maximum from getMaxAmplitude.
        // Example: tmpChoice 72.6 rounds to 73, and with a max of 8000 the result is 8000 * (100 -
        // 73) / 100 = 2160. When uncalibrated (max 0) the result is always 0.
        return getValueFromPercent(getMaxAmplitude(), Math.round(tmpChoice), true);
    }

    /** percent of max; inverted, a higher percent gives a lower value (higher sensitivity). */
    public static float getValueFromPercent(float max, int percent, boolean invert) {
        // Clamps first, so 150 becomes 100 and -5 becomes 0. Example with max 200 and percent 30:
        // inverted gives 200 * 70 / 100 = 140, not inverted gives 60. Dividing by 100f keeps the
        // fraction.
        int p = Math.max(0, Math.min(percent, 100));
        return max * (invert ? 100 - p : p) / 100f;
    }

    /**
     * These test flags live only in static fields. They are set and read within one process and
     * are lost when it restarts.
     */
    public static boolean isSenstivityClicked() {
        return senstivityChecked;
    }

    public static void setSenstivityChecked(boolean running) {
        senstivityChecked = running;
    }

    public static boolean isSoundEnable() {
        return soundForSenstivity;
    }

    public static void setSoundForSenstivityEnable(boolean enable) {
        soundForSenstivity = enable;
    }

    public static boolean isVibrationEnable() {
        return vibrationForSenstivity;
    }

    public static void setVibrationForSenstivityEnable(boolean enable) {
        vibrationForSenstivity = enable;
    }

    public static boolean isFlashEnable() {
        return flashForSenstivity;
    }

    public static void setFlashForSenstivityEnable(boolean enable) {
        flashForSenstivity = enable;
    }

    public static boolean isClapAmpSet() {
        return getBoolean("clap_amp_set", false);
    }

    public static void setClapDetectionAmpSet(boolean set) {
        putBoolean("clap_amp_set", set);
    }

    public static boolean isWhistleAmpSet() {
        return getBoolean("whistle_amp_set", false);
    }

    public static void setWhistleDetectionAmpSet(boolean set) {
        putBoolean("whistle_amp_set", set);
    }

    // ---- Pause schedule and silent mode ----

    public static void addTimeToPreferences(Context context, String millisKey, long millis, String hourMinuteKey, String hourMinute) {
        // Both values go into one edit and land together. isInPauseWindow reads only the strings
        // under the start and stop hour-minute resource keys, so a caller that wants to change the
        // schedule must pass those keys as hourMinuteKey.
        prefs(context).edit().putLong(millisKey, millis).putString(hourMinuteKey, hourMinute).apply();
    }

    /** Start of the pause window as "HH:mm", "" when not set. */
    public static String getStartTimeInString(Context context) {
        // When nothing is stored the result is "", which toMinutes turns into -1. isInPauseWindow
        // then returns false because start must be at least 0.
        return prefs(context).getString(context.getString(R.string.start_time_hour_minute_key), "");
    }

    public static String getEndTimeInString(Context context) {
        return prefs(context).getString(context.getString(R.string.stop_time_hour_minute_key), "");
    }

    public static void addStartTimeInPreferecesForUI(Context context, String time) {
        // These display copies are kept under their own keys. The schedule check reads the
        // hour-minute keys above, not these.
        prefs(context).edit().putString("start_time_ui", time).apply();
    }

    public static String getStartTimeForUI(Context context) {
        return prefs(context).getString("start_time_ui", "");
    }

    public static void addEndTimeInPreferencesForUI(Context context, String time) {
        prefs(context).edit().putString("end_time_ui", time).apply();
    }

    public static String getEndTimeForUI(Context context) {
        return prefs(context).getString("end_time_ui", "");
    }

    /** Seven flags, Sunday first (index = DAY_OF_WEEK - 1); 1 = selected. */
    public static void addWeekDaysToPreferences(int[] weekDays) {
        // Example: Sunday and Saturday selected is {1,0,0,0,0,0,1}, stored as "[1,0,0,0,0,0,1]".
        sharedPreferences.edit().putString("week_days", new Gson().toJson(weekDays)).apply();
    }

    public static int[] getWeekDaysForAlarm(Context context) {
        String json = prefs(context).getString("week_days", null);
        int[] days = null;
        try {
            // Gson returns null for a null string, and malformed JSON throws a RuntimeException
            // that is caught here. Both cases, and any array whose length is not 7, yield seven
            // zeros, meaning no day is selected.
            days = new Gson().fromJson(json, int[].class);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return days != null && days.length == 7 ? days : new int[7];
    }

    public static void setPauseSchedular(Context context, boolean on) {
        prefs(context).edit().putBoolean("pause_schedular", on).apply();
    }

    public static boolean isPauseSchedularConfigured(Context context) {
        return prefs(context).getBoolean("pause_schedular", false);
    }

    /** True when the stop time ("HH:mm") is earlier than the start time. */
    public static boolean isStopBeforeStart(String startTime, String endTime) {
        // Example: start "22:00" is 1320 and end "06:30" is 390, so this returns true. An
        // unreadable end time counts as -1, so it also returns true whenever the start time is
        // readable.
        return toMinutes(endTime) < toMinutes(startTime);
    }

    /** False when now already lies inside the pause window on a selected day. */
    public static boolean shouldServiceStart(Context context) {
        // Unlike canReactToSound, this does not check isPauseSchedularConfigured. The result
        // depends only on the stored days and times.
        return !isInPauseWindow(context);
    }

    private static boolean isInPauseWindow(Context context) {
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives index 0 to 6.
        // getWeekDaysForAlarm always returns seven entries, so the index is in range.
        if (getWeekDaysForAlarm(context)[now.get(Calendar.DAY_OF_WEEK) - 1] != 1) return false;
        int start = toMinutes(getStartTimeInString(context));
        int stop = toMinutes(getEndTimeInString(context));
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Only a same-day window can match, because stop must come after start; a window such as
        // 22:00 to 06:30 never matches here. The end is exclusive: with 09:00 to 17:00, 16:59
        // (1019) matches and 17:00 (1020) does not.
        return start >= 0 && stop > start && minutes >= start && minutes < stop;
    }

    /** "HH:mm" as minutes of the day, -1 if it cannot be read. */
    private static int toMinutes(String hourMinute) {
        try {
            // Example: "7:05" gives 7 * 60 + 5 = 425. Out-of-range text such as "25:99" is not
            // rejected and gives 1599.
            String[] parts = hourMinute.split(":");
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            // Input without a colon, non-digit text, and null all throw RuntimeException
            // subclasses, and each of them gives -1.
            return -1;
        }
    }

    public static void setCheckBoxStateToPreferences(Context context, String key, boolean checked) {
        prefs(context).edit().putBoolean(key, checked).apply();
    }

    public static boolean getCheckBoxStateFromPreferences(Context context, String key) {
        // Any checkbox key without a stored value reads as unchecked.
        return prefs(context).getBoolean(key, false);
    }

    /** "Enable when silent", under the key the ringer-mode receivers read. */
    public static boolean isAutoStarted(Context context) {
        // The key name comes from a string resource, so the receivers and this method agree only
        // as long as they use the same resource.
        return getCheckBoxStateFromPreferences(context, context.getString(R.string.enable_on_silent_mode_key));
    }

    public static void setAutoStart(Context context, boolean enable) {
        setCheckBoxStateToPreferences(context, context.getString(R.string.enable_on_silent_mode_key), enable);
    }

    // ---- Security features ----

    /** first: a list is stored; second: that list (empty when none is stored). */
    public static Pair<Boolean, ArrayList<SecurityItemModel>> getSecurityItemModel(Context context) {
        String json = prefs(context).getString("security_items", null);
        ArrayList<SecurityItemModel> list = null;
        try {
            // The anonymous TypeToken subclass keeps the generic type
            // ArrayList<SecurityItemModel>, which Gson needs in order to build the element
            // objects.
            list = new Gson().fromJson(json, new TypeToken<ArrayList<SecurityItemModel>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // first is false both when nothing is stored and when the JSON cannot be read, and second
        // is then a new empty list. A stored "null" also parses to null and so gives false.
        return list == null ? new Pair<>(false, new ArrayList<>()) : new Pair<>(true, list);
    }

    public static void setSecurityItemModel(ArrayList<SecurityItemModel> items) {
        // A null list is written as the JSON text "null", which getSecurityItemModel then reports
        // as nothing stored.
        sharedPreferences.edit().putString("security_items", new Gson().toJson(items)).apply();
    }

    public static boolean isBatteryAlertEnable() {
        return getBoolean("battery_alert", false);
    }

    public static void toggleBatteryAlert(boolean enable) {
        putBoolean("battery_alert", enable);
    }

    public static boolean isPocketModeEnabled() {
        return getBoolean("pocket_mode", false);
    }

    public static void setPocketModeEnabled(boolean enable) {
        putBoolean("pocket_mode", enable);
    }

    public static boolean isAppBlockEnabled() {
        return getBoolean("app_block", false);
    }

    public static void toggleAppBlock(boolean enable) {
        putBoolean("app_block", enable);
    }

    /** Battery percentage that triggers the alert. */
    public static int getBatteryLevel() {
        // The alert threshold defaults to 50 percent.
        return getInt("battery_level", 50);
    }

    public static void setBatteryLevel(int level) {
        putInt("battery_level", level);
    }

    /** Last battery level seen, -1 before the first broadcast. */
    public static int getBatteryLevelBroadcast() {
        return getInt("battery_level_broadcast", -1);
    }

    public static void setBatteryLevelBroadcast(int level) {
        putInt("battery_level_broadcast", level);
    }

    public static boolean isAlertConsumed() {
        return getBoolean("alert_consumed", false);
    }

    public static void setAlertConsumed(boolean consumed) {
        putBoolean("alert_consumed", consumed);
    }

    public static int getBlockedAppCount() {
        return getInt("blocked_app_count", 0);
    }

    public static void setBlockedAppCount(int count) {
        putInt("blocked_app_count", count);
    }

    public static void setBlockerBit(boolean value) {
        putBoolean("blocker_bit", value);
    }

    // ---- Helpers ----

    /** Runtime permissions detection needs: microphone, and notifications on Android 13+. */
    public static boolean checkHasPermission(Context context) {
        // Both permissions must be granted. Below API 33 only RECORD_AUDIO is checked, because
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        return checkHasPermission(context, Manifest.permission.RECORD_AUDIO)
                && (Build.VERSION.SDK_INT < 33 || checkHasPermission(context, Manifest.permission.POST_NOTIFICATIONS));
    }

    public static boolean checkHasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAndroidVersion13() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Registers a receiver for system or own-app broadcasts; from Android 13 it is not exported.
     */
    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_NOT_EXPORTED, available from API 33, keeps other apps' broadcasts from
            // reaching the receiver, while protected system broadcasts still arrive. Below 33 the
            // flag does not exist, so the two-argument form is used.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /** Opens the mail app with a message to support. */
    public static void contactUs(Context context) {
        // ACTION_SENDTO with a mailto: uri is offered only to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        if (!(context instanceof Activity)) {
            // Starting an activity from a service or application context requires
            // FLAG_ACTIVITY_NEW_TASK. An Activity context does not need it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app handles mailto:, the exception is logged and nothing is opened.
            e.printStackTrace();
        }
    }

    public static void debugLog(String tag, String message) {
        com.pridevik.log.Log.d(tag, message);
    }
}
