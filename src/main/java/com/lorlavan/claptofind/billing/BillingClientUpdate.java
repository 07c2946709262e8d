/*
 * Callback contract reporting billing client readiness and error messages to implementers.
 */
package com.lorlavan.claptofind.billing;

public interface BillingClientUpdate {
    void isBillingClientReady(boolean value);

    void BillingError(String message);
}
