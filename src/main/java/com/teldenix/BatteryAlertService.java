/*
 * Runs as a sticky foreground service that listens for battery-level broadcasts. When a stored
 * alert matches the current level and the battery alert feature is toggled on, it plays sound,
 * flash and vibration and brings up OverlayActivity. onStartCommand applies the locale, posts the
 * ongoing notification through postNotification and registers a BatteryAlertBroadcast with this
 * service as its listener. Each batteryAlert callback waits five seconds and then runs
 * playComparingMultipleAlerts, which checks the level against Utils alert state before it calls
 * playResources and showOverlay. The static notificationManager is set in postNotification and
 * shared with the static helpers, which repost the ongoing notification under the same id.
 */
package com.teldenix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.Constants;
import com.enums.FeatureEnum;
import com.lorlavan.claptofind.Localization.LocalizationModel;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.SoundMeter;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.adapters.model.SecurityItemModel;
import com.pridevik.log.Log;

import java.util.ArrayList;
import java.util.Locale;

public class BatteryAlertService extends Service implements BatteryAlertBroadcast.BatteryAlertListener {

    public static final String TAG = BatteryAlertService.class.getName();
    /**
     * Static so that changeBatteryAlert and updateNotification can reach it without an instance.
     * It stays null until postNotification runs, and until then those helpers skip notify.
     */
    private static NotificationManager notificationManager;
    private BatteryAlertBroadcast receiver;
    /**
     * Shared with speakText and stopTts. isSpeaking is set true when speaking starts and false
     * when stopTts runs, and speakText's loop checks it before each queued utterance.
     */
    public static TextToSpeech speech;
    public static boolean isSpeaking;
    public static boolean isTts;
    private TextToSpeech textToSpeech;
    /**
     * Created lazily on the first setLocaleIfCan and then reused by later starts of the same
     * instance.
     */
    private LocalizationModel localizationModel;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service only runs through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStart called");
        // The locale is applied before postNotification reads any string, so the notification text
        // is in the selected language.
        Utility.setLocaleConfig(this);
        setLocaleIfCan();
        Utils.setPreference(this);
        // The foreground notification is posted before the receiver is registered. So
        // notificationManager is already set when the first battery callback reaches
        // postAlertNotification, and startForeground runs early in every start.
        postNotification(this);
        // A repeated start replaces the receiver of the earlier one instead of adding another.
        if (receiver != null) unregisterReceiver(receiver);
        // A new receiver is created on every start, with this service as its BatteryAlertListener.
        receiver = new BatteryAlertBroadcast(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Utility.registerBroadcastReceiver(this, receiver, filter);
        // With START_STICKY the system restarts the service after killing it and calls
        // onStartCommand again, possibly with a null intent; the intent is never read here, so a
        // restart re-registers normally.
        return START_STICKY;
    }

    /**
     * Resolves the stored locale selection to a Locale through LocalizationModel and applies it.
     */
    private void setLocaleIfCan() {

        if (localizationModel == null)
            localizationModel = new LocalizationModel(getApplicationContext());

        Locale currentLocale = localizationModel.getLocaleOf(localizationModel.getSelectedLocale());
        localizationModel.setLocaleTo(currentLocale);
    }

    /**
     * Id of the quiet channel for the ongoing notification; it is also used as the group key for
     * both the ongoing and the alert notifications.
     */
    private static String CHANNEL_ID = "Alert";
    /**
     * Id of the high-importance channel used by createAlertBuilder on Android O and later.
     */
    private static final String ALERT_CHANNEL_ID = "BatteryAlertTriggered";
    NotificationChannel mChannel;

    /**
     * Rebuilds the ongoing notification with the top-bar title and the "running" text, and reposts
     * it under the foreground id so it replaces the current one.
     */
    public static void changeBatteryAlert(Context context) {

        NotificationCompat.Builder notification = createBuilder(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_layout_for_mediaplay);
        notification.setContent(remoteViews);
        remoteViews.setTextViewText(androidx.media.R.id.title, context.getString(R.string.app_top_bar_string));
        remoteViews.setTextViewText(androidx.media.R.id.text, context.getString(R.string.battery_alert_running));

        // Nothing is posted if no service instance has run postNotification yet.
        if (notificationManager != null)
            notificationManager.notify(Constants.BATTERY_ALERT_FOREGROUND_SERVICE_ID,
                    notification.build());
    }

    /**
     * Fetches the notification manager, creates both channels, builds the ongoing notification
     * with a custom view and promotes the service to the foreground.
     */
    public void postNotification(Context context) {
        // Must be assigned before createNotificationChannel, which only creates channels when the
        // manager is non-null.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        createNotificationChannel();
        NotificationCompat.Builder notification = createBuilder(context);

        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification_layout_for_mediaplay);
        notification.setContent(remoteViews);
        remoteViews.setTextViewText(androidx.media.R.id.title, getString(R.string.app_name));
        remoteViews.setTextViewText(androidx.media.R.id.text, getString(R.string.battery_alert_is_running));
        Intent notifyIntent = new Intent(this, MainActivity.class);
        // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used there and
        // FLAG_UPDATE_CURRENT below it. Request code 0 and the MainActivity target match
        // getIntent.
        notification.setContentIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // updateNotification notifies with this same id, so it replaces this notification
        // instead of adding a second one.
        startForeground(Constants.BATTERY_ALERT_FOREGROUND_SERVICE_ID, notification.build());
    }

    /**
     * Reposts the ongoing notification under the foreground id, but only while
     * Utility.isBatteryAlertEnable() is true. Unlike createBuilder it sets no group. Failures are
     * printed and never reach the caller.
     */
    public static void updateNotification(Context context) {

        context.getApplicationContext().getResources().getString(R.string.app_name);
        try {
            if (Utility.isBatteryAlertEnable()) {
                NotificationCompat.Builder notification = null;
                // On O and later the builder needs the channel id; older versions instead get an
                // explicit timestamp and a black accent color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification =
                            new NotificationCompat.Builder(context, CHANNEL_ID)
                                    .setSmallIcon(Utility.getNotificationIcon())
                                    .setContentTitle(context.getString(R.string.battery_alert_is_running))
                                    .setContentIntent(getIntent(context))
                                    .setCategory(Notification.CATEGORY_SERVICE)
                                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                                    .setOngoing(true);
                } else {
                    notification =
                            new NotificationCompat.Builder(context)
                                    .setSmallIcon(Utility.getNotificationIcon())
                                    .setContentTitle(context.getString(R.string.battery_alert_is_running))
                                    .setContentIntent(getIntent(context))
                                    .setWhen(System.currentTimeMillis())
                                    .setCategory(Notification.CATEGORY_SERVICE)
                                    .setColor(Color.BLACK)
                                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                                    .setOngoing(true);

                }
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.notification_layout_for_mediaplay);
                notification.setContent(remoteViews);


                remoteViews.setTextViewText(androidx.media.R.id.title, context.getString(R.string.app_name));
                remoteViews.setTextViewText(androidx.media.R.id.text, context.getString(R.string.battery_alert_is_running));
                Intent notifyIntent = new Intent(context, MainActivity.class);
                notification.setContentIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                try {
                    // A null manager means no service has posted its foreground notification yet,
                    // so there is nothing to replace.
                    if (notificationManager != null)
                        notificationManager.notify(Constants.BATTERY_ALERT_FOREGROUND_SERVICE_ID, notification.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tap action that opens MainActivity, using the same flag choice by SDK level as
     * postNotification.
     */
    static PendingIntent getIntent(Context context) {
        Intent notifyIntent = new Intent(context, MainActivity.class);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Reapplies the locale on the given context first, so the title string is read in the selected
     * language.
     */
    private static NotificationCompat.Builder createBuilder(Context context) {
        NotificationCompat.Builder notification;
        Utility.setLocaleConfig(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification =
                    new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setContentTitle(context.getString(R.string.battery_alert_is_running))
                            .setContentIntent(getIntent(context))
                            .setSmallIcon(Utility.getNotificationIcon())
                            .setCategory(Notification.CATEGORY_SERVICE)
                            .setGroup(CHANNEL_ID)
                            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                            .setOngoing(true);
        } else {
            notification =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(Utility.getNotificationIcon())
                            .setContentTitle(context.getString(R.string.battery_alert_is_running))
                            .setContentIntent(getIntent(context))
                            .setWhen(System.currentTimeMillis())
                            .setCategory(Notification.CATEGORY_SERVICE)
                            .setColor(Color.BLACK)
                            .setGroup(CHANNEL_ID)
                            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                            .setOngoing(true);
        }


        return notification;
    }

    /**
     * On Android O and later both channels are registered, and only when the manager is already
     * set. On older versions no channel is needed, because the builders fall back to the
     * constructor without a channel id.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "channel is available");
            // The ongoing notification stays on the quiet channel. The alert has a high-importance
            // channel of its own, so it can show heads-up and launch its full-screen intent; a new
            // id is needed because re-creating a channel does not raise its stored importance.
            mChannel = new NotificationChannel(CHANNEL_ID, "channel", NotificationManager.IMPORTANCE_MIN);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
                notificationManager.createNotificationChannel(new NotificationChannel(ALERT_CHANNEL_ID, getString(R.string.battery_alert), NotificationManager.IMPORTANCE_HIGH));
            }
        } else {
            Log.d(TAG, "channel is not available");
        }
    }

    @Override
    public void batteryAlert(int battery) {
        // new Handler() binds to the looper of the thread that delivers the callback. The level
        // checked after five seconds is the one passed in, not a fresh reading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playComparingMultipleAlerts(battery);
            }
        }, 5000);

    }

    /**
     * When the level differs from the stored one, the new level is stored and Utils.refreshAlerts
     * runs first, while a repeated callback at the same level skips the refresh. For example,
     * stored 79 and callback 80 store 80, refresh, and then test isAlertThere(80).
     */
    private void playComparingMultipleAlerts(int battery) {
        if (Utils.getBatteryLevel() != battery) {
            Utils.setBatteryLevel(battery);
            Utils.refreshAlerts();

        }

        // Both gates must pass: Utils must hold an alert for this level, and the BATTERY_ALERT
        // item must be toggled on.
        if (!Utils.isAlertThere(battery))
            return;

        if (!checkIsBatteryAlertEnable())
            return;

        // Sound, flash and vibration start before the screen is unlocked and the overlay is shown.
        playResources();

        //we have to unlock screen if it is lock
        SoundMeter.getInstance(this).unlockScreen();
        showOverlay(battery);
    }

    /**
     * it will play earliest when battery percentage has arrived
     */
    private void playSingleAlert(int battery) {
        // -1 means no level has been stored yet. Storing the first level here keeps the next check
        // from clearing the consumed flag on the very first broadcast.
        if (Utility.getBatteryLevelBroadcast() == -1) {
            Utility.setBatteryLevelBroadcast(battery);
        }

        // A change of level re-arms the alert. For example, broadcasts at 50 and then 49 store 49
        // and clear the consumed flag.
        if (Utility.getBatteryLevelBroadcast() != battery) {
            Utility.setBatteryLevelBroadcast(battery);
            Utility.setAlertConsumed(false);

        }

        // The alert fires at most once while the level stays the same.
        if (Utility.isAlertConsumed())
            return;


        // Only the configured target level from Utility.getBatteryLevel can trigger the alert.
        if (Utility.getBatteryLevel() != battery)
            return;

        if (!checkIsBatteryAlertEnable())
            return;

        // The alert is marked consumed before anything plays, so later broadcasts at the same
        // level return early.
        Utility.setAlertConsumed(true);

        playResources();

        //we have to unlock screen if it is lock
        SoundMeter.getInstance(this).unlockScreen();
        showOverlay(battery);
    }

    /**
     * Scans the second list of the security-item pair for a BATTERY_ALERT item that is toggled on.
     * It returns false for an empty list or when no such item is toggled.
     */
    private boolean checkIsBatteryAlertEnable() {
        ArrayList<SecurityItemModel> arrayList = Utility.getSecurityItemModel(BatteryAlertService.this).second;
        boolean flag = false;
        for (SecurityItemModel securityItemModel : arrayList) {
            if (securityItemModel.getFeature() == FeatureEnum.BATTERY_ALERT) {
                if (securityItemModel.isToggle()) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * The song plays only when the sound choice is on and either the service was auto-started or
     * the ringer is in normal mode. Flash and vibration start in every case.
     */
    private void playResources() {
        AudioManager audioManager = getSystemService(AudioManager.class);

        //        song
        if (Utility.getSoundChoice(this)) {
            if (Utility.isAutoStarted(this)) {
                Utils.playSong(this, false);
            } else {
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    Utils.playSong(this, false);
                }

            }
        }

        //        flash
        Utils.startFlash(this);

        //        vibration
        Utils.startThePhoneVib(this);
    }

    /**
     * Queues the spoken percentage up to 15 times with QUEUE_ADD and stops queuing once isSpeaking
     * turns false. It requires speech to be non-null.
     */
    private void speakText(int battery) {
        isSpeaking = true;
        for (int count = 0; count < 15; count++) {
            if (isSpeaking)
                speech.speak(getString(R.string.battery_percentage) + battery, TextToSpeech.QUEUE_ADD, null, null);
            else
                break;
        }
    }

    /**
     * Returns true whenever enable-on-silent is off; otherwise it returns true only when the
     * ringer is in normal mode.
     */
    private boolean isRingtoneThere() {
        if (!Utils.isEnableOnSilent())
            return true;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    private void showOverlay(int battery) {
        // On Android Q and later, a high-priority notification with a full-screen intent is posted
        // alongside the direct launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            postAlertNotification(battery);
            Intent intent = new Intent(BatteryAlertService.this, OverlayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(INTENT_BATTERY_LEVEL, battery);
            intent.putExtra(INTENT_NOTIFICATION_ID, Constants.BATTERY_ALERT_DETECTED_NOTIFICATION_ID);
            intent.putExtra(INTENT_IS_BRAVIVIO, false);
            // A timestamp action makes each launch intent differ from earlier ones.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            startActivity(intent);
        } else {
            startOverlayActivity(battery);
        }


    }

    /**
     * Extra keys that OverlayActivity reads. This service always sends INTENT_IS_BRAVIVIO as
     * false.
     */
    public static String INTENT_BATTERY_LEVEL = "batteryLevel";
    public static String INTENT_NOTIFICATION_ID = "batteryLevel12";
    public static String INTENT_IS_BRAVIVIO = "is_bravivio_enable";

    private void startOverlayActivity(int battery) {
        Intent intent = new Intent(getApplicationContext(),
                OverlayActivity.class);


        // NEW_TASK is required to start an activity from a service. SINGLE_TOP hands the intent to
        // an OverlayActivity that is already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(INTENT_BATTERY_LEVEL, battery);
        intent.putExtra(INTENT_NOTIFICATION_ID, Constants.BATTERY_ALERT_DETECTED_NOTIFICATION_ID);
        intent.putExtra(INTENT_IS_BRAVIVIO, false);

        startActivity(intent);
    }

    /**
     * The id passed in INTENT_NOTIFICATION_ID lets OverlayActivity cancel this notification
     * when it opens.
     */
    private void postAlertNotification(int battery) {
        // The locale is applied before the title and text strings are read.
        Utility.setLocaleConfig(this);
        NotificationCompat.Builder notification = createAlertBuilder(battery);
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification_layout_for_mediaplay);

        notification.setContent(remoteViews);

        remoteViews.setTextViewText(androidx.media.R.id.title, getString(R.string.app_name));
        remoteViews.setTextViewText(androidx.media.R.id.text, getString(R.string.stop_battery_alert));


        Intent notifyIntent = new Intent(this, OverlayActivity.class);

        notifyIntent.putExtra(INTENT_NOTIFICATION_ID, Constants.BATTERY_ALERT_DETECTED_NOTIFICATION_ID);
        notifyIntent.putExtra(INTENT_BATTERY_LEVEL, battery);
        notifyIntent.putExtra(INTENT_IS_BRAVIVIO, false);
// To support Android 12
        PendingIntent fullScreenIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing request-code-0 PendingIntent, so a
        // repeat alert carries the new level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            fullScreenIntent = PendingIntent.getActivity(this, 0,
                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        else
            fullScreenIntent = PendingIntent.getActivity(this, 0,
                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(fullScreenIntent);
        // The same PendingIntent serves as both the tap action and the full-screen intent, and the
        // true argument marks it high priority.
        notification.setFullScreenIntent(fullScreenIntent, true);
        notificationManager.notify(Constants.BATTERY_ALERT_DETECTED_NOTIFICATION_ID, notification.build());
    }

    /**
     * The title is the battery_level string followed by the level and "%", so level 20 gives that
     * string plus "20%". On O and later it uses the high-importance channel with the alarm
     * category. FOREGROUND_SERVICE_IMMEDIATE asks for the notification to show without delay.
     */
    private NotificationCompat.Builder createAlertBuilder(int battery) {
        NotificationCompat.Builder notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification =
                    new NotificationCompat.Builder(this, ALERT_CHANNEL_ID)
                            .setContentTitle(getString(R.string.battery_level) + battery + "%")
                            .setSmallIcon(R.drawable.ic_battery_alert)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory(Notification.CATEGORY_ALARM)
                            .setGroup(CHANNEL_ID)
                            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        } else {
            notification =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_battery_alert)
                            .setContentTitle(getString(R.string.battery_level) + battery + "%")
                            .setWhen(System.currentTimeMillis())
                            .setCategory(Notification.CATEGORY_SERVICE)
                            .setColor(Color.BLACK)
                            .setGroup(CHANNEL_ID)
                            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }


        return notification;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy called");

        // The receiver is released before playback stops, so no new alert can start after this
        // point.
        stopServiceRes();

        stopPlayRes();
    }

    private void stopServiceRes() {
        // true removes the ongoing notification along with the foreground state.
        stopForeground(true);
        stopSelf();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught and printed here.
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Stops the same three outputs that playResources starts.
     */
    private void stopPlayRes() {
        Utils.pauseSong(this);
        Utils.stopVibration();
        Utils.stopFlash(this);
    }

    /**
     * Clearing isSpeaking first stops speakText's loop from queuing more text. The engine is then
     * stopped, shut down and cleared, and nothing happens when speech is null.
     */
    private void stopTts() {
        if (speech == null)
            return;
        isSpeaking = false;
        speech.stop();
        speech.shutdown();
        speech = null;
    }
}
