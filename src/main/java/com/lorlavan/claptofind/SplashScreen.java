/*
 * Shows a launch screen, may play an app-open ad, then moves on to the tutorial or the main
 * screen. onCreate sets up preferences before billing, because handleBillingManager reads the
 * stored purchase flag. It starts a background purchase check, then schedules navigation on the
 * handler. Returning users with a network wait four seconds for an ad, while everyone else leaves
 * after one second. All delayed work goes through the same handler, so onDestroy can cancel it.
 */
package com.lorlavan.claptofind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.lorlavan.claptofind.application.ClapToFindApplication;
import com.lorlavan.claptofind.billing.BillingClientUpdate;
import com.lorlavan.claptofind.billing.BillingManager;
import com.lorlavan.claptofind.billing.SubscriptionPurchaseListener;
import com.lorlavan.claptofind.tutorials.TutorialActivity;
import com.pridevik.log.Log;

import java.util.List;
import java.util.concurrent.Executors;

public class SplashScreen extends Activity {
    private SharedPreferences.Editor mEdit;
    private Handler handler;
    private static final int SPLASH_TIMEOUT = 2000;
    private SharedPreferences sharedPreferences;
    private BillingManager mBillingManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utility.setLocaleConfig(this);
        Utility.initializeSharedPreference(this);
        Utility.setIsSplashOpened(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Bound to this thread's looper. What is posted here is removed again in onDestroy.
        handler =new Handler(Looper.myLooper());
        // Must come before handleBillingManager, which reads sharedPreferences and, through the
        // purchase check, writes with mEdit.
        setUpSharedPreferences();
        handleBillingManager();
        handleScreen();
    }

    private void handleScreen() {
        Window window=getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.splash_screen_color));
        // Clearing all UI visibility flags drops the light-status-bar flag that onDestroy sets
        // again.
        getWindow().getDecorView().setSystemUiVisibility(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Drops a pending ad wait or navigator so a destroyed splash never shows an ad or starts the
        // next activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void handleBillingManager(){
        mBillingManager = new BillingManager(this, null, SplashScreen.this);
        // Skips the billing check once a purchase has been stored; the check does not hold up
        // navigation, which is scheduled right after.
        if(!sharedPreferences.getBoolean("purchased",false)){
            verifyPurchase();
        }
        // With ads turned off, the splash just waits one second before navigating.
        if(!ClapToFindApplication.getSharedApplication().canShowAds){
            startTimerAndNavigate(false);
            return;
        }
        doTask();
    }
    /**
     * Posts the shared navigator after 10 ms once an ad step has finished, or after 1000 ms
     * otherwise.
     */
    private void startTimerAndNavigate(boolean isAdPlayed){
        if(!isAdPlayed){
            handler.postDelayed(navigator,1000);
        }
        else {
            handler.postDelayed(navigator,10);
        }

    }
    private void doTask(){
        // Ads are tried only on a connected, non-first launch. A returning online user sees the
        // splash for 4000 ms, plus the ad, plus 10 ms. A first or offline launch leaves after 1000
        // ms.
        if(isInternetAvailable() && !Utility.isFirstTimeOpened()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("insideLogger","inside the first condition");
                    // If no app-open ad has loaded by the end of the wait, navigation goes ahead
                    // without one.
                    if(ClapToFindApplication.getSharedApplication().appOpenAd!=null) {
                        ClapToFindApplication.getSharedApplication().showAppOpenAds(SplashScreen.this, new ClapToFindApplication.AppOpenAdManager() {
                            @Override
                            public void performOperation() {
                                startTimerAndNavigate(true);
                            }
                        });
                    }
                    else{
                        startTimerAndNavigate(true);
                    }
                }
            },4000);
            return;
        }
        startTimerAndNavigate(false);
    }
    /**
     * A single runnable is reused for every navigation path.
     */
    private Runnable navigator=new Runnable() {
        @Override
        public void run() {
            navigate();
        }
    };
    /**
     * Returns false when there is no connectivity service or no active network; a network that is
     * present but not connected also counts as offline.
     */
    private boolean isInternetAvailable(){
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isInternetAvailable = false;
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            isInternetAvailable= networkInfo != null && networkInfo.isConnected();
        }
        return isInternetAvailable;
    }
    private void navigate(){
        startActivity(Utility.canShowTutorials()?
                new Intent(getApplicationContext(), TutorialActivity.class):
                new Intent(getApplicationContext(), MainActivity.class));
        // Finishing takes the splash off the back stack, so going back from the next screen does
        // not return here.
        finish();
    }
    private void setUpSharedPreferences(){
        sharedPreferences= getSharedPreferences("spdata",MODE_PRIVATE);
        mEdit=sharedPreferences.edit();
    }
    private void verifyPurchase(){
        // Billing setup and the purchase query run off the main thread on a new single-thread
        // executor.
        Executors.newSingleThreadExecutor().execute(()->verifyPurchaseNow());
    }
    private void verifyPurchaseNow(){
        mBillingManager.setUpBillingClient(new BillingClientUpdate() {
            @Override
            public void isBillingClientReady(boolean isReady) {
                mBillingManager.getQueryPurchase(new SubscriptionPurchaseListener() {
                    @Override
                    public void purchaseResponse(List<Purchase> purchases) {
                        // Only the first returned purchase is checked. A null or empty list, or
                        // any error, leaves the stored flag untouched, so the check runs again on
                        // the next launch.
                        if(purchases!=null && !purchases.isEmpty()) {
                            if(purchases.get(0).getPurchaseState()== Purchase.PurchaseState.PURCHASED) {
                                mEdit.putBoolean("purchased", true);
                                // commit writes synchronously on this background thread, so the
                                // flag is stored before the callback returns.
                                mEdit.commit();
                            }
                        }
                    }

                    @Override
                    public void purchaseError(String error) {

                    }
                });
            }

            @Override
            public void BillingError(String bError) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super keeps the default back handling from running during the splash.
        if(keyCode==KeyEvent.KEYCODE_BACK)
            return false;
        return super.onKeyDown(keyCode, event);
    }
}
