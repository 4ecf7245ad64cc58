/*
 * Stand-in for the Play Billing client; the Play Store service behind it is not here. See
 * BillingClient: it answers unpaid.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
