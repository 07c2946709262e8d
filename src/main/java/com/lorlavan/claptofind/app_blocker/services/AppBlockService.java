/*
 * Runs a foreground service that, while the saved blocked-app list is not empty, asks
 * WorkManagerHelper about every 100 ms to enqueue a check of the foreground app. startService
 * saves the running flag in SharedPreferenceSingleTon and then starts the service; below API 26 no
 * start request is sent. onStartCommand registers the notification channel, promotes the service
 * with startForeground and starts the polling loop on a HandlerThread. stopService and onDestroy
 * clear the running flag, and onDestroy also clears the blocker-activity flag and quits the loop
 * thread. createNotificationChannel sets the static NotificationManager that updateNotification
 * posts through, so updateNotification posts nothing until the service has started once in this
 * process.
 */
package com.lorlavan.claptofind.app_blocker.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.Constants;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.activities.BlockerActivity;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;

import java.util.Timer;
import java.util.TimerTask;

public class AppBlockService extends Service{
    /**
     * Used both as the notification channel ID and as the group key of every notification built
     * here.
     */
    private static final String CHANNEL_ID = "ForegroundService Kotlin";
    private SharedPreferences.Editor editor;
    WorkManagerHelper workManagerHelper ;
    private static final String TAG = "Service";
    /**
     * Static so that the static updateNotification can reach it; it stays null until
     * createNotificationChannel runs.
     */
    private static NotificationManager manager;
    /**
     * Only every100Millis assigns this; onDestroy cancels it inside a try, so a timer that was
     * never set ends in the catch there.
     */
    Timer timer;
    /** Runs the polling loop; onDestroy ends it. */
    private HandlerThread thread;

    public AppBlockService() {
    }

    /**
     * The running flag is saved before the start request. startForegroundService obliges the
     * service to call startForeground soon after, which onStartCommand does through
     * createNotification.
     */
    public static void startService(Context context){
        SharedPreferenceSingleTon.getInstance(context).saveIsServiceRunning(true);

        Log.d("Checking", "startService: Service is Started");
        Intent serviceIntent = new Intent(context, AppBlockService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(serviceIntent);
        }
    }

    /**
     * Clears the flag before stopping; onDestroy clears it again, so the flag is also reset when
     * the system stops the service.
     */
    public static void stopService(Context context){
        Log.d("Checking", "stopService: Stop is called");
        SharedPreferenceSingleTon.getInstance(context).saveIsServiceRunning(false);
        Intent stopIntent = new Intent(context, AppBlockService.class);
        context.stopService(stopIntent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each call replaces the polling thread with a new one. START_STICKY asks the system to
     * recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Captured by the polling Runnable, which reads the blocked list from it afresh on every
        // tick.
        SharedPreferenceSingleTon sharedPreferenceSingleTon =SharedPreferenceSingleTon.getInstance(this);
        Utility.setLocaleConfig(this);

        Utility.debugLog("isServiceRunning","startService: Service has been started from the onStartCommand is called");
            workManagerHelper = new WorkManagerHelper();
        // On API 26+ the channel must exist before createNotification posts to it, so this order
        // matters.
        createNotificationChannel();
        createNotification(this);

        // Quitting the old thread first keeps repeated start commands from leaving earlier loops
        // running alongside the new one.
        if (thread != null) thread.quit();
        thread = new HandlerThread("PeriodicCheckThread");
        thread.start();

        Handler handler = new Handler(thread.getLooper());
        // Re-posts itself every 100 ms on the background thread until the thread is quit. The
        // enqueue uses unique work with KEEP, so these frequent calls never stack more than one
        // pending check.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty list only logs, so no work is enqueued until at least one app is
                // in the list.
                if (sharedPreferenceSingleTon.fetchBlockedAppList() != null && !(sharedPreferenceSingleTon.fetchBlockedAppList().isEmpty())) {
                    workManagerHelper.startPeriodicTask(getApplicationContext());
                } else Utility.debugLog("isServiceRunning" , "onStartCommand: Service is running but not any work done");
                // Schedule the next execution after 100 milliseconds
                handler.postDelayed(this, 100);
            }
        });

        return START_STICKY;
    }



    /**
     * Runs the function on a Timer thread at a fixed rate, separate from the HandlerThread loop.
     */
    private void every100Millis(final Runnable function) {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.e("Service", "run: task" );
                function.run();  // Call the provided function
            }
        };
        timer.scheduleAtFixedRate(task, 5, 100); // 5 ms delay, then every 100 ms
    }


    /**
     * Uses IMPORTANCE_MIN so the ongoing notification stays as quiet as possible. Below API 26 the
     * channel stays null and is not registered, but manager is still assigned. Registering the
     * same ID again on each start command does not add a second channel.
     */
    private void createNotificationChannel() {
        NotificationChannel notificationChannel = null;
            CharSequence name = "Foreground Service Channel";
            int importance = NotificationManager.IMPORTANCE_MIN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            }
            manager = getSystemService(NotificationManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(notificationChannel);
            }
    }

    /**
     * Builds the same notification as createNotification and posts it under the same ID, so it
     * replaces the foreground notification in place. Unlike createNotification, it does not reset
     * the locale first.
     */
    public static void updateNotification(Context context) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(Utility.getNotificationIcon())
                .setContentTitle(context.getString(R.string.app_block_running))
                .setContentIntent(getPendingIntent(context))
                .setOngoing(true)
                .setGroup(CHANNEL_ID)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(getPendingIntent(context));


        // Set up the custom notification layout using RemoteViews
        final RemoteViews customViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout_for_mediaplay);
        notificationBuilder.setContent(customViews);
        customViews.setTextViewText(R.id.text, context.getString(R.string.app_block_running));
        customViews.setTextViewText(R.id.title, context.getString(R.string.app_top_bar_string));

        if (manager != null) {
            manager.notify(Constants.APP_BLOCKER_FOREGROUND_SERVICE_ID, notificationBuilder.build());
        }

    }

    /**
     * The locale is set first so that the getString calls resolve in the app's chosen language.
     * The ID given to startForeground is the one updateNotification later replaces.
     */
    private void createNotification(Context context) {
        Utility.setLocaleConfig(context);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(Utility.getNotificationIcon())
                .setContentTitle(context.getString(R.string.app_block_running))
                .setContentIntent(getPendingIntent(context))
                .setOngoing(true)
                .setGroup(CHANNEL_ID)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(getPendingIntent(context));

        // Set up the custom notification layout using RemoteViews
        final RemoteViews customViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout_for_mediaplay);
        notificationBuilder.setContent(customViews);
        customViews.setTextViewText(R.id.text, getString(R.string.app_block_running));
        customViews.setTextViewText(R.id.title, context.getString(R.string.app_top_bar_string));

        startForeground(Constants.APP_BLOCKER_FOREGROUND_SERVICE_ID, notificationBuilder.build());
    }



    /**
     * Request code 0 and the same target intent mean both notification builders share one
     * PendingIntent, which opens BlockerActivity when tapped.
     */
    private static PendingIntent getPendingIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and above require an explicit mutability flag
            return PendingIntent.getActivity(context, 0, new Intent(context, BlockerActivity.class), PendingIntent.FLAG_MUTABLE);
        } else {
            // Before API 31 no mutability flag is needed; FLAG_UPDATE_CURRENT refreshes the extras
            // of an existing matching PendingIntent.
            return PendingIntent.getActivity(context, 0, new Intent(context, BlockerActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Clears both saved flags so that readers see the service as stopped even when the system ends
     * it. Quitting the thread drops the pending re-post and ends the 100 ms loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ServiceChecking", "onDestroy: when service is stopped" );
        SharedPreferenceSingleTon sharedPref = SharedPreferenceSingleTon.getInstance(this);
        sharedPref.saveIsServiceRunning(false);
        sharedPref.setIsBlockerActivityOpen(false);
        if (thread != null) thread.quit();

        // Any exception here is logged by message only, so teardown still finishes.
        try {
            stopSelf();
            timer.cancel();
        }catch (Exception e){
            Log.d("Service",String.valueOf(e.getMessage()));
        }
    }




}
