/*
 * Connects Amazon's in-app purchasing to the IInAppModel interface. onCreate registers an
 * AmazonInAppPurchaseController with PurchasingService, and buyItem starts a purchase. The
 * controller reports back through the AmazonInAppPurchaseHandler methods, which become success or
 * failure callbacks.
 */
package com.lorlavan.claptofind.in_app_model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.lorlavan.claptofind.AmazonInAppPurchaseController;
import com.lorlavan.claptofind.AmazonInAppPurchaseHandler;

public class AmazonInAppModel implements IInAppModel, AmazonInAppPurchaseHandler {
    private final Activity activity;
    private AmazonInAppPurchaseController controller = new AmazonInAppPurchaseController(this);
    private InAppCallbacks callbacks;

    public AmazonInAppModel(Activity mActivity) {
        activity = mActivity;
    }

    @Override
    public void setCallbacks(InAppCallbacks inAppCallbacks) {
        callbacks = inAppCallbacks;
    }

    public void onResume() {
        // Asks for the current user and for purchase updates; false requests only the updates
        // since the last call, not the full history.
        PurchasingService.getUserData();
        PurchasingService.getPurchaseUpdates(false);
    }

    public void buyItem(String item) {
        // The SKU is stored in a static field shared by every controller before purchase is
        // called; the returned request id is only logged.
        AmazonInAppPurchaseController.kIdForRemoveAds = item;
        Log.v("purchaseItem: ",AmazonInAppPurchaseController.kIdForRemoveAds);
        String requestId = PurchasingService.purchase(item);
       Log.d("InApp","startPuchaseFlowClick: requestId (" + requestId + ")");
    }

    @Override
    public void showMessage(String message) {

        if (callbacks != null)
            callbacks.inAppFailedToPurchase(this);
    }

    @Override
    public void setAdsFreeVersion() {

        if (callbacks != null) {
            callbacks.inAppSuccessfullyPurchased(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate() {
        Log.d("", "onCreate: registering PurchasingListener");
        PurchasingService.registerListener(this.activity, controller);
        Log.d("", "IS_SANDBOX_MODE:" + PurchasingService.IS_SANDBOX_MODE);
    }

    @Override
    public void onDestroy() {

    }
}
