/*
 * Callbacks reporting whether the billing client connected, or why not.
 */
package com.lorlavan.claptofind.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.Constants;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.SplashScreen;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Built in the constructor and set to null by onDestroy when it was ready; setUpBillingClient
     * and getQueryPurchase check for null, and the other query methods call it directly.
     */
    public BillingClient mBillingClient;
    MainActivity mMainActivity;
    SplashScreen mSplashScreen;
    String TAG = "BillingManager";
    /**
     * Shared editor for the "spdata" preferences; onPurchasesUpdated sets the "purchased" flag
     * through it.
     */
    public SharedPreferences.Editor mEdit;
    private SharedPreferences mSharedPreferences;

    /**
     * Either activity argument may be null, and every call into mMainActivity is null-checked. The
     * client is built with this object as its listener, so the result of every purchase flow,
     * including flows started by subscribe, arrives in onPurchasesUpdated.
     */
    public BillingManager(Context activity_context, MainActivity activity, SplashScreen mSplashScreen) {
        mBillingClient = BillingClient.newBuilder( activity_context )
                .enablePendingPurchases()
                .setListener( BillingManager.this )
                .build();
        this.mMainActivity = activity;
        this.mSplashScreen = mSplashScreen;
        mSharedPreferences = activity_context.getSharedPreferences("spdata", Context.MODE_PRIVATE);
        mEdit = mSharedPreferences.edit();
    }

    public void setUpBillingClient(BillingClientUpdate pListener) {
        if (mBillingClient != null) {

            // The connection is asynchronous; pListener hears nothing until onBillingSetupFinished
            // runs.
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // On OK the listener gets the client's readiness at that moment; any other
                    // code goes to BillingError, formatted as the tag plus the library's debug
                    // message.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        pListener.isBillingClientReady(mBillingClient.isReady());
                    } else {
                        pListener.BillingError(TAG + " Message: " + billingResult.getDebugMessage());
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A dropped connection is only logged, and pListener is not told.
                    Log.e(TAG, " Not connected ");
                }
            });
        }
    }

    /**
     * Queries details for the one INAPP product id. On OK the resulting list goes to pListener
     * when it is non-null; any other code is only logged, so the listener is never called on
     * failure.
     */
    public void getAllProduct(SkuDetailsListener pListener) {
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.from(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("com.lorlavan.claptofind.removeads")
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();
         mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, list) -> {
            if (billingResult.getResponseCode() ==
                    BillingClient.BillingResponseCode.OK) {
                if (pListener != null) {
                    pListener.skuListResponse(list);
                }
            }else {
                Log.e(TAG, billingResult.getDebugMessage());
            }

        });

    }

    /**
     * Starts the purchase UI for one ProductDetails, usually an element of the list delivered by
     * getAllProduct. The outcome is not returned here: it arrives later in onPurchasesUpdated.
     */
    public void subscribe(Activity activity, ProductDetails productDetails) {

            ImmutableList productDetailsParamsList =
                    ImmutableList.from(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(productDetails)
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // Launch the billing flow
            mBillingClient.launchBillingFlow(activity, billingFlowParams);

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only OK, ERROR and ITEM_ALREADY_OWNED reach MainActivity; every other code is only
        // logged, and any code not listed is ignored.
        switch (billingResult.getResponseCode()) {

            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    for (Purchase p : purchases) {
                        final String productID = p.getOrderId();
                        Log.e(TAG, "PurchaseToken: " + p.getPurchaseToken() + "PurchaseTime: " + p.getPurchaseTime() + "Json: " + p.getOriginalJson() + "productId: " + productID);
                        // Purchases in other states, such as pending, clear the global
                        // subscription flag instead of granting anything.
                        if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if(mMainActivity!=null) {
                                mMainActivity.successfullyPurchased();
                            }
                            // commit writes synchronously, so the flag is stored before the
                            // acknowledgement request is sent.
                            mEdit.putBoolean("purchased", true);
                            mEdit.commit();
                            // Each purchased item is acknowledged here; acknowledgePurchases skips
                            // purchases that are already acknowledged.
                            acknowledgePurchases(p);

                            Log.e(TAG, "Subscribed successfully");
                        } else {
                            Constants.sSubscription = false;
                        }
                    }
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.e(TAG, "User has cancelled");
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                Log.e(TAG, "Service Unavailable");
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                Log.e(TAG, "Billing Unavailable");
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                Log.e(TAG, "item Unavailable " + billingResult.getDebugMessage());
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e("xyz", "DEVELOPER_ERROR" + purchases);
                break;
            case BillingClient.BillingResponseCode.ERROR:
                Log.e(TAG, billingResult.getDebugMessage());
                if(mMainActivity!=null) {
                    mMainActivity.purchasedError();
                }
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.e(TAG, "item already owned");
                if(mMainActivity!=null) {
                    mMainActivity.itemAlredyOwned();
                }
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Log.e(TAG, "item not owned");
                break;
        }
    }

    /**
     * Sends a request only when the purchase is not yet acknowledged, so calls from both
     * onPurchasesUpdated and setPurchaseData for the same purchase send one request. The result is
     * only logged, and callers are not informed.
     */
    public void acknowledgePurchases(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, " acknowledgePurchaseResponseListener  " + billingResult.getDebugMessage());
                }else {
                    Log.e(TAG, " acknowledgePurchaseResponseListener Error  " + billingResult.getDebugMessage());
                }

            };
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }

    public void onDestroy() {
        Log.d(TAG, "Destroying the manager.");

        // The connection is ended, and the field cleared, only while the client reports ready.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * Asks for owned INAPP purchases. A non-empty list goes whole to purchaseResponse, and only
     * its first entry is logged. A null or empty list clears the subscription flag and calls
     * purchaseError with NO_SUBSCRIPTION's product id. The response code is not checked, so a
     * failed query that returns an empty list is also reported as purchaseError. If the client is
     * null, the listener is never called.
     */
    public void getQueryPurchase(SubscriptionPurchaseListener listener) {

        if (mBillingClient!=null){

            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
                            if (list!=null && list.size()>0){

                                Purchase p = (Purchase) list.get( 0 );

                                String restore = "PurchaseToken: " + p.getPurchaseToken() + " PurchaseTime: " + p.getPurchaseTime() + " Json: " + p.getOriginalJson() + " productId: " + p.getSkus().get(0);
                                Log.d(TAG, "getQueryPurchase: " + restore);
                                listener.purchaseResponse(list);
                            }else {
                                Constants.sSubscription=false;
                                listener.purchaseError(Constants.Subscription.NO_SUBSCRIPTION.getProductId());
                            }

                        }
                    });


        }

    }

    /**
     * Usually given the list from purchaseResponse. Unlike onPurchasesUpdated, it neither writes
     * the "purchased" preference nor touches the subscription flag. If the first purchase is not
     * PURCHASED, nothing happens.
     */
    public void setPurchaseData(List<Purchase> purchases) {
        if (purchases != null && purchases.size() > 0) {
            Purchase p = purchases.get(0);//This will only check for first purchase and will ignore all others.
            final String productID = p.getSkus().get(0);
            Log.e(TAG, "PurchaseToken: " + p.getPurchaseToken() + "PurchaseTime: " + p.getPurchaseTime() + "Json: " + p.getOriginalJson() + "productId: " + productID + "RestorePurchase");
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if(mMainActivity!=null) {
                    mMainActivity.successfullyPurchased();
                }

                acknowledgePurchases(p);

                Log.e(TAG, "Subscribed successfully");
            }


        }
    }

}
