/*
 * Decides on each enqueued run whether the app now in the foreground has reached its block rule,
 * and if so shows a blocking overlay on the main thread. startPeriodicTask enqueues a one-time
 * MyWorker under the unique name "CheckRam". MyWorker.doWork picks the most recent foreground
 * package from the last 100 seconds of usage events. It then totals that package's foreground
 * seconds since local midnight from foreground/background event pairs and checks the total against
 * the saved CustomBlockInfo list. A match sets the public static appName, blockedAppIconRes and
 * isQuickBlockedApp and calls showDialog, which reuses one static BlockedViewOverlay.
 * foregroundPackageName carries the last measured package from one run to the next.
 */
package com.lorlavan.claptofind.app_blocker.services;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.activities.BlockedViewActivity;
import com.lorlavan.claptofind.app_blocker.modals.AppData;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockInfo;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockModal;
import com.lorlavan.claptofind.app_blocker.overlay.BlockedViewOverlay;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.lorlavan.claptofind.app_blocker.utlities.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Triple;

public class WorkManagerHelper {
    /**
     * Set on every block from the matching CustomBlockInfo; being static, it keeps the last
     * blocked app's name between runs.
     */
    public static  String appName="";
    /**
     * The package measured on the previous run. getCurrentUsageOfApp compares against it to decide
     * whether to add the time since the last event, then stores the new package here.
     */
    static String foregroundPackageName = "hello";
    /**
     * MyWorker declares its own field named map, which shadows this one inside the worker.
     */
    public static Map<String, Long> map = new HashMap<>();
    /**
     * True after a quick block and false after a daily block; untouched when nothing is blocked.
     */
    public static Boolean isQuickBlockedApp;
    /**
     * Created on the first block and reused for every later one in the same process.
     */
    private static BlockedViewOverlay overlay;
    public static Drawable blockedAppIconRes;
    /**
     * Bound to the main looper on first use so that overlay window calls run on the UI thread.
     */
    public static Handler handler;

    public WorkManagerHelper() {
    }

    /**
     * Despite its name, this enqueues one-time work. With KEEP, a request made while "CheckRam" is
     * still enqueued or running is dropped, so checks follow each other only as fast as each run
     * finishes.
     */
    public void startPeriodicTask(Context context) {
        Utility.debugLog("WorkManager","WorkManager task has been Started");
        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance(context).beginUniqueWork("CheckRam", ExistingWorkPolicy.KEEP, myWorkRequest).enqueue();
    }

    /**
     * Ignores workerClassName and always builds a MyWorker.
     */
    public static class MyWorkerFactory extends WorkerFactory {

        @Nullable
        @Override
        public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
            return new MyWorker(appContext, workerParameters);
        }

    }

    /**
     * WorkManager builds a new instance for each run, so usageMap and map start empty every time.
     */
    public static class MyWorker extends Worker {
        private ArrayList<CustomBlockInfo> blockedApps = new ArrayList<>();
        private final Context mContext;
        private HashMap<String, ArrayList<Pair<String, Boolean>>> usageMap = new HashMap<>();
        private SharedPreferenceSingleTon sharedPreferences;

        /**
         * Package to foreground seconds for the current run; getCurrentUsageOfApp clears and
         * refills it.
         */
        HashMap<String, Long> map = new HashMap<>();

        public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
            this.mContext = context;
        }
        /**
         * Any exception from the lookup is printed and the run still reports success. WorkManager
         * therefore does not retry, and the unique work ends so that the next enqueue can start a
         * fresh run.
         */
        @NonNull
        @Override
        public Result doWork() {
            initialize();
            try {
                getLauncherTopApp(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Indicate whether the work finished successfully with the Result

            return Result.success();
        }

        private void initialize() {
            sharedPreferences =SharedPreferenceSingleTon.getInstance(mContext);
        }

        /**
         * Flows from the foreground package and its usage to the block decision to the overlay.
         * Nothing happens unless the first element of the Triple is true.
         */
        private void getLauncherTopApp(Context context) throws ParseException {
            Pair<String, Long> packageNameWithUsage = getForegroundAppWithUsage(context);
            Triple<Boolean, CustomBlockInfo, Boolean> result = checkIsAppBlocked(packageNameWithUsage);

            if (result.component1()) {
                showBlockedScreen(context, packageNameWithUsage.first, result.component2(), result.component3());
            }
        }

        /**
         * Returns (blocked, matching entry, quick flag), or (false, null, false) when nothing
         * matches. A quick block wins outright. A daily block uses today's entry and triggers only
         * when that day has a limit and it, from provideTheTimeInSeconds(min, hrs), is below the
         * measured usage.
         * Otherwise the search goes on.
         */
        private Triple<Boolean, CustomBlockInfo, Boolean> checkIsAppBlocked(Pair<String, Long> packageNameWithUsage) {
            // Reloaded on every run, so edits to the block list take effect on the next check.
            blockedApps = SharedPreferenceSingleTon.getInstance(getApplicationContext()).fetchBlockedAppList();
            Boolean isBlocked = false;
            for (int i = 0; i < blockedApps.size(); i++) {
                String packageName = blockedApps.get(i).getPackageName();
                if (packageName.equals(packageNameWithUsage.first) && (blockedApps.get(i).isQuickBlocked() || blockedApps.get(i).isDailyBlocked())) {
                    if (blockedApps.get(i).isQuickBlocked()) {
                        Log.d("appLogger", "inside the tru case for the quick blocked " + packageNameWithUsage.first);
                        isQuickBlockedApp = true;
                        return new Triple<>(true, blockedApps.get(i), true);
                    } else {
                        // Selects today's entry in the per-day CustomBlockModal list.
                        int daysIndex = ViewUtils.getDayIndex();
                        Log.d("appLogger", "inside the false case for the daily blocked " + daysIndex + " " + blockedApps.get(i).getCustomBlockModal().get(daysIndex).provideTheTimeInSeconds(blockedApps.get(i).getCustomBlockModal().get(daysIndex).getMin(), blockedApps.get(i).getCustomBlockModal().get(daysIndex).getHrs()) + packageNameWithUsage.second);
                        // The usage side is foreground seconds from getCurrentUsageOfApp. The
                        // strict less-than means usage exactly equal to the limit value does not
                        // block yet; one more second does.
                        if (blockedApps.get(i).getCustomBlockModal().get(daysIndex).isLimitSet() && blockedApps.get(i).getCustomBlockModal().get(daysIndex).provideTheTimeInSeconds(blockedApps.get(i).getCustomBlockModal().get(daysIndex).getMin(), blockedApps.get(i).getCustomBlockModal().get(daysIndex).getHrs()) < packageNameWithUsage.second) {
                            Log.d("appLogger", "inside the tru case for the daily blocked " + blockedApps.get(i).getCustomBlockModal().get(daysIndex).provideTheTimeInSeconds(blockedApps.get(i).getCustomBlockModal().get(daysIndex).getMin(), blockedApps.get(i).getCustomBlockModal().get(daysIndex).getHrs()) + " " + packageNameWithUsage.first + packageNameWithUsage.second);
                            isQuickBlockedApp = false;
                            return new Triple<>(true, blockedApps.get(i), false);
                        }
                    }
                }

            }
            // isBlocked is never changed, so this always yields (false, null, false) when no entry
            // matched.
            return new Triple<>(isBlocked, null, isBlocked);
        }

        /**
         * appName and the icon are set before showDialog. The overlay is added later on the main
         * thread, so it sees values from this call. Afterwards the blocker-activity flag is saved
         * as open.
         */
        private void showBlockedScreen(Context context, String packageName, CustomBlockInfo customBlockInfo, Boolean isQuickBlocked) {
            Log.e("A", String.valueOf(sharedPreferences.getIsBlockerActivityOpen()));

            final Intent appIntent = new Intent(context, BlockedViewActivity.class).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );

            if (customBlockInfo != null) {
                appName = customBlockInfo.getAppName();
            } else {
                appName = "";
            }
            getDrawableAppIcon(customBlockInfo.getPackageName());
            showDialog(context, packageName, isQuickBlocked);
            blockedApps.remove(packageName);
            sharedPreferences.setIsBlockerActivityOpen(true);
        }
        /**
         * Searches the saved installed-app list linearly by package name. When there is no match,
         * blockedAppIconRes keeps the icon from the previous block.
         */
        private void getDrawableAppIcon(String packageName) {

            ArrayList<AppData> appDataArrayList;
            appDataArrayList = sharedPreferences.fetchedInstalledAppList();
            int i = 0;
            int ind = -1;

            for (i = 0; i < appDataArrayList.size(); i++) {
                if (packageName.equals(appDataArrayList.get(i).getPackageName())) {
                    ind = i;
                    break;
                }
            }

            if (ind == -1) return;

            // Icons are stored as Base64 text, so each one is decoded to a Bitmap and then wrapped
            // as a Drawable.
            blockedAppIconRes = bitmapToDrawable(mContext, decodeBitmap(appDataArrayList.get(ind).getAppIconRes()));

        }

        /**
         * BitmapFactory returns null when the decoded bytes are not an image; Base64.decode throws
         * IllegalArgumentException on malformed input.
         */
        public Bitmap decodeBitmap(String encodedString) {
            byte[] decodedByteArray = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);
        }

        public Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        /**
         * Because events come in time order, the last resume (or move-to-foreground before API 29)
         * in the window wins. If the window holds none, the package is the empty string and usage
         * is then computed for it.
         */
        private Pair<String, Long> getForegroundAppWithUsage(Context context) throws ParseException {
            // Get UsageStatsManager
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

            // Get the current time in milliseconds
            long currentTime = System.currentTimeMillis();

            String result = "";
            // Define the time range for the query
            long startTime = currentTime - (1000 * 100);
            long endTime = currentTime;

            // Query usage events within the specified time range
            UsageEvents.Event currentEvent = new UsageEvents.Event();
            UsageEvents usageEvents = usageStatsManager.queryEvents(startTime, endTime);
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(currentEvent);
                Log.d("interactLogger", currentEvent.getPackageName() + " interact logger");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    if (currentEvent.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                        Log.d("quickBlockLogger", currentEvent.getPackageName() + " foreground");
                        result = currentEvent.getPackageName();
                    }
                } else {
                    if (currentEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        Log.d("quickBlockLogger", currentEvent.getPackageName() + " background");
                        result = currentEvent.getPackageName();
                    }
                }
            }
            Log.d("callerPackage", "foreground " + foregroundPackageName + " result" + result);
            return getCurrentUsageOfApp(context, result);
        }

        /**
         * Reads daily usage buckets for the last 24 hours and converts visible or foreground time
         * to whole minutes; for example, 125,000 ms becomes 2. If several buckets match, map holds
         * their sum but the returned value is only the last bucket's minutes. This returns
         * minutes, while getCurrentUsageOfApp returns seconds.
         */
        private Pair<String, Long> currentUsageOfApp(Context context, String foregroundPackageName) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            // Set the start date to the previous day
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.HOUR, -24);

            // Set the end date to the current date
            long endTime = System.currentTimeMillis();

            // Query app usage events
            long startTime = startDate.getTimeInMillis();
            List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);
            long currentOpenedAppUsageTime = 0;
            // Print the usage statistics
            for (UsageStats usageStats : usageStatsList) {
                String packageName = usageStats.getPackageName();
                long lastTimeUsed;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    lastTimeUsed = usageStats.getTotalTimeVisible();
                } else {
                    lastTimeUsed = usageStats.getTotalTimeInForeground();
                }

                if (packageName.equals(foregroundPackageName)) {
                    currentOpenedAppUsageTime = lastTimeUsed / 60000;
                    Utility.debugLog("The Current Usage of the Apps are" + packageName + "current usage " + lastTimeUsed + "   " + currentOpenedAppUsageTime, "TotalTimeSpendBtyApp");
                    if (map.containsKey(foregroundPackageName)) {
                        map.merge(foregroundPackageName, currentOpenedAppUsageTime, (a, b) -> a + b);
                    } else {
                        map.put(foregroundPackageName, currentOpenedAppUsageTime);
                    }
                }

            }
            return new Pair<>(foregroundPackageName, currentOpenedAppUsageTime);


        }

        /**
         * Records only the target package's foreground and background events since midnight, so
         * usageMap holds at most that one key. Timestamps are formatted to whole seconds and
         * parsed back, so sub-second parts are dropped. The returned value is null when the
         * package had no events today, because map was cleared and never refilled for it.
         */
        private Pair<String, Long> getCurrentUsageOfApp(Context context, String foregroundPackageName) throws ParseException {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

            Calendar calendar = Calendar.getInstance();
            // Today's usage counts from local midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long timespend = 0;
            Log.d("timezoneLogger", "time " + calendar.getTimeZone() + " " + calendar.getTime());
            Long startTime = calendar.getTimeInMillis();
            Long endTime = System.currentTimeMillis();

            UsageEvents.Event currentEvent = new UsageEvents.Event();
            UsageEvents usageEvents = usageStatsManager.queryEvents(startTime, endTime);
            long timeSpentInForeground = 0;
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(currentEvent);
                // Events for every other package are skipped before anything is recorded.
                if (!(currentEvent.getPackageName().equals(foregroundPackageName))) {
                    continue;
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(currentEvent.getTimeStamp());
                String humanReadableDate = dateFormat.format(date);

                // Copies the existing list, appends this event and stores the copy back; the net
                // effect is one append per event.
                ArrayList<Pair<String, Boolean>> mylist = new ArrayList<>();
                ArrayList<Pair<String, Boolean>> lst = usageMap.get(currentEvent.getPackageName());
                if (lst == null || lst.isEmpty()) {
                    ;
                } else {
                    mylist.addAll(lst);
                }


                if (currentEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    Log.d("insideLogger", "package name " + currentEvent.getPackageName() + " foreground " + date);
                    mylist.add(new Pair<String, Boolean>(humanReadableDate, true));
                } else if (currentEvent.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                    Log.d("insideLogger", "package name " + currentEvent.getPackageName() + " background " + date);
                    mylist.add(new Pair<String, Boolean>(humanReadableDate, false));
                } else {
                    Log.d("insideLogger", "package name " + currentEvent.getPackageName() + " else  " + currentEvent.getEventType() + " " + date);

                }
                usageMap.put(currentEvent.getPackageName(), mylist);
            }


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Cleared so that only this call's totals remain; the return value reads from it.
            map.clear();
            for (Map.Entry<String, ArrayList<Pair<String, Boolean>>> entry : usageMap.entrySet()) {
                ArrayList<Pair<String, Boolean>> jlist = entry.getValue();
                int i = 0;
                timeSpentInForeground = 0;

                // Walks the entries in pairs. When a foreground entry is followed by a background
                // one, their gap is added and the index moves past both; any other pair advances
                // by one, so time in the background is never counted. A foreground at 10:00:00
                // followed by a background at 10:05:30 adds 330 s.
                while (i < jlist.size() - 1) {
                    // The empty branch is the "advance by one" case: an entry that is not
                    // foreground, or a foreground followed by another foreground.
                    if (!jlist.get(i).second || jlist.get(i + 1).second) {

                    } else {
                        try {
                            Date date1 = dateFormat.parse(jlist.get(i).first);
                            Date date2 = dateFormat.parse(jlist.get(i + 1).first);

                            Calendar calendar1 = Calendar.getInstance();
                            Calendar calendar2 = Calendar.getInstance();
                            calendar1.setTime(date1);
                            calendar2.setTime(date2);

                            // Seconds since midnight; for example, 10:05:30 gives 36000 + 300 + 30
                            // = 36330.
                            int firstSec = (calendar1.get(Calendar.HOUR_OF_DAY) * 60 * 60) + (calendar1.get(Calendar.MINUTE) * 60) + calendar1.get(Calendar.SECOND);
                            int secondSec = (calendar2.get(Calendar.HOUR_OF_DAY) * 60 * 60) + (calendar2.get(Calendar.MINUTE) * 60) + calendar2.get(Calendar.SECOND);

                            int diff = secondSec - firstSec;

                            timeSpentInForeground += diff;
                            i++;

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    i++;
                }
                // Runs only when the package matches the one from the previous run, and it counts
                // from the last recorded event whatever its kind. For example, a last entry at
                // 10:05:30 checked at 10:06:00 adds 30 s.
                if (Objects.equals(WorkManagerHelper.foregroundPackageName, foregroundPackageName)) {
                    // App is still in the foreground: add the time since its last event

                    Date date1 = dateFormat.parse(jlist.get(jlist.size() - 1).first);
                    Date date2 = dateFormat.parse(dateFormat.format(new Date()));

                    Calendar calendar1 = Calendar.getInstance();
                    Calendar calendar2 = Calendar.getInstance();
                    calendar1.setTime(date1);
                    calendar2.setTime(date2);

                    int firstSec = (calendar1.get(Calendar.HOUR_OF_DAY) * 60 * 60) + (calendar1.get(Calendar.MINUTE) * 60) + calendar1.get(Calendar.SECOND);
                    int secondSec = (calendar2.get(Calendar.HOUR_OF_DAY) * 60 * 60) + (calendar2.get(Calendar.MINUTE) * 60) + calendar2.get(Calendar.SECOND);

                    int diff = secondSec - firstSec;
                    timeSpentInForeground += diff;

                }
                // hours, minutes and seconds only feed the log line; map stores the raw seconds.
                int hours = (int) (timeSpentInForeground / 3600);
                int minutes = (int) ((timeSpentInForeground % 3600) / 60);
                int seconds = (int) (timeSpentInForeground % 60);
                map.put(entry.getKey(), timeSpentInForeground);
                Log.d("timeLogger", "\n package " + entry.getKey() + " -> " + timeSpentInForeground + " " + hours + "hrs " + minutes + "min " + seconds + "sec ");

            }
            // Stores the package for the next run; on the first run after a switch, the trailing
            // time since the last event is therefore not added.
            if (!Objects.equals(WorkManagerHelper.foregroundPackageName, foregroundPackageName)) {

                WorkManagerHelper.foregroundPackageName = foregroundPackageName;
            }
            return new Pair<>(foregroundPackageName, map.get(foregroundPackageName));

        }


          }
    /**
     * The overlay is created with the first context passed in and kept for later calls. Adding the
     * window and setting the blocker bit happen together on the main thread.
     */
    private static void showDialog(Context context, String packageName, boolean isQuickBlocked) {
        if (overlay == null) {
            overlay = new BlockedViewOverlay(context);
        }
        if(handler== null) handler = new Handler(Looper.getMainLooper());

        handler.post(() -> {
            overlay.addOverlayWindow(packageName, isQuickBlocked);
            Utility.setBlockerBit(true);
        });
    }
}
