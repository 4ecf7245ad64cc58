/*
 * Joins login, charge and ad support by extending the login-and-charge adapter and implementing
 * the ad interface with defaults that return false. Subclasses override only the ad calls they
 * support.
 */
package com.obreno.wawagame.sdk.impl;

import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.service.AdvertSDK;

public abstract class AllSDKAdapter extends LoginAndChargeSDKAdapter implements AdvertSDK {

    /**
     * These defaults repeat the ones in AdvertSDKAdapter because a Java class can extend only one
     * superclass, and this one already extends the login-and-charge chain.
     */
    @Override
    public boolean showBannerAd(AdvertRequest advReq, AdvertResponse advResp) {
        return false;
    }

    @Override
    public boolean showSplashAd(AdvertRequest advReq, AdvertResponse advResp) {
        return false;
    }

    @Override
    public boolean showVideoAd(AdvertRequest advReq, AdvertResponse advResp) {
        return false;
    }

    @Override
    public boolean showInterAd(AdvertRequest advReq, AdvertResponse advResp) {
        return false;
    }

    @Override
    public boolean doClickAction(AdvertRequest advReq, AdvertResponse advResp) {
        return false;
    }

    @Override
    public boolean closeBannerAd(AdvertRequest advReq, AdvertResponse advResp) {
        return false;
    }


}
