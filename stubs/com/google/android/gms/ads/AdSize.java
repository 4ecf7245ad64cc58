/*
 * Stand-in for Google Mobile Ads; the ad service is not here. See StandIn for how it answers.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Screen-wide banner.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
