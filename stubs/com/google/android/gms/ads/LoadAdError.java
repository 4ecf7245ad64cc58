/*
 * Stand-in for Google Mobile Ads; the ad service is not here. See StandIn for how it answers.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Information on the ad server's response; no ad server answers the stand-in.
     */
    public Object getResponseInfo() {
        return null;
    }
}
