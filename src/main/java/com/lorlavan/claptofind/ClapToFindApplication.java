package com.lorlavan.claptofind;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.lorlavan.claptofind.Localization.LocalizationModel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

/**
 * Application class. This class is used to help handle some application level resources, like
 * the localization model.
 */
public class ClapToFindApplication extends MultiDexApplication {
    private LocalizationModel localizationModel;
    private static ClapToFindApplication sharedApplication;
    private Crashlytics crashlytics;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        // Set before anything else in onCreate so code reached during startup can use
        // getSharedApplication.
        sharedApplication = this;
        // Intialize the model
        localizationModel = new LocalizationModel(this.getApplicationContext());

        // Set the application to the appropriate locale
        localizationModel.setAppLocaleToSelected();
        crashlytics = new Crashlytics();
        Fabric.with(this, crashlytics);
        // Runs after setAppLocaleToSelected, so the saved-code mapping below decides the final
        // locale.
        setLocaleIfSaved();
        super.onCreate();
    }

    /**
     * Synchronized so that concurrent first calls share one lazily created tracker instead of each
     * building its own.
     */
    synchronized public Tracker getDefaultTracker()
    {
        if (mTracker == null)
        {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because installing secondary dex files needs the
        // attached base context.
        MultiDex.install(this);
    }

    public Crashlytics getCrashLytics()
    {
        // Null until onCreate has created it.
        return crashlytics;
    }

    public static ClapToFindApplication getSharedApplication() {
        // Null before onCreate has run and after onTerminate.
        return sharedApplication;
    }

    /**
     * Locaclization model. Use this to access the localized resources.
     * @return LocalizationModel object
     */
    public LocalizationModel getLocalizationModel() {
        return localizationModel;
    }

    /**
     * Changes the application's current locale to the specified locale through the localization model.
     * @param locale Locale to change to
     */
    public void changeApplicationLocaleTo(Locale locale) {
        localizationModel.setLocaleTo(locale);
    }

    /**
     * Sets the locale to the saved locale
     */
    private void setLocaleIfSaved() {
        String savedLangCode = localizationModel.getSelectedLocale();

        // No saved code or "en" selects English, "es" selects Spanish, anything else selects "ch".
        if (savedLangCode == null || savedLangCode.equals("en")) {
            localizationModel.setLocaleTo(localizationModel.getLocaleOf("en"));
        } else if (savedLangCode == null || savedLangCode.equals("es")) {
            localizationModel.setLocaleTo(localizationModel.getLocaleOf("es"));
        } else {
            localizationModel.setLocaleTo(localizationModel.getLocaleOf("ch"));
        }
    }

    @Override
    public void onTerminate() {
        // Cleared so getSharedApplication no longer returns a terminated instance.
        sharedApplication = null;
        super.onTerminate();
    }
}
