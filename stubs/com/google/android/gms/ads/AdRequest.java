/*
 * Stand-in for Google Mobile Ads; the ad service is not here. See StandIn for how it answers.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
