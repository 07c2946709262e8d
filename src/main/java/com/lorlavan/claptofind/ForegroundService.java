/*
 * Runs a sticky foreground service that keeps one of two sound meter implementations listening
 * through the microphone, pausing and resuming it as the screen turns on or off and as calls
 * start. Each start picks the meter from the intent's isClaptofind extra, registers the
 * full-screen and call/SMS receivers and a screen listener, and refreshes the notification title.
 * startAction then marks the service started in Utility, redraws the home-screen widget and posts
 * the foreground notification. The meter sits in a static field, and HandleBothSoundMeterInstance
 * gets this service as its parent. onDestroy drops audio focus, resets the Utility flags, releases
 * the meter when the service is no longer marked started, and unregisters the receivers.
 */
package com.lorlavan.claptofind;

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
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.torronix.ringhandling.RingOnIncomingCall;
import com.torronix.ringhandling.RingOnIncomingCallListener;
import com.lorlavan.claptofind.Localization.LocalizationModel;
import com.lorlavan.claptofind.ScreenOnOffBroadCast.ScreenOnOffBroadCast;
import com.lorlavan.claptofind.broadcastreceivers.FullScreenIntentReceiver;
import com.lorlavan.claptofind.interfaces.HandleBothSoundMeterInstance;
import com.pridevik.log.AppLogger;

import java.util.Locale;

/**
 * Foreground Service class which constantly listens from client's microphone
 */
public class ForegroundService extends Service {
    /**
     * Obtained on every start; onDestroy abandons focus through it and then nulls it.
     */
    public AudioManager audioManager;
    /**
     * Assigned only in initialNotification, so it stays null until the first makeForeground call.
     */
    private NotificationCompat.Builder builder;
    /**
     * Custom layout inside the posted notification, created once per service instance.
     * setAlarmNotification and createMusicPlayerNotification change its text and then post
     * notification again under the same id.
     */
    private RemoteViews notificationWithLayout;
    /**
     * Null until the first makeForeground call; makeForeground uses that null to decide whether to
     * build it.
     */
    private Notification notification;
    /**
     * Used both as the channel id and as the notification group key.
     */
    public static final String CHANNEL_ID = "notification_Id";
    /**
     * Static and shared: replaced on every start and by both changeSoundMeterInstance overloads,
     * and nulled by destroyObjects.
     */
    static HandleBothSoundMeterInstance soundMeterInstance;
    /**
     * Static and set only in initialNotification, so updateRemoteNotification and
     * createNotificationChannel post nothing until an instance has built its notification.
     */
    private static NotificationManager notificationManager;
    private static final String TAG = ForegroundService.class.getSimpleName();
    /**
     * Set while a call is active so that a screen-off event does not restart recording during the
     * call.
     */
    boolean isCallRunning;
    /**
     * Also stops the screen-off restart when true; startAction clears it on every start.
     */
    boolean isPausedFromNotification;
    private LocalizationModel localizationModel;
    /**
     * Copied from MainActivity.instance on each start, so it can be null when no activity exists.
     */
    MainActivity activity;
    /**
     * Shared instance from ScreenOnOffBroadCast; only its listener is replaced on each start.
     */
    private ScreenOnOffBroadCast screenOnOffBroadcast = null;
    private FullScreenIntentReceiver fullScreenBroadcast = null;

    /**
     * Registered on the application context, so it must also be unregistered from that context.
     */
    private RingOnIncomingCall ringOnIncomingCallBroadcast = null;

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The locale is applied first so that every string read below for the notification uses
        // the chosen language.
        setLocaleIfCan();
        Utility.isMyServiceRunning(ForegroundService.class, this);
        soundMeterInstance = null;
        // An extra value of 2 selects SoundMeterWTF. A null intent, as in a restart after
        // START_STICKY, or any other value selects SoundMeter.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getInt("isClaptofind") == 2)
            soundMeterInstance = SoundMeterWTF.getInstance(this);
        else
            soundMeterInstance = SoundMeter.getInstance(this);

        // Gives the meter side a reference to the running service.
        HandleBothSoundMeterInstance.parentService = this;
        Utility.sharedPreferences = getSharedPreferences((String) null, Context.MODE_PRIVATE);
        // getting audiomanager object from the context
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A later start replaces the receivers of the one before, so each is registered once.
        if (fullScreenBroadcast != null) {
            // Registered on this service's context below, so it is unregistered from the same
            // context.
            unregisterReceiver(fullScreenBroadcast);
        }
        fullScreenBroadcast = new FullScreenIntentReceiver();
        IntentFilter callbackFilter = new IntentFilter();
        // The receiver fires only for SoundMeter.INTENT_ACTION broadcasts.
        callbackFilter.addAction(SoundMeter.INTENT_ACTION);
        Utility.registerBroadcastReceiver(this, fullScreenBroadcast, callbackFilter);
        screenOnOffBroadcast = ScreenOnOffBroadCast.getSharedInstance(getApplicationContext());
        // The listener is replaced on each start, and registration at 105 happens only once.
        // Screen on pauses listening. Screen off resumes it, unless a ring, call or notification
        // pause is active.
        screenOnOffBroadcast.setScreenOnOffListener((isRegister, isScreenOn) -> {
            if (isScreenOn) {
                Log.d("serviceLogger", "inside the on screen state");
                Log.d("serviceLogger", "inside the on screen state " + (!HandleBothSoundMeterInstance.isRingPlaying));
                Log.d("serviceLogger", "inside the on screen state" + (!HandleBothSoundMeterInstance.isVibrationOn));
                Log.d("serviceLogger", "inside the on screen state" + (!HandleBothSoundMeterInstance.isFlashOn));
                Log.d("serviceLogger", "inside the on screen state" + SoundMeter.isMeasuring());
                // Pauses only when no ring, vibration or flash alert is running and the meter is
                // measuring, so an alert already in progress is never cut off by turning the
                // screen on.
                if (!HandleBothSoundMeterInstance.isRingPlaying && !HandleBothSoundMeterInstance.isVibrationOn && !HandleBothSoundMeterInstance.isFlashOn && soundMeterInstance.isMeasuringSound()) {
                    Log.d("serviceLogger", "inside the on screen state with true case condition");
                    soundMeterInstance.pauseRecording();
                }
            }
            else {
                Log.d("serviceLogger", "inside the off screen state");
                // Example: with a call active, isCallRunning is true, so the screen turning off
                // leaves recording paused and only the else branch runs.
                if (!HandleBothSoundMeterInstance.isRingPlaying && !soundMeterInstance.isMeasuringSound() && !isCallRunning && !isPausedFromNotification) {
                    Log.d("serviceLogger", "inside the off screen state with if condition");
                    soundMeterInstance.startRecording();
                    // Once recording restarts in the background, no sensitivity listener receives
                    // measurements.
                    soundMeterInstance.setSensitivityMeasurementListener(null);
                } else {
                    Log.d("serviceLogger", "inside the off  screen state else ");
                }
            }
            // Runs after either branch. When the flag is set, the notification shows the
            // music-player text and recording is paused again, even if it was just started at 94.
            if(Utility.canShowMusicPause){
                createMusicPlayerNotification();
            }
        });
        // Guards against registering the shared receiver a second time when the service starts
        // again.
        if (!screenOnOffBroadcast.isRegister()) {
            screenOnOffBroadcast.register();
        }

        AppLogger.i(TAG, "onStartCommand running");
        if (ringOnIncomingCallBroadcast != null) {
            // Matches registration on the application context at 116; removing the old receiver
            // keeps one call/SMS receiver per service.
            getApplicationContext().unregisterReceiver(ringOnIncomingCallBroadcast);
        }
        ringOnIncomingCallBroadcast = new RingOnIncomingCall();

        // One receiver gets both incoming SMS broadcasts and phone state changes.
        IntentFilter callbackCallSMSFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        callbackCallSMSFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        Utility.registerBroadcastReceiver(getApplicationContext(), ringOnIncomingCallBroadcast, callbackCallSMSFilter);

        // Only the call callbacks affect recording; the number and message callbacks do not touch
        // the meter.
        ringOnIncomingCallBroadcast.listener = new RingOnIncomingCallListener() {
            @Override
            public void successfullyFindNumber() {
                if (soundMeterInstance != null) {
                    // Only shows a toast; the meter is not started or paused here.
                    Toast.makeText(getApplicationContext(), "in play song::", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void successfullyFindMsgContent() {

            }

            @Override
            public void callStart() {
                AppLogger.d("Call service","In side call start");
                //stop sound recording
                isCallRunning = true;
                if (soundMeterInstance != null) {
                    soundMeterInstance.pauseRecording();
                }
            }

            @Override
            public void callEnded() {
                // Only clears the flag; this callback does not restart recording itself.
                isCallRunning = false;
                if (soundMeterInstance != null) {
                }
            }
        };
        // The title first, so that the schedule's alarm text set by startAction stays shown.
        changeNotificationName(this);
        startAction();
        // After the system kills the service it is restarted with a null intent, which selects
        // SoundMeter at 60.
        return START_STICKY;
    }

    /**
     * Static swap used from outside a service instance; the newly given meter has its song paused
     * at once.
     */
    public static void changeSoundMeterInstance(HandleBothSoundMeterInstance soundMeter) {
        soundMeterInstance = soundMeter;
        soundMeterInstance.pauseSong();
    }

    /**
     * Prefers soundMeterWTF when it is non-null; otherwise soundMeter is stored as given, even if
     * null.
     */
    public void changeSoundMeterInstance(SoundMeterWTF soundMeterWTF, SoundMeter soundMeter) {
        if (soundMeterWTF != null)
            soundMeterInstance = soundMeterWTF;
        else
            soundMeterInstance = soundMeter;
    }

    /**
     * To perform action when service started
     */
    private void startAction() {
        AppLogger.d(TAG, "On Service Start");
        // Captured on each start; null when no MainActivity instance exists.
        activity = MainActivity.instance;
        Utility.fromRingerMode = false;
        isCallRunning = false;
        isPausedFromNotification = false;

        // Marks the service started unless it was stopped by ringer mode. Example:
        // isStoppedonringerMode true and not started leaves the flag false, so the widget shows
        // off, yet makeForeground still runs.
        if (!Utility.isServiceStarted() && !Utility.isStoppedonringerMode) {
            Utility.setServiceStarted(true);
        }

        if (Utility.isServiceStarted()) {
            toggleImage(true);
        } else
            toggleImage(false);
        // Runs on every start, whatever the started flag says.
        makeForeground();
    }

    /**
     * Shows the running state on a placed widget. The flag tells pushWidgetUpdate that the service
     * itself sent this update, so it only redraws.
     */
    public void toggleImage(boolean on) {
        Utility.isFromServiceToProvider = true;
        RemoteViews view = new RemoteViews(getPackageName(), R.layout.widget_layout);
        view.setImageViewResource(R.id.wigdetImage, on ? R.drawable.widget_icon_on : R.drawable.widget_icon_off);
        view.setOnClickPendingIntent(R.id.wigdetImage, MyWidgetProvider.buildButtonPendingIntent(this));
        MyWidgetProvider.pushWidgetUpdate(getApplicationContext(), view);
    }

    /**
     * notification is built only once per service instance. A later start inside the pause window
     * re-posts it with the schedule's text, which changeNotificationName has just replaced.
     */
    public void makeForeground() {
        // A repeated start skips rebuilding; it only switches to the alarm text while
        // Utility.canReactToSound is false.
        if (notification == null) {
            initialNotification();
            setAlarmNotificationIfCan();
        } else if (!Utility.canReactToSound(getBaseContext())) {
            setAlarmNotification();
        }
    }

    /**
     * Static so any context can refresh the title. It does so only while the clap-to-find flag in
     * Utility is set, and any exception is printed and ignored.
     */
    public static void changeNotificationName(final Context context) {
        try {
            if (Utility.getIsClapToFindServiceRunning()) {
                updateRemoteNotification(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh notification with the same id as the foreground one, so posting it replaces
     * the shown notification instead of adding another.
     */
    private static void updateRemoteNotification(Context context) {
        NotificationCompat.Builder builder;

        // The channel-aware builder is needed from Android O, where every notification must name a
        // channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(Utility.getNotificationIcon())
                    .setGroup(CHANNEL_ID)
                    .setContentTitle(getTheRequiredText(context) + " " + context.getString(R.string.is_running))
                    .setContentIntent(getPendingIntent(context))
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setOngoing(true);
        } else {
            //Build the notification for devices below Android O
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(Utility.getNotificationIcon())
                    .setTicker(context.getString(R.string.app_name))
                    .setContentTitle(getTheRequiredText(context) + " " + context.getString(R.string.is_running))
                    .setContentIntent(getPendingIntent(context)) //intent is only called when clicked (not swiped)
                    .setWhen(System.currentTimeMillis())
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setGroup(CHANNEL_ID)
                    .setColor(Color.BLACK)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setOngoing(true);
            Log.e("lower oreo", "call");
        }
        //Create a layout with the notification_layout_for_mediaplay file and set its text.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout_for_mediaplay);
        remoteViews.setTextViewText(R.id.title, context.getString(R.string.app_name));
        // Example: feature 2 gives the whistle_to_find text followed by a space and the is_running
        // text.
        remoteViews.setTextViewText(R.id.text, getTheRequiredText(context) + " " + context.getString(R.string.is_running));
        builder.setContent(remoteViews);

        //Intent to open Main Activity
        Intent resultIntent = new Intent(context, MainActivity.class);

        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A distinct action each time makes the intent differ from earlier ones under filter
        // matching, so a new PendingIntent is made instead of an older one being reused.
        resultIntent.setAction(Long.toString(System.currentTimeMillis()));

        PendingIntent pIntent;
        // From Android 12 every PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(context, NOTIFICATION_ID_NO, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(context, NOTIFICATION_ID_NO, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Tapping that view in the custom layout opens MainActivity.
        remoteViews.setOnClickPendingIntent(R.id.notification_sound_detectionId, pIntent);
        Notification notification = builder.build();
        if (notificationManager != null)
            notificationManager.notify(NOTIFICATION_ID_NO, notification);
    }

    /**
     * Maps the active feature code to the title text: 1 to 4 each pick a feature string, and any
     * other value falls back to the app name.
     */
    private static String getTheRequiredText(Context context) {
        switch (Utility.getWhichFeatureIsActive()) {
            case 1:
                return context.getString(R.string.clap_to_light);
            case 2:
                return context.getString(R.string.whistle_to_find);
            case 3:
                return context.getString(R.string.whistle_to_light);
            case 4:
                return context.getString(R.string.battery_alert);
            default:
                return context.getString(R.string.app_name);

        }
    }

    /**
     * One id is shared by startForeground, every notify call and every PendingIntent request code,
     * so all posts update a single notification.
     */
    private static int NOTIFICATION_ID_NO = 10001;

    /**
     * Same intent setup as in updateRemoteNotification; used as the notification's content intent.
     */
    static PendingIntent getPendingIntent(Context context) {
        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(context, NOTIFICATION_ID_NO, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(context, NOTIFICATION_ID_NO, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pIntent;
    }

    /**
     * Creates notification with remote layout <b>notification_layout_for_mediaplay</b>.
     */
    private void initialNotification() {
        final String appName = getApplicationContext().getResources().getString(R.string.app_name);
        // Stored in the static field, which enables updateRemoteNotification and lets
        // createNotificationChannel below find the manager.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Must run after the manager is assigned, since createNotificationChannel skips channel
        // creation when the manager is null.
        createNotificationChannel();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The second setContentTitle call replaces the app name with the feature title.
            builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(appName)
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(getTheRequiredText(this) + " " + getString(R.string.is_running))
                    .setContentIntent(getPendingIntent(this)).setCategory(Notification.CATEGORY_SERVICE)
                    .setGroup(CHANNEL_ID)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setOngoing(true);
        } else {
            //Build the notification for devices below Android O
            builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(Utility.getNotificationIcon())
                    .setTicker(appName)
                    .setContentTitle(appName)
                    .setContentTitle(getTheRequiredText(this) + " " + getString(R.string.is_running))
                    .setContentIntent(getPendingIntent(this)) //intent is only called when clicked (not swiped)
                    .setWhen(System.currentTimeMillis())
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setColor(Color.BLACK)
                    .setGroup(CHANNEL_ID)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setOngoing(true);
            Log.e("lower oreo", "call");
        }
        // Created only once per instance; later text changes edit this same object.
        if (notificationWithLayout == null) {
            notificationWithLayout = new RemoteViews(getApplicationContext().getPackageName(),
                    R.layout.notification_layout_for_mediaplay);
            notificationWithLayout.setTextViewText(R.id.title, getString(R.string.app_name));
            notificationWithLayout.setTextViewText(R.id.text, getTheRequiredText(this) + " " + getString(R.string.is_running));
            builder.setContent(notificationWithLayout);
        }
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(this, NOTIFICATION_ID_NO, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(this, NOTIFICATION_ID_NO, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationWithLayout.setOnClickPendingIntent(R.id.notification_sound_detectionId, pIntent);
        // Kept in the field so later text changes can re-post it and makeForeground can detect
        // that it exists.
        notification = builder.build();
        try {
            // Any failure to enter the foreground is printed and ignored, so onStartCommand still
            // returns normally.
            startForeground(NOTIFICATION_ID_NO, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is controlled only through start intents.
        return null;
    }

    // Called when the service is destroyed
    @Override
    public void onDestroy() {
        // abandoning the audio focus
        if (audioManager != null) {
            // Nulling after release keeps a later call from abandoning focus twice.
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        // Runs before the receivers are removed; it reads Utility.isServiceStarted before
        // resetting that flag at 488.
        destroyObjects();
        removeForeground();
        Log.d("calller", "receiver is  " + (fullScreenBroadcast == null));
        if (fullScreenBroadcast != null) {
            unregisterReceiver(fullScreenBroadcast);
        }
        if (ringOnIncomingCallBroadcast != null) {
            getApplicationContext().unregisterReceiver(ringOnIncomingCallBroadcast);
        }
        super.onDestroy();
    }

    /**
     * Notification channel for devices having API 26 and above
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;

            // IMPORTANCE_MIN keeps the always-on notification silent and minimal in the shade.
            channel = new NotificationChannel(CHANNEL_ID,
                    // The user-visible name of the channel.
                    "notification_Channel",
                    // The importance for the notification channel.
                    NotificationManager.IMPORTANCE_MIN);
            // Show the notification on the lock screen with public visibility
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // The channel is created only when initialNotification has already set the manager.
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        } else {
            Log.i("hereISDATA", "hereIS");
        }
    }

    private void setLocaleIfCan() {
        //set locale of main screen
        if (localizationModel == null) {
            // The model is created once per instance and reused on later starts.
            localizationModel = new LocalizationModel(getApplicationContext());
        }
        Locale myLocale = localizationModel.getLocaleOf(localizationModel.getSelectedLocale());
        localizationModel.setLocaleTo(myLocale);
    }

    /**
     * Called from the screen listener when Utility.canShowMusicPause is set: swaps the
     * notification text to the music-player message, re-posts it and pauses recording.
     */
    public void createMusicPlayerNotification() {
        AppLogger.d("ButtonAction2", "createPauseNotification");
        notificationWithLayout.setTextViewText(R.id.text, getResources().getString(R.string.musicPlayerRunning));
        notificationManager.notify(NOTIFICATION_ID_NO, notification);
        soundMeterInstance.pauseRecording();
    }

    /**
     * Example: when sound reactions are off, the alarm text is shown. When they are on and
     * music-player reaction is allowed, recording is paused. Otherwise nothing changes.
     */
    private void setAlarmNotificationIfCan() {
        if (!Utility.canReactToSound(getBaseContext())) {
            Log.d("alarm", "notify");
            setAlarmNotification();
        } else if (Utility.canReactToSound(getBaseContext()) && Utility.canReactOnMusicPlayer(getBaseContext())) {
            Log.d("normal", "notify");
            createPauseNotification();
        }
    }

    /**
     * Shows the alarm-on message in the notification.
     */
    private void setAlarmNotification() {
        // Sets the text color together with the alarm message.
        notificationWithLayout.setTextColor(R.id.text, Color.BLACK);
        notificationWithLayout.setTextViewText(R.id.text, getResources().getString(R.string.Alarm_on_message));
        notificationManager.notify(NOTIFICATION_ID_NO, notification);
        AppLogger.d(TAG, "setAlarmNotification " + Thread.currentThread().getStackTrace());
    }

    /**
     * Only pauses recording; the notification is not changed here.
     */
    public void createPauseNotification() {
        AppLogger.d("ButtonAction1", "createPauseNotification");
        soundMeterInstance.pauseRecording();
    }

    private int getNotificationIcon() {
        return Utility.getNotificationIcon();
    }

    /**
     * Removes the foreground view.
     */
    public void removeForeground() {
        Log.d(getClass().getName(), "removeForeground");
        // true removes the notification along with foreground status; stopSelf then ends the
        // service.
        stopForeground(true);
        stopSelf();
    }

    // Destroying all objects and resetting preferences
    private void destroyObjects() {
        AppLogger.d(getClass().getName(), "Service Destroyed");
        // Preferences are reloaded first so the started flag read below is current.
        Utility.initializeSharedPreference(getApplicationContext());
        // The widget stays on while the service is still marked started. Otherwise it is pushed on
        // and then off, ending in the off image.
        if (Utility.isServiceStarted()) {
            Log.d("weekday", "servicestart");
            toggleImage(true);
        } else {
            toggleImage(true);
            toggleImage(false);
        }
        // The meter is released only when the service is not marked started; otherwise it stays in
        // the static field.
        if (!Utility.isServiceStarted()) {
            if (soundMeterInstance != null) {
                soundMeterInstance.pauseRecording();
                soundMeterInstance.pauseSong();
                soundMeterInstance.destroy();
                soundMeterInstance = null;
            }
        }
        // Unregistered and destroyed only if registered, so a second destroy does nothing here.
        if (screenOnOffBroadcast != null && screenOnOffBroadcast.isRegister()) {
            screenOnOffBroadcast.unRegister();
            screenOnOffBroadcast.destroy();

        }

        // Always cleared, so the next startAction marks the service started again.
        Utility.setServiceStarted(false);
        Utility.isStoppedonringerMode = false;
    }
}
