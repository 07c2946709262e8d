/*
 * Runs a sticky foreground service that keeps a custom notification and the home-screen widget in
 * step with the started flag held in Utility, and starts or pauses the shared SoundMeter's
 * recording around screen, call and alarm events. onCreate registers the alarm, button, screen
 * on/off and phone/SMS receivers and gets the SoundMeter. Each start request then runs
 * startAction, which redraws the widget, marks the service started and builds the foreground
 * notification only once. Alarm broadcasts rewrite the notification text through
 * setAlarmNotificationIfCan or createPauseNotification. onDestroy tears down the receivers and
 * releases the SoundMeter when the started flag is already false.
 */
package com.lorlavan.claptofind;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.torronix.ringhandling.RingOnIncomingCall;
import com.torronix.ringhandling.RingOnIncomingCallListener;
import com.lorlavan.claptofind.Localization.LocalizationModel;
import com.lorlavan.claptofind.ScreenOnOffBroadCast.ScreenOnOffBroadCast;
import com.lorlavan.claptofind.ScreenOnOffBroadCast.ScreenOnOffBroadCastListener;
import com.pridevik.log.AppLogger;

import java.util.Locale;

public class ClapMonitoringService extends Service {
    public static String CHANNEL_ID;
    /**
     * Returned by onBind, so a bound client can call getServiceInstance and reach this running
     * service directly.
     */
    IBinder mBinder = new LocalBinder();
    public AudioManager audioManager;
    SoundMeter soundMeterInstance;

    /**
     * Actions of the alarm broadcasts; alarmReceiveBroadCast hears both and tells them apart by
     * exact string match.
     */
    public static final String ALARM_BROADCAST_ON_ACTION = "clapmonitoring.alarm.receiver.on";
    public static final String ALARM_BROADCAST_OFF_ACTION = "clapmonitoring.alarm.receiver.off";

    private LocalizationModel localizationModel;

    private ScreenOnOffBroadCast screenOnOffBroadcast = null;
    private RingOnIncomingCall ringOnIncomingCallBroadcast = null;
    private ButtonAction buttonAction;
    private NotificationManager notificationManager;
    /**
     * Action of the broadcast wrapped in the pending intent that receiver attaches to its
     * notification button.
     */
    private static final String ACTION_DIALOG = "ACTION_DIALOG";
    /**
     * One id is shared by startForeground, the launch pending intent's request code and every
     * notify call in this class, so each text update replaces the single foreground notification
     * instead of posting another.
     */
    private static int NOTIFICATION_ID_NO = 10001;
    private static final String TAG = ClapMonitoringService.class.getSimpleName();
    /**
     * Pauses recording and posts a plain notification under the same id, replacing the
     * custom-layout one; its action icon is the play image when Utility reports the service
     * started and the pause image otherwise.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.d("ButtonAction", "Hello World!");

            soundMeterInstance.pauseRecording();

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for ACTION_DIALOG,
            // updating it rather than creating a new one.
            PendingIntent pintent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_DIALOG), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.claptofindicon)
                    .setTicker(context.getResources().getString(R.string.app_name)).setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText("Handle your service from here").
                            addAction(Utility.isServiceStarted() ? R.drawable.ic_play_circle_filled_black_24dp : R.drawable.ic_pause_circle_filled_black_24dp,
                                    context.getResources().getString(R.string.app_name), pintent).setWhen(0).setAutoCancel(true).build();
            nm.notify(ClapMonitoringService.NOTIFICATION_ID_NO, notification);
        }
    };


    NotificationCompat.Builder builder;
    private Notification notification;
    private RemoteViews notificationWithLayout;
    private NotificationChannel mChannel;


    /**
     * Guards read by the screen-off handler, which restarts recording only while no call is
     * running and the notification pause is not set; startAction clears both on every start
     * request.
     */
    boolean isCallRunning;
    boolean isPausedFromNotification;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public boolean isAlarmNotification = false;
    /**
     * Taken from MainActivity.instance on each start request; it can be null when no activity
     * exists, so each use here checks it first.
     */
    MainActivity activity;
    /**
     * Reacts to the alarm on and off broadcasts
     */
    private BroadcastReceiver alarmReceiveBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Alarm off restores the normal pause text and hides the activity's pause message;
            // alarm on re-evaluates which text to show and shows the message. Both branches set
            // Utility.forPauseservice and relaunch the activity to refresh it.
            if (intent.getAction().equals(ClapMonitoringService.ALARM_BROADCAST_OFF_ACTION)) {
                AppLogger.d(TAG, "Alarm is off");
                createPauseNotification();
                if (activity != null) {
                    activity.hidePauseMessage();
                    refreshActivity(activity);
                }
                Utility.forPauseservice = true;
            } else if (intent.getAction().equals(ClapMonitoringService.ALARM_BROADCAST_ON_ACTION)) {
                setAlarmNotificationIfCan();
                if (activity != null) {
                    activity.showPausMessage();
                    refreshActivity(activity);
                }
                Utility.forPauseservice = true;
            }
        }
    };


    /**
     * Older entry point that runs the same startAction as onStartCommand.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        startAction(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service's default onStartCommand calls onStart, which is overridden above, so each start
        // request runs startAction here and again on the next line; makeForeground builds the
        // notification only while it is null, so the second pass does not build it twice.
        super.onStartCommand(intent, flags, startId);
        Log.i("on Start Command ", "Clap monitoring service");
        startAction(intent);
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which startAction handles by skipping the action check.
        return START_STICKY;
    }

    private void startAction(Intent intent) {
        AppLogger.d(TAG, "On Service Start");
        activity = MainActivity.instance;
        if (activity != null) {
            AppLogger.d(TAG, "activity  is gone now");
            activity.upDateUI();
        }
        // Every start clears the ringer-mode flag and both pause guards, so screen-off recording
        // can resume after a restart.
        Utility.fromRingerMode = false;
        isCallRunning = false;
        isPausedFromNotification = false;
        if (intent != null) {
            final String action = intent.getAction();
            // An intent with this action stops the playing sound; pauseSound also re-fetches the
            // SoundMeter if destroyObjects cleared it.
            if (action != null && action.equals("com.lorlavan.claptofind.SoundMeter.pauseSound")) {
                pauseSound();
            }
        }
        // The widget is drawn from the started flag as it stood before this start; the flag may
        // change just below.
        if (Utility.isServiceStarted()) {
            toggleImage(true);
        } else {
            toggleImage(false);
        }
        // Only a start not blocked by ringer mode sets the started flag, so a start after a
        // ringer-mode stop leaves the service marked as not started.
        if (!Utility.isServiceStarted()) {
            if (!Utility.isStoppedonringerMode) {
                com.pridevik.log.Log.d("sinside", "gadbadclapMonitoring" + Utility.isStoppedonringerMode);
                Utility.setServiceStarted(true);
            }

        }
        makeForeground();

    }


    /**
     * destroyObjects can null the meter, so it is fetched again from the shared instance before
     * the song is paused.
     */
    public void pauseSound() {
        if (soundMeterInstance == null) {
            soundMeterInstance = SoundMeter.getInstance(getApplicationContext());
            AppLogger.e(TAG, "Sound meter was null re instanced");
        }
        soundMeterInstance.pauseSong();
    }

    /**
     * The null check on notification makes repeat calls do nothing: the first call builds the
     * notification, enters the foreground and picks the initial text.
     */
    public void makeForeground() {
        Log.d(getClass().getName(), "make foregraound");
        if (notification == null) {
            Log.d(getClass().getName(), "make foregraound in if block");
            initialNotification();
            setAlarmNotificationIfCan();
        }


    }


    private int getNotificationIcon() {
        return Utility.getNotificationIcon();
    }

    /**
     * Builds the foreground notification around a RemoteViews layout, enters the foreground, then
     * wires the layout's click; the builder, layout, notification and manager stored here are what
     * the text-update methods later change and re-post.
     */
    private void initialNotification() {
        CharSequence text = getApplicationContext().getResources().getString(R.string.app_name);
        // From API 26 a notification must belong to a channel, so one is created (creating an
        // existing id again only updates it) and the builder is bound to it.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            mChannel = new NotificationChannel("Notification_Id", "Notification_Channel", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);


            builder = new NotificationCompat.Builder(ClapMonitoringService.this, "Notification_Id")
                    .setSmallIcon(getNotificationIcon())
                    .setTicker(text)
                    .setContentTitle(text)

                    .setWhen(System.currentTimeMillis())
                    .setChannelId("Notification_Id")
                    .setColor(Color.BLACK);
        } else {
            builder = new NotificationCompat.Builder(ClapMonitoringService.this)
                    .setSmallIcon(getNotificationIcon())
                    .setTicker(text)
                    .setContentTitle(text)
                    .setWhen(System.currentTimeMillis())
                    .setColor(Color.BLACK);
        }

        // The layout is created once; the text-update methods change this same object and re-post
        // the stored notification.
        if (notificationWithLayout == null) {
            notificationWithLayout = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout_for_mediaplay);
            builder.setContent(notificationWithLayout);
        }

        notification = builder.build();


        // The click intent below is set on the layout after this call, so it reaches the shown
        // notification when notify next posts it.
        startForeground(NOTIFICATION_ID_NO, notification);


        Intent launchApp = new Intent(this, MainActivity.class);
        launchApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A timestamp action makes each launch intent differ from earlier ones, so
        // FLAG_UPDATE_CURRENT creates a fresh pending intent instead of reusing an older one.
        launchApp.setAction(Long.toString(System.currentTimeMillis()));

        PendingIntent piLaunchApp = PendingIntent.getActivity(this, NOTIFICATION_ID_NO, launchApp, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationWithLayout.setOnClickPendingIntent(R.id.notification_sound_detectionId,
                piLaunchApp);

        // notificationManager is assigned here, after notificationWithLayout, so the methods that
        // check the layout for null can use the manager.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    }

    /**
     * Writes the normal message into the layout and re-posts the notification, skipping that when
     * the layout is not built yet, then pauses any recording.
     */
    public void createPauseNotification() {

        AppLogger.d("ButtonAction", "createPauseNotification");

        if (notificationWithLayout != null) {


            notificationWithLayout.setTextViewText(R.id.text,
                    getResources().getString(R.string.notification_message));

            notificationManager.notify(NOTIFICATION_ID_NO, notification);
        }
        if (soundMeterInstance != null) {
            soundMeterInstance.pauseRecording();
        }
    }

    /**
     * Same steps as createPauseNotification with the music-player message; the screen handler
     * calls it when Utility.canShowMusicPause is set.
     */
    public void createMusicPlayerNotification() {
        AppLogger.d("ButtonAction", "createPauseNotification");
        if (notificationWithLayout != null) {

            notificationWithLayout.setTextViewText(R.id.text,
                    getResources().getString(R.string.musicPlayerRunning));

            notificationManager.notify(NOTIFICATION_ID_NO, notification);
        }
        if (soundMeterInstance != null) {
            soundMeterInstance.pauseRecording();
        }

    }


    public void removeForeground() {
        Log.d(getClass().getName(), "removeForeground");
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    private void registerAlarmBroadcast() {
        // The double-brace IntentFilter subclass adds the off action in its initializer, so one
        // receiver hears both alarm broadcasts.
        getBaseContext().registerReceiver(alarmReceiveBroadCast, new IntentFilter(ClapMonitoringService.ALARM_BROADCAST_ON_ACTION) {{
            addAction(ClapMonitoringService.ALARM_BROADCAST_OFF_ACTION);
        }});

    }

    private void unRegisterAlarmBroadcast() {
        // Pairs with registerAlarmBroadcast; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getBaseContext().unregisterReceiver(alarmReceiveBroadCast);
    }

    /**
     * Lazily creates the localization model and applies the stored locale; onCreate runs this
     * first, before any notification strings are read.
     */
    private void setLocaleIfCan() {
        if (localizationModel == null)
            localizationModel = new LocalizationModel(getApplicationContext());

        Locale locale = localizationModel.getLocaleOf(localizationModel.getSelectedLocale());
        localizationModel.setLocaleTo(locale);

    }

    @Override
    public void onCreate() {

        setLocaleIfCan();
        super.onCreate();

        Utility.isMyServiceRunning(ClapMonitoringService.class, this);
        //register alarm receivers once; destroyObjects unregisters them
        registerAlarmBroadcast();

        IntentFilter intentFilter = new IntentFilter("ACTION_DIALOG_PLAY");
        intentFilter.addAction("ACTION_DIALOG_PAUSE");
        this.registerReceiver(buttonAction, intentFilter);

        soundMeterInstance = null;
        // The screen, call and alarm handlers all act on this shared meter reference.
        soundMeterInstance = SoundMeter.getInstance(this);

        Utility.sharedPreferences = getSharedPreferences((String) null, Context.MODE_PRIVATE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        //initialize screen off and on broadcast

        screenOnOffBroadcast = ScreenOnOffBroadCast.getSharedInstance(getApplicationContext());
        // Screen on pauses an active measurement only when no ring, vibration or flash is in
        // progress. Screen off starts recording only if the meter is idle and not ringing, no call
        // is running, the notification pause is not set and Utility allows it; for example, the
        // screen turning off during a call leaves recording stopped.
        screenOnOffBroadcast.setScreenOnOffListener(
                new ScreenOnOffBroadCastListener() {
                    @Override
                    public void screenOnOff(ScreenOnOffBroadCast screenOnOffBroadCast,
                                            boolean isScreenOn) {

                        if (isScreenOn) {
                            if (!soundMeterInstance.isRingPlaying && !soundMeterInstance.isVibrationOn
                                    && !soundMeterInstance.isFlashOn && SoundMeter.isMeasuring()) {

                                soundMeterInstance.pauseRecording();
                            }
                        } else {

                            if (!soundMeterInstance.isRingPlaying && !SoundMeter.isMeasuring()) {
                                if (!isCallRunning && !isPausedFromNotification && Utility.canReactOnMusicPlayer(getApplicationContext())) {
                                    soundMeterInstance.startRecording();
                                    soundMeterInstance.setSensitivityMeasurementListener(null);
                                }
                            }
                        }
                        // Checked after both branches, so the music-player text can replace the
                        // notification on screen on and on screen off.
                        if (Utility.canShowMusicPause) {
                            createMusicPlayerNotification();

                        }

                    }
                }

        );

        // The helper is a shared instance, so it is registered only when it is not registered
        // already.
        if (!screenOnOffBroadcast.isRegister()) {
            screenOnOffBroadcast.register();
        }

        AppLogger.i(TAG, "onStartCommand running");
        /**
         *Initlaizing the call receiving braodcast
         */
        ringOnIncomingCallBroadcast = new RingOnIncomingCall();
        // One receiver takes both SMS and phone-state broadcasts; the listener set below reacts to
        // call start and end.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.addAction("android.intent.action.PHONE_STATE");
        getApplicationContext().registerReceiver(ringOnIncomingCallBroadcast, filter);
        ringOnIncomingCallBroadcast.listener = new RingOnIncomingCallListener() {
            @Override
            public void callStart() {
                AppLogger.d("Call service", "In side call start");
                // callStart blocks screen-off restarts and pauses recording now; callEnded only
                // clears the flag, so recording resumes at the next screen-off that meets the
                // other conditions.
                isCallRunning = true;
                if (soundMeterInstance != null) {
                    soundMeterInstance.pauseRecording();
                }

            }

            @Override
            public void callEnded() {
                isCallRunning = false;
                if (soundMeterInstance != null) {

                }
            }

            @Override
            public void successfullyFindNumber() {
                if (soundMeterInstance != null) {
                    Toast.makeText(getApplicationContext(), "in play song::", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void successfullyFindMsgContent() {
            }
        };

    }

    @Override
    public void onDestroy() {
        AppLogger.d(TAG, "On Destroy service");
        // destroyObjects runs first, then the foreground notification is removed and the receivers
        // from onCreate are released.
        destroyObjects();
        removeForeground();
        if (buttonAction != null)
            unregisterReceiver(buttonAction);
        if (ringOnIncomingCallBroadcast != null)
            getApplicationContext().unregisterReceiver(ringOnIncomingCallBroadcast);
        super.onDestroy();
    }

    /**
     * Updates the activity and widget and unregisters the alarm receiver. The SoundMeter is
     * paused, destroyed and dropped only when Utility already reports the service not started;
     * otherwise the shared meter stays alive. Ends by clearing the started and ringer-mode flags.
     */
    private void destroyObjects() {
        if (activity != null) {
            activity.upDateUI();
        }
        unRegisterAlarmBroadcast();
        AppLogger.d(this.getClass().getName(), "Service Destroyed");
        Utility.initializeSharedPreference(getApplicationContext());

        // Either way the widget ends on the image of the started flag: on when set, and off
        // otherwise, since the else branch draws on and then off.
        if (Utility.isServiceStarted()) {
            Log.d("weekday", "servicestart");
            toggleImage(true);
        } else {
            toggleImage(true);
            toggleImage(false);

        }
        if (!Utility.isServiceStarted()) {
            if (soundMeterInstance != null) {
                soundMeterInstance.pauseRecording();
                soundMeterInstance.pauseSong();
                soundMeterInstance.destroy();
                soundMeterInstance = null;
            }
        }

        // The shared screen helper is unregistered and destroyed only while it is still
        // registered.
        if (screenOnOffBroadcast != null) {
            if (screenOnOffBroadcast.isRegister()) {
                screenOnOffBroadcast.unRegister();
                screenOnOffBroadcast.destroy();
            }
        }
        // Cleared last, after the checks above have read the old value.
        Utility.setServiceStarted(false);
        Utility.isStoppedonringerMode = false;

    }

    void showLog(String s) {
    }

    /**
     * Clients in the same process cast the binder from onBind and call getServiceInstance to reach
     * this service.
     */
    public class LocalBinder extends Binder {
        public ClapMonitoringService getServiceInstance() {
            return ClapMonitoringService.this;

        }
    }

    /**
     * on true selects the on image.
     */
    public void toggleImage(boolean on) {
        Utility.isFromServiceToProvider = true;
        int newImageRes = on ? R.drawable.widget_icon_on : R.drawable.widget_icon_off;

        RemoteViews view = new RemoteViews(getPackageName(), R.layout.widget_layout);
        view.setImageViewResource(R.id.wigdetImage, newImageRes);

        view.setOnClickPendingIntent(R.id.wigdetImage, MyWidgetProvider.buildButtonPendingIntent(this));

        MyWidgetProvider.pushWidgetUpdate(getApplicationContext(), view);

    }

    @Override
    protected void finalize() throws Throwable {
        destroyObjects();
        super.finalize();
    }

    /**
     * Shows the alarm message when sound can't be reacted to, otherwise the pause message
     */
    private void setAlarmNotificationIfCan() {
        // When the app cannot react to sound, the alarm text is shown; otherwise the pause text is
        // shown only if the music-player check also passes, and the text is left as it was.
        if (!Utility.canReactToSound(getBaseContext())) {
            Log.d("alarm", "notify");
            setAlarmNotification();


        } else if (Utility.canReactToSound(getBaseContext()) && Utility.canReactOnMusicPlayer(getBaseContext())) {
            Log.d("normal", "notify");
            createPauseNotification();

        }
    }


    /**
     * Requires initialNotification to have run, since the layout and manager are used here without
     * a null check.
     */
    private void setAlarmNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            notificationWithLayout.setTextColor(R.id.text, Color.BLACK);

        }
        notificationWithLayout.setTextViewText(R.id.text,
                getResources().getString(R.string.Alarm_on_message));

        notificationManager.notify(NOTIFICATION_ID_NO, notification);
        AppLogger.d(TAG, "setAlarmNotification " + Thread.currentThread().getStackTrace());
    }


    /**
     * SINGLE_TOP delivers the intent to the existing instance when it is on top instead of
     * stacking a copy; the timestamp action makes each intent differ from the last.
     */
    public void refreshActivity(Activity activity) {
        Intent i = new Intent(activity, activity.getClass());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setAction(Long.toString(System.currentTimeMillis()));

        activity.startActivity(i);
    }
}
