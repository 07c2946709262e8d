/*
 * Receives getQueryPurchase results: the owned purchases, or the no-subscription product id.
 */
package com.lorlavan.claptofind.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface SubscriptionPurchaseListener {
    void purchaseResponse(List<Purchase> list);

    void purchaseError(String productID);
}
