/*
 * Runs Google Play in-app billing through IabHelper behind IInAppModel. onCreate builds mHelper
 * and starts its asynchronous setup, whose result sets isInApppServiceAvaialable. buyItem launches
 * a purchase only after Play services pass a check, mHelper exists and that flag is true. The
 * result returns through onActivityResult to mHelper and then to mPurchaseFinishedListener. That
 * listener turns it into one of three InAppCallbacks calls. onDestroy disposes the helper and
 * clears it.
 */
package com.lorlavan.claptofind.in_app_model;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.lorlavan.claptofind.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.pridevik.log.AppLogger;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Purchase;

public class GoogleInAppModel implements IInAppModel {
    private final Activity activity;
    private InAppCallbacks callbacks;

    public GoogleInAppModel(Activity mActivity) {
        activity = mActivity;
    }

    private static final String ITEM_SKU = "android.test.purchased";
    /**
     * Stays false until the setup listener reports success, so buyItem does nothing before setup
     * finishes.
     */
    boolean isInApppServiceAvaialable = false;

    public void setCallbacks(InAppCallbacks inAppCallbacks) {
        callbacks = inAppCallbacks;
    }

    @Override
    public void onResume() {
    }

    public void onCreate() {
        mHelper = new IabHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    AppLogger.d("INAPP", "In-app Billing is set up OK");
                    isInApppServiceAvaialable = true;
                } else {
                    AppLogger.d("INAPP", "In-app Billing setup failed: " + result);
                    isInApppServiceAvaialable = false;

                    // A setup failure with response code 3 shows the not-available toast; other
                    // failures are only logged.
                    if (result.getResponse() == 3) {
                        checkNotInApp();
                    }
                }
            }
        });


    }

    private void checkNotInApp() {
        if (isInApppServiceAvaialable)
            return;

        Toast.makeText(activity, activity.getString(R.string.in_app_not_available_msg), Toast.LENGTH_LONG).show();
    }

    IabHelper mHelper;
    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            // Even a successful result is split by response code: only 0 counts as a purchase, and
            // anything else is reported as a failure.
            if (result.isSuccess()) {

                if (result.getResponse() == 0) {
                    if (callbacks != null) {
                        callbacks.inAppSuccessfullyPurchased(GoogleInAppModel.this);
                    }
                } else {
                    if (callbacks != null) {
                        callbacks.inAppFailedToPurchase(GoogleInAppModel.this);
                    }
                }
            } else if (result.isFailure()) {
                // Response 7 goes to inAppIsAlredyOwned instead of the failure callback, so the
                // caller can treat an owned item apart from a refused purchase.
                if (result.getResponse() == 7) {
                    if (callbacks != null) {
                        callbacks.inAppIsAlredyOwned(GoogleInAppModel.this);
                    }
                } else {
                    if (callbacks != null) {
                        callbacks.inAppFailedToPurchase(GoogleInAppModel.this);
                    }
                }
            }


        }
    };

    private boolean checkIfGooglePlayServiceAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);

        AppLogger.d(activity.getClass().getSimpleName(),GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE+"");
        // Passes only when the device check returns SUCCESS and the library's static version
        // constant is at least 3.
        if (result == ConnectionResult.SUCCESS && GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE >= 3) {
            return true;
        }
        return false;
    }

    @Override
    public void buyItem(String item) {
        if (!checkIfGooglePlayServiceAvailable()) {

            // Without Play services no purchase is attempted, and setCancelable(false) stops back
            // or outside taps from closing the dialog.
            new AlertDialog.Builder(activity).setMessage("Application require Google Play Service").setCancelable(false).create().show();
            return;
        }


        if (mHelper != null && isInApppServiceAvaialable) {
            try {
                // IabHelper matches the returned result against request code 10001 when it comes
                // back through onActivityResult; the last argument is the payload string stored
                // with the purchase.
                mHelper.launchPurchaseFlow(activity, item, 10001,
                        mPurchaseFinishedListener, "mypurchasetoken");
            } catch (IllegalStateException e) {
                if (activity != null) {
                    Toast.makeText(activity, activity.getString(R.string.billing_retry), Toast.LENGTH_SHORT).show();
                }
                // If a launch is already in progress, end it
                mHelper.flagEndAsync();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on the host activity forwarding its results here; the helper passes purchase
        // results it started to mPurchaseFinishedListener.
        mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Disposal is tried only after a successful setup, and any exception from it is swallowed;
        // mHelper is cleared either way.
        if (mHelper != null && isInApppServiceAvaialable) {
            try {
                mHelper.dispose();
            } catch (Exception e) {

            }
        }
        mHelper = null;
    }
}
