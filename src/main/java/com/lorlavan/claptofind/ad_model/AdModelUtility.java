/*
 * Stores a launch counter for an interstitial ad in private SharedPreferences and decides when the
 * ad may show. Callers call increaseInterstitialCounter on each launch and
 * canShowOnLaunchCBInterstitialAd to check. When the check says yes, it resets the counter to 0.
 */
package com.lorlavan.claptofind.ad_model;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlavan.claptofind.Utility;
import com.pridevik.log.AppLogger;

public class AdModelUtility {

    private static AdModelUtility sharedInstacne;
    private Context context;
    private static String KEY_FOR_CB_INTERSTITIAL_AD = "CBINTERSTITIAL";
    private static String TAG = AdModelUtility.class.getName();
    private SharedPreferences sharedPreferences = null;

    private AdModelUtility() {

    }

    private AdModelUtility(Context context) {
        this.context = context;
        // The preferences file is opened with a null name, so every instance reads and writes the
        // same file.
        sharedPreferences = this.context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
    }

    public static AdModelUtility getInstance(Context context) {
        {
            if (sharedInstacne == null) {
                sharedInstacne = new AdModelUtility(context);

            }
            return sharedInstacne;
        }
    }

    public void increaseInterstitialCounter() {
        int counter = getInterstitialCounter() + 1;
        setInterstitialCounter(counter);
    }

    private void setInterstitialCounter(int counter) {
        AppLogger.d(TAG, "setInterstitialCounter");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_FOR_CB_INTERSTITIAL_AD, counter);
        // apply writes to disk in the background, but the next getInt already sees the new value
        // in memory.
        editor.apply();
    }

    public int getInterstitialCounter() {
        AppLogger.d(TAG, "setInterstitialCounter");
        return sharedPreferences.getInt(KEY_FOR_CB_INTERSTITIAL_AD, 0);
    }

    public boolean canShowOnLaunchCBInterstitialAd(int counter) {
        // Only multiples of 6 pass: 0, 6 and 12 give true, 5 and 7 give false.
        return counter % 6 == 0;
    }

    public boolean canShowOnLaunchCBInterstitialAd() {
        int counter = getInterstitialCounter();
        AppLogger.d(TAG, "Counter " + counter);
        // When Utility.tryingApp is set, the ad is allowed whatever the counter holds.
        boolean canShowAd = canShowOnLaunchCBInterstitialAd(counter) || Utility.tryingApp;
        if (!canShowAd) return false;

        // After a yes the counter is reset to 0. With one increase per launch it then runs 1 to 5
        // (no ad) and reaches 6 (ad) again.
        setInterstitialCounter(0);
        return true;
    }

}
