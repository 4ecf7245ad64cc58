/*
 * Stand-in for the Play Billing client; the Play Store service behind it is not here. See
 * BillingClient: it answers unpaid.
 */
package com.android.billingclient.api;

/**
 * What to buy; the stand-in's purchase flow moves no money, whatever the product.
 */
public final class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
