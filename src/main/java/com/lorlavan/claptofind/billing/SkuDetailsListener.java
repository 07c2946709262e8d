/*
 * Receives product details that BillingManager.getAllProduct fetched successfully.
 */
package com.lorlavan.claptofind.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface SkuDetailsListener {
    void skuListResponse(List<ProductDetails> list);
}
