/*
 * Runs as a sticky foreground service that watches the proximity sensor while the screen is off
 * and raises an alarm when the phone is pulled out of a covered position. A covered reading moves
 * pocketState from 0 to 1 and registers the accelerometer. An uncovered reading moves it to 2. An
 * accelerometer event whose computed displacement exceeds 1.25 in state 2 then calls
 * playResources, which starts the song, flash and vibration through Utils and turns the screen on
 * with the wake lock. When the user next dismisses the keyguard, the alert notification is posted
 * and PocketModeOverlayActivity opens. Static flags such as isResourceStarted and isCallRunning
 * are shared with other classes, and onDestroy undoes every registration made in onStartCommand.
 */
package com.bravivio;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.Constants;
import com.teldenix.Utils;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.PocketModeOverlayActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.broadcastreceivers.StateReceiver;
import com.pridevik.log.Log;

import java.util.Objects;

/**
 * Proximity and accelerometer events both arrive through the single onSensorChanged, which tells
 * them apart by sensor type.
 */
public class PocketModeService extends Service implements SensorEventListener {
    private final String TAG = PocketModeService.class.getName();
    private SensorManager proximitySensorManager;
    /**
     * Static so the static unlockScreen and releaseWakeLock can reach it from outside the service;
     * it stays null until registerReceivers runs in onStartCommand.
     */
    private static PowerManager.WakeLock wakeLock;
    // 0: not in pocket, 1: proximity covered, 2: proximity uncovered again
    private int pocketState = 0;

    private Sensor accelerometerSensor;
    private SensorManager sensorManager;
    final float UPWARD_MOTION_THRESHOLD = 40;
    public static String CANCEL_NOTIFICATION_KEY = "CANCEL_NOTIFICATION_KEY";
    boolean isMovingUpward = false;
    float velocity = 0;
    /**
     * Counts accelerometer events in state 2 that fail the displacement check; at 100 the pocket
     * cycle is abandoned.
     */
    private int pocketCounter = 0;
    float displacement = 0;
    /**
     * Set when the proximity sensor is uncovered and after every accelerometer event, so each
     * deltaTime measures the gap since the last of these.
     */
    long previousTime = 0;
    float previousAcceleration = 0;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * True from a successful playResources until stopResources; it blocks a second start and gates
     * the volume receiver.
     */
    public static boolean isResourceStarted = false;
    /**
     * Set by playResources and consumed once by alertScreenReceiver on the next
     * ACTION_USER_PRESENT.
     */
    public static boolean isPocketAlertTriggered = false;

    /**
     * While true, onSensorChanged drops every event, so pocketState cannot advance during a call.
     */
    public static boolean isCallRunning = false;

    private static AudioManager audioManager;

    private static final String CHANNEL_ID = "PocketAlert";
    private static NotificationManager notificationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG,"Pocket mode service started");
        // Exceptions from the call listener are printed inside startListening, so the rest of
        // startup still runs.
        startListening();
        // Assigned before registerReceivers because the volume receiver reads it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Utility.setLocaleConfig(this);
        Utils.setPreference(this);
        // Must precede changePocketMode, which skips posting while the static notificationManager
        // is still null.
        postNotification();
        registerReceivers();
        changePocketMode(this);
        return START_STICKY;
    }

    private void startListening() {
        try {
            callManager = new StateReceiver(this);
            callManager.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerReceivers() {
        proximitySensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor proximitySensor =  proximitySensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Events from this registration go to onSensorChanged and are removed in
        // unRegisterReceivers.
        proximitySensorManager.registerListener(this, proximitySensor, 6);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquiring this lock turns the screen on; it is held from unlockScreen until
        // releaseWakeLock or unRegisterReceivers.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "PocketModeApp:WakeLock");
        registerScreenOnOffBroadcast();
        registerAlertScreenReceiver();
        registerVolumeReceiver();
    }

    private void registerVolumeReceiver() {
        // The null check keeps repeated onStartCommand calls from registering a second receiver;
        // unRegisterReceivers nulls it again.
        if (volumeBroadcast != null) return;
        volumeBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // While the alert plays, any volume change resets the music stream to its maximum,
                // so the volume buttons cannot quiet the song; flag 0 shows no volume UI.
                if (!isResourceStarted) return;
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");

        Utility.registerBroadcastReceiver(this, volumeBroadcast, intentFilter);
        // These flags pair with the null checks in unRegisterReceivers so unregisterReceiver runs
        // only for receivers that were registered.
        isVolumeBroadcast = true;
    }

    private void registerScreenOnOffBroadcast() {
        if (screenOnOffBroadCast != null) return;
        Log.d(TAG, "screen on off broadcast started");
        screenOnOffBroadCast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "screen on off broadcast receive");
                // A broadcast without an action matches no case, so it returns early.
                if (intent.getAction() == null) {
                    Log.d(TAG, "screen on off broadcast intent null");
                    return;
                }
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_ON: {
                        Log.d(TAG, "screen on off broadcast screen on");
                        isScreenOn = true;
                        break;
                    }
                    case Intent.ACTION_SCREEN_OFF: {
                        Log.d(TAG, "screen on off broadcast screen off");
                        isScreenOn = false;
                        break;
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        Utility.registerBroadcastReceiver(this, screenOnOffBroadCast, intentFilter);
        isScreenOnOffBroadcast = true;
    }

    private BroadcastReceiver alertScreenReceiver = null;
    BroadcastReceiver volumeBroadcast = null;

    private void registerAlertScreenReceiver() {
        if (alertScreenReceiver != null) return;
        alertScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Four actions are registered, but only ACTION_USER_PRESENT, sent once the
                // keyguard is dismissed, leads anywhere.
                if (!Objects.equals(intent.getAction(), Intent.ACTION_USER_PRESENT)) return;
                if (!isPocketAlertTriggered) return;
                // Clearing the flag first means later unlocks do not reopen the overlay for the
                // same alert.
                isPocketAlertTriggered = false;
                showOverlayScreen();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_UNLOCKED);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        Utility.registerBroadcastReceiver(this, alertScreenReceiver, intentFilter);
        isScreenBroadcast = true;
    }

    /**
     * Called each time the proximity sensor becomes covered from state 0. If the device has no
     * accelerometer, no accelerometer event ever arrives, and pocketState stays at 1 or 2.
     */
    public void initializeAccelerometer() {
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor != null) {
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unregisterAccelerometer() {
        // Skips unregistering when initializeAccelerometer never ran.
        if (accelerometerSensor == null || sensorManager == null) return;
        sensorManager.unregisterListener(this,accelerometerSensor);
    }

    /**
     * Static, so it can be called with any context; it reposts the running notification under the
     * same ID used by postNotification's second startForeground. It shows nothing if the service
     * has not yet set notificationManager.
     */
    public static void changePocketMode(Context context) {
        NotificationCompat.Builder builder = makeBuilder(context);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout_for_mediaplay);
        builder.setContent(contentView);
        // The layout is filled through the androidx.media title and text view IDs.
        contentView.setTextViewText(androidx.media.R.id.title, context.getString(R.string.app_top_bar_string));
        contentView.setTextViewText(androidx.media.R.id.text, context.getString(R.string.bravivio_is_running));
        if (notificationManager != null)
            notificationManager.notify(Constants.BRAVIVIO_ALERT_FOREGROUND_SERVICE_ID, builder.build());
    }

    private void postNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later a notification needs its channel to exist before startForeground
        // posts it.
        createChannel();
        startForeground(100005, makeBuilder(getApplicationContext()).build());
        NotificationCompat.Builder builder = makeBuilder(this);
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout_for_mediaplay);
        builder.setContent(contentView);
        contentView.setTextViewText(androidx.media.R.id.title, getString(R.string.app_top_bar_string));
        contentView.setTextViewText(androidx.media.R.id.text, getString(R.string.bravivio_is_running));
        // This second startForeground uses the custom-view notification and the ID that
        // changePocketMode later updates.
        startForeground(Constants.BRAVIVIO_ALERT_FOREGROUND_SERVICE_ID, builder.build());
    }

    private static NotificationCompat.Builder makeBuilder(Context context) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent intent = getPendingIntent(notificationIntent, context);
        // Ongoing so the user cannot swipe it away; tapping opens MainActivity, and
        // DecoratedCustomViewStyle frames any custom content view in the system decoration.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(Utility.getNotificationIcon())
                .setContentTitle(context.getString(R.string.bravivio_is_running))
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setOngoing(true)
                .setGroup(CHANNEL_ID)
                .setContentIntent(intent)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    }

    private static PendingIntent getPendingIntent(Intent notificationIntent, Context context) {
        // From Android S onward a PendingIntent must state its mutability explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MIN keeps the status notification unobtrusive, and public visibility
            // shows its content on the lock screen.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "pocketModeChannel", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (notificationManager != null) notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The alarm output stops before the notifications and receivers are torn down.
        stopResources();
        cancelNotification();
        unRegisterReceivers();
        stopCallManager();
        Utility.turnOffTorchIfPossible(this);
    }

    private StateReceiver callManager;

    private void stopCallManager() {
        try {
            // If startListening failed, callManager may be null; the NullPointerException is
            // caught here.
            callManager.stopListen();
            callManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopResources() {
        // Clearing the flag stops the volume receiver from forcing the maximum and lets
        // playResources fire again.
        if (isResourceStarted) isResourceStarted = false;
        Utils.pauseSong(this);
        Utils.stopVibration();
        Utils.stopFlash(this);
    }

    private void unRegisterReceivers() {
        // Unregistering without naming a sensor removes every sensor this listener holds on that
        // manager.
        if (proximitySensorManager != null)
            proximitySensorManager.unregisterListener(this);
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();

        // The flag is reset and the reference nulled, so a second call skips this block.
        if (screenOnOffBroadCast != null && isScreenOnOffBroadcast) {
            isScreenOnOffBroadcast = false;
            unregisterReceiver(screenOnOffBroadCast);
            screenOnOffBroadCast = null;
        }

        if (isScreenBroadcast && alertScreenReceiver != null) {
            isScreenBroadcast = false;
            unregisterReceiver(alertScreenReceiver);
            alertScreenReceiver = null;
        }

        if (isVolumeBroadcast && volumeBroadcast != null) {
            isVolumeBroadcast = false;
            unregisterReceiver(volumeBroadcast);
            volumeBroadcast = null;
        }
    }

    private void cancelNotification() {
        // Removes the foreground status notification; the alert notification is cancelled
        // separately below.
        stopForeground(true);
        stopSelf();
        if (notificationManager != null) {
            notificationManager.cancel(Constants.BRAVIVIO_ALERT_NOTIFICATION_ID);
        } else {
            try {
                // When no manager was ever stored, one is fetched only for this cancel and then
                // dropped again.
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(Constants.BRAVIVIO_ALERT_NOTIFICATION_ID);
                notificationManager = null;
            } catch (Exception e) {
              e.printStackTrace();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    private BroadcastReceiver screenOnOffBroadCast = null;
    private boolean isScreenOn = true;
    private boolean isScreenBroadcast = false;
    private boolean isVolumeBroadcast = false;
    private boolean isScreenOnOffBroadcast = false;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Events are ignored entirely while the screen is interactive or a call runs, including
        // proximity transitions.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        boolean interactive = powerManager.isInteractive();
        Log.d(TAG, "inside sensor changed");
        Log.d(TAG,"inside sensor changed interactive " + interactive);
        if (interactive) {
            Log.d(TAG,"inside sensor changed interactive");
            return;
        }
        Log.d(TAG,"inside sensor changed call running value " + isCallRunning);
        if (isCallRunning) {
            Log.d(TAG,"inside sensor changed call running");
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            Log.d(TAG,"inside sensor changed inside the first case");
            float value = sensorEvent.values[0];
            // A reading of exactly 0 counts as covered and any positive reading as uncovered; each
            // transition is allowed only from the state before it, so the state advances 0, 1, 2
            // in order.
            if (value == 0 && pocketState == 0) {
                Log.d(TAG,"inside sensor changed second case");
                pocketState = 1;
                initializeAccelerometer();
            } else if (value > 0 && pocketState == 1) {
                Log.d(TAG,"inside sensor changed third case");
                pocketState = 2;
                // Lets the first accelerometer deltaTime measure the time since uncovering.
                previousTime = System.currentTimeMillis();
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            Log.d(TAG,"inside sensor changed fourth case");
            // Velocity and displacement restart from zero on every event, so each reading stands
            // alone: displacement = a * dt * dt / 1,000,000 with dt in milliseconds since the
            // previous event (or since the proximity sensor was uncovered). For a = 5 and dt = 500
            // that gives velocity 2.5 and displacement 1.25, which does not pass the check below.
            displacement = 0;
            velocity = 0;
            // Y-axis acceleration includes gravity, so an upright phone at rest reads about 9.8.
            // With that value and a 400 ms gap, velocity is 3.92 and displacement 1.568, which
            // passes; at a 200 ms gap displacement is only 0.392.
            float acceleration = sensorEvent.values[1];
            long deltaTime = System.currentTimeMillis() - previousTime;
            velocity = velocity + (acceleration * deltaTime) / 1000;
            displacement = displacement + (velocity * deltaTime) / 1000;
            Log.d(TAG,"inside sensor changed fifth case " + displacement + " " + pocketState);
            // Events in state 1 are computed but change nothing except the timestamps.
            if (displacement > 1.25 && pocketState == 2) {
                Log.d(TAG,"inside sensor changed sixth case ");
                playResources();
                // The cycle resets and the accelerometer is unregistered even when playResources
                // returns early.
                pocketState = 0;
                try {
                    unregisterAccelerometer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pocketCounter = 0;
            } else {
                // At the nominal 200 ms of SENSOR_DELAY_NORMAL, 100 failed events amount to about
                // 20 seconds.
                if (pocketState == 2) pocketCounter++;
                if (pocketState == 2 && pocketCounter == 100) {
                    pocketState = 0;
                    pocketCounter = 0;
                }
            }
            previousAcceleration = acceleration;
            previousTime = System.currentTimeMillis();
        }
    }

    private void playResources() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        Log.d(TAG,"play resources inside not locked " + keyguardManager.isKeyguardLocked());
        // The alarm fires only while the keyguard is locked.
        if (!keyguardManager.isKeyguardLocked()) {
            Log.d(TAG,"play resources inside not locked");
            return;
        }
        if (isResourceStarted) {
            Log.d(TAG,"play resources inside is started");
            return;
        }

        // Turns the screen on and marks the alert, so the next unlock opens the overlay.
        unlockScreen();
        isPocketAlertTriggered = true;
        isResourceStarted = true;
        Log.d(TAG,"play resources inside is true case");
        Utils.playSong(this, false);
        Utils.startFlash(this);
        Utils.startThePhoneVib(this);
    }

    public static void unlockScreen() {
        // Acquires only when not already held, so a single release balances it; there is no
        // timeout.
        if (wakeLock == null) return;
        if (wakeLock.isHeld()) return;
        wakeLock.acquire();
    }

    public static void releaseWakeLock() {
        if (wakeLock == null) return;
        if (!wakeLock.isHeld()) return;
        wakeLock.release();
    }

    private void showOverlayScreen() {
        postAlertNotification();
        Intent intent = new Intent(this, PocketModeOverlayActivity.class);
        // Gives each launch a distinct action string, so no two launch intents are equal.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra(CANCEL_NOTIFICATION_KEY, false);
        // A start from a Service context needs FLAG_ACTIVITY_NEW_TASK; below Q, SINGLE_TOP is
        // added as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
    }

    private void postAlertNotification() {
        Utility.setLocaleConfig(this);
        NotificationCompat.Builder builder = makeBuilder(this);
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout_for_mediaplay);
        builder.setContent(contentView);
        contentView.setTextViewText(androidx.media.R.id.title, getString(R.string.app_name));
        contentView.setTextViewText(androidx.media.R.id.text, getString(R.string.stop_bravivio_alert));
        Intent intent = new Intent(this, PocketModeOverlayActivity.class);
        // Launches from this notification carry true, while the direct launch in showOverlayScreen
        // carries false.
        intent.putExtra(CANCEL_NOTIFICATION_KEY, true);
        builder.setContentIntent(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                : PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE));
        // Posted under the ID that cancelNotification cancels; notificationManager is set by
        // postNotification during onStartCommand.
        notificationManager.notify(Constants.BRAVIVIO_ALERT_NOTIFICATION_ID, builder.build());
    }
}
