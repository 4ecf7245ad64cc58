/*
 * Stand-in for the Play Billing client; the Play Store service behind it is not here. See
 * BillingClient: it answers unpaid.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
