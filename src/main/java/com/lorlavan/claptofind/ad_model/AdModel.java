/*
 * Wraps the Mobile Ads SDK for one activity. initAds or initAdsWithCallback start the SDK,
 * loadAdsWithCallback fetches an interstitial into the interstitialAd field, and
 * showAdsWithCallback shows it and uses it up. That field is the only state the methods share: the
 * load callback sets it, and a dismissal, a failed show or a failed load clears it. Only a
 * dismissal starts a new load, so after a failure nothing shows again until loadAdsWithCallback is
 * called anew.
 */
package com.lorlavan.claptofind.ad_model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorlavan.claptofind.R;
import com.pridevik.log.AppLogger;

/**
 * Interstitial ads of a screen. An ad shows only when one has loaded and AdModelUtility's counter
 * allows it; the callback's operation runs in every case, after the ad is closed or at once.
 */
public class AdModel {
    private static final String TAG = AdModel.class.getSimpleName();
    private final Activity activity;
    /**
     * Null until a load succeeds, and null again after each show attempt; showAdsWithCallback
     * reads it to choose between showing the ad and running the operation at once.
     */
    private InterstitialAd interstitialAd;

    public interface AdInitManager {
        void onInit();
    }

    public interface InterstitialADResponseManager {
        void doOperation();
    }

    public AdModel(Activity activity) {
        this.activity = activity;
    }

    public void initAds() {
        MobileAds.initialize(activity);
    }

    public void initAdsWithCallback(AdInitManager manager) {
        MobileAds.initialize(activity, initializationStatus -> manager.onInit());
    }

    public void loadAdsWithCallback() {
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        AppLogger.d(TAG, "interstitial failed to load " + error.getMessage());
                        interstitialAd = null;
                    }
                });
    }

    public void showAdsWithCallback(Activity parent, InterstitialADResponseManager manager) {
        AdModelUtility adModelUtility = AdModelUtility.getInstance(parent);
        // Counted before the checks, so calls that find no loaded ad still advance the counter.
        adModelUtility.increaseInterstitialCounter();
        if (interstitialAd == null || !adModelUtility.canShowOnLaunchCBInterstitialAd()) {
            manager.doOperation();
            return;
        }
        // Set before show() so the dismissal and failure callbacks below are the ones that fire
        // for this ad.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // An interstitial shows only once, so it is dropped and a fresh one is requested
                // before the caller's operation runs.
                interstitialAd = null;
                loadAdsWithCallback();
                manager.doOperation();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                interstitialAd = null;
                manager.doOperation();
            }
        });
        interstitialAd.show(parent);
    }
}
