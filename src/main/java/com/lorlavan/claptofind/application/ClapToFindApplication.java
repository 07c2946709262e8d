/*
 * Keeps app-wide state for the whole process: the chosen locale, a single-thread executor, a list
 * of launchable apps paired with their icons, and an app-open ad. onCreate sets these up in order,
 * and on a first run it scans the launcher activities, sorts them and saves them to preferences.
 * On later runs it rebuilds the list from that saved copy by decoding each stored Base64 icon.
 * Every list task runs on the one executor in the order it was queued, and appList's own lock
 * guards each read and write. Screens call showAppOpenAds, which shows a loaded ad or, when none
 * is loaded, runs their callback at once.
 */
package com.lorlavan.claptofind.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.lorlavan.claptofind.Localization.LocalizationModel;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.modals.AppData;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pridevik.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lifecycle callbacks are registered only when ads may be shown, and only onActivityCreated does
 * anything.
 */
public class ClapToFindApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate and cleared in onTerminate, so getSharedApplication returns null before
     * onCreate runs.
     */
    private static ClapToFindApplication sharedApplication;

    private LocalizationModel localizationModel;

    /**
     * A single thread runs tasks one at a time in submission order, so the scan, sort and save
     * steps and the icon decodes never overlap.
     */
    private ExecutorService executorService;

    /**
     * Each pair holds an icon and its AppData. Worker threads fill and reorder this list while
     * screens read it, so every change and read holds the list's own lock, and
     * getAppList hands out a copy.
     */
    private final ArrayList<Pair<Drawable, AppData>> appList = new ArrayList<>();

    /**
     * Stores the saved app list and the flag that picks between scanning and loading in onCreate.
     */
    private SharedPreferenceSingleTon sharedPreferenceSingleTon;

    /**********           Below code is for the Ads integration i.e availability of ads, initialization of the ads sdk etc****************/

    private AdRequest adRequest;

    /**
     * Set by onActivityCreated, which is only registered as a callback in initAppOpenAds.
     */
    private Activity currentActivity;

    // if user purchased ads then this flag is false else this is true
    public boolean canShowAds = false;

    // app open ad instance
    public AppOpenAd appOpenAd;

    @Override
    public void onCreate() {

        sharedApplication = this;

        Utility.initializeSharedPreference(this);

        localizationModel = new LocalizationModel(getApplicationContext());

        localizationModel.setAppLocaleToSelected();

        // Runs after setAppLocaleToSelected, so the null, "en", "es" or other mapping below
        // decides the final locale.
        setLocaleIfSaved();

        sharedPreferenceSingleTon = SharedPreferenceSingleTon.getInstance(this);

        executorService = Executors.newSingleThreadExecutor();

        Log.d("loggerApp", "openAdLogger " + Utility.isFirstTimeOpened());

        // On a first launch nothing ad-related is set up, appOpenAd stays null, and showAppOpenAds
        // runs the caller's callback straight away.
        if (!Utility.isFirstTimeOpened()) {
            //************ fetching the ads *******/
            initAppOpenAds();
        }

        // The empty RefreshListener is used because nothing at startup waits for the scan to
        // finish.
        if (!sharedPreferenceSingleTon.isAppFetched()) {
            Log.d("loggerApp", "apps are not fetched already");
            initAppList(new RefreshListener() {
                @Override
                public void onRefresh() {

                }
            });
        }
        else {
            Log.d("loggerApp", "apps are  fetched already");
            loadListFromPreference();
        }

        super.onCreate();
    }

    /**
     * Each saved AppData gets its own decode task, and the single executor runs these in loop
     * order, so entries are added in saved order, which is the sorted order. The list is not
     * cleared first.
     */
    private void loadListFromPreference() {
        sharedPreferenceSingleTon.fetchInstalledAppListAsync(new SharedPreferenceSingleTon.InstalledAppListListener() {
            @Override
            public void installedAppList(ArrayList<AppData> appDataArrayList) {

                for (AppData appData : appDataArrayList) {
                    bitmapToDrawable(appData.getAppIconRes(), new BitmapListener() {
                        @Override
                        public void bitmap(Drawable drawable) {
                            synchronized (appList) { appList.add(new Pair<>(drawable, appData)); }
                        }
                    });
                }
            }
        });
    }


    /**
     * If the Base64 text is malformed, Base64.decode throws IllegalArgumentException. If the bytes
     * are not an image, BitmapFactory returns null.
     */
    public Bitmap decodeBitmap(String encodedImage) {
        byte[] decodedBytes = Base64.decode(encodedImage,
                Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0,
                decodedBytes.length);
    }

    /**
     * Decodes on the executor thread and calls the listener on that same thread, not on the main
     * thread.
     */
    public void bitmapToDrawable(final String icon, final BitmapListener listener) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                byte[] decodedBytes = Base64.decode(icon,
                        Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0,
                        decodedBytes.length);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                listener.bitmap(drawable);
            }
        });
    }

    /**
     * Clears the list and queries launcher activities on the caller's thread, then chains three
     * queued tasks: scan, sort, then save. Until the chain ends, readers of getAppList may see an
     * empty or partial list.
     */
    public void initAppList(final RefreshListener listener) {
        synchronized (appList) { appList.clear(); }
        final PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> packages = pm.queryIntentActivities(mainIntent, 0);

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Both selection flags of every new AppData start false.
                Boolean checked=false;
                for (int i = 0; i < packages.size(); i++) {
                    String packageName = "";
                    String appName = "";
                    String cleanAppName = "";
                    Drawable appIcon;
                    // cleanAppName keeps the full label, and appName is cut to 10 characters plus
                    // "...". For example, "Calculator Pro" (14 chars) becomes "Calculator...",
                    // while a 10-character label stays unchanged.
                    cleanAppName = packages.get(i).loadLabel(pm).toString();
                    appName = packages.get(i).loadLabel(pm).toString();
                    android.util.Log.d("appNameLogger", "app name : " + appName);
                    packageName = packages.get(i).activityInfo.packageName;
                    appIcon = packages.get(i).loadIcon(pm);
                    if (appName.length() > 10) {
                        appName = appName.subSequence(0, 10) + "...";
                    }

                    android.util.Log.d("loggerer", "app->" + appName + " Package-> " + packageName);

                    // Skips this app's own package, ignoring case. A package with several launcher
                    // activities gets one entry per activity, because there is no de-duplication.
                    if (!packageName.toLowerCase().contentEquals(getPackageName().toLowerCase())) {

                        android.util.Log.d("calllller", "app->" + appName + " Package-> " + packageName);
                        synchronized (appList) {
                            // Stores lowercased copies of both the shortened and the full name
                            // alongside the originals.
                            appList.add(new Pair<Drawable, AppData>
                                    (appIcon, new AppData(appName, appIcon, checked, packageName, appName.toLowerCase(), cleanAppName, cleanAppName.toLowerCase(), checked)));
                        }
                    }
                }


                // The sort is queued only after the scan loop has added every entry.
                sortAppList(new SortListener() {
                    @Override
                    public void onSort() {

                        // Saving is queued as a further task, so it reads the list only after
                        // sorting is done.
                        executorService.execute(new Runnable() {
                            @Override
                            public void run() {

                                ArrayList<AppData> appDataArrayList = new ArrayList<>();
                                synchronized (appList) {
                                    for (Pair<Drawable, AppData> appDataPair : appList) {
                                        appDataArrayList.add(appDataPair.second);
                                    }
                                }
                                sharedPreferenceSingleTon.saveInstalledAppList(appDataArrayList);
                                // The fetched flag is set only after the list is saved, so the
                                // next onCreate loads from preferences instead of rescanning.
                                sharedPreferenceSingleTon.setAppsFetched(true);
                                // Runs on the executor thread, so a listener that touches views
                                // must switch to the main thread itself.
                                listener.onRefresh();

                            }
                        });

                    }
                });

            }
        });
    }

    /**
     * Collapses every entry before returning it. A copy is returned, so callers do not see later
     * changes to the list.
     */
    public ArrayList<Pair<Drawable, AppData>> getAppList() {
        synchronized (appList) {
            for (Pair<Drawable, AppData> appDataPair : appList) {
                // The copy below is shallow, so these AppData objects are the shared ones, and
                // collapsing them here affects every holder.
                appDataPair.second.setExpanded(false);
            }
            return new ArrayList<>(appList);
        }
    }

    private void sortAppList(final SortListener listener) {

        // Queued on the application's executor after the scan, and onSort runs on that thread.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (appList) {
                    Collections.sort(appList, new Comparator<Pair<Drawable, AppData>>() {
                        @Override
                        public int compare(Pair<Drawable, AppData> o1, Pair<Drawable, AppData> o2) {
                            // Orders entries in ascending order using the compareTo of their
                            // getCName values.
                            return o1.second.getCName().compareTo(o2.second.getCName());
                        }
                    });
                }

                // Called after the lock is released, so the save task that onSort queues can take
                // the lock.
                listener.onSort();
            }
        });

    }

    /*******************************  Below code is for the Ads integration i.e availability of ads, initialization of the ads sdk etc *******************************************/

    private void initAppOpenAds() {
        // When removal of ads has been bought, no callbacks are registered, the ads SDK is not
        // initialized, and nothing is loaded.
        if (Utility.getAdRemovedPurchased(this, getString(R.string.remove_ads_key))) {
            canShowAds = false;
            Log.d("applicationLogger", "ads is already purchased.");
        } else {
            canShowAds = true;
            registerActivityLifecycleCallbacks(this);
            initializeAppOpenAds();
            // Loads only if a network is connected at startup. Otherwise appOpenAd stays null
            // until loadAds is called again, and any exception it throws is printed, not rethrown.
            if (isInternetAvailable()) {
                try {
                    loadAds();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initializeAppOpenAds() {

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                Log.d("applicationLogger", "successfully initialize the ads sdk.");
            }
        });
    }

    /**
     * Returns true only when the active network reports connected. A missing manager or no active
     * network gives false.
     */
    private boolean isInternetAvailable() {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds the AdRequest once and reuses it. The load callback sets appOpenAd on success and
     * resets it to null on failure.
     */
    public void loadAds() {
        if (adRequest == null)
            adRequest = new AdRequest.Builder().build();

        AppOpenAd.load(this, getString(R.string.app_open_ad_unit_id), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                Log.d("applicationLogger", "failed to load the app open ads " + loadAdError.getMessage());

                appOpenAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);

                Log.d("applicationLogger", "successfully load the app open ads.");
                // Qualified with the class name because the callback parameter has the same name
                // as the field.
                ClapToFindApplication.this.appOpenAd = appOpenAd;
            }
        });
    }

    /**
     * Makes the caller's callback run after the ad is dismissed or fails to show. With no ad
     * loaded, it runs the callback immediately.
     */
    private void setUpAdsListener(AppOpenAdManager listener) {

        if (appOpenAd == null) {
            Log.d("applicationLogger", "app open add is null can't able to add the listener");
            listener.performOperation();
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d("applicationLogger", "successfully load the app open ads.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d("applicationLogger", "onAdClicked state");
                listener.performOperation();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

                Log.d("applicationLogger", "onAdFailedToShowFullScreenContent " + adError.getMessage());
                listener.performOperation();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d("applicationLogger", "onAdImpression");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d("applicationLogger", "onAdShowedFullScreenContent");
            }
        });
    }

    public void showAppOpenAds(Activity activity, AppOpenAdManager listener) {

        Log.d("applicationLogger", "inside the showAppOpenAds");

        if (appOpenAd == null) {
            Log.d("applicationLogger", "inside the null ads");
            listener.performOperation();
            return;
        }

        Log.d("applicationLogger", "outside the null ads");
        // The content callback is attached before show so that dismissal or a failure to show
        // reaches the listener.
        setUpAdsListener(listener);

        appOpenAd.show(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install comes after super.attachBaseContext because it needs the attached base
        // context.
        MultiDex.install(this);
    }

    public LocalizationModel getLocalizationModel() {
        return localizationModel;
    }

    public static ClapToFindApplication getSharedApplication() {
        return sharedApplication;
    }

    public void changeApplicationLocaleTo(Locale locale) {
        localizationModel.setLocaleTo(locale);
    }

    /**
     * Maps the saved locale: null or "en" gives "en", "es" gives "es", and any other value gives
     * "ch".
     */
    private void setLocaleIfSaved() {
        String selectedLocale = localizationModel.getSelectedLocale();
        if (selectedLocale == null || selectedLocale.equals("en"))
            localizationModel.setLocaleTo(localizationModel.getLocaleOf("en"));
        else if (selectedLocale.equals("es")) {
            localizationModel.setLocaleTo(localizationModel.getLocaleOf("es"));
        } else {
            localizationModel.setLocaleTo(localizationModel.getLocaleOf("ch"));
        }
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so the static reference
        // normally stays set for the life of the process.
        sharedApplication = null;
        super.onTerminate();
    }

    /**
     * The callback runs the caller's next step once an ad is closed, fails to show, or was never
     * loaded.
     */
    public interface AppOpenAdManager {
        void performOperation();
    }

    /**
     * Called on the executor thread after the scanned list has been sorted and saved.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Receives the decoded icon on the executor thread.
     */
    public interface BitmapListener {
        void bitmap(Drawable drawable);
    }

    /**
     * Called on the executor thread once the list is sorted and its lock released.
     */
    public interface SortListener {
        void onSort();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Keeps the most recently created activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
