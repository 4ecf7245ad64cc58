/*
 * A singleton ad adapter built on AdvertSDKAdapter. showSplashAd answers a non-null request at
 * once through the SDK callback and returns true. Every other override simply returns what the
 * superclass returns. The private constructor means getInstance is the only way to get the object.
 */
package com.obreno.wawagame.sdk.wwsdk;

import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.impl.AdvertSDKAdapter;
import com.obreno.wawagame.sdk.service.SDKCallback;

public class AdvertTemplate extends AdvertSDKAdapter {
    public static AdvertTemplate getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * Holder idiom: the JVM initialises this nested class once, on the first getInstance call, so
     * the instance is created lazily and exactly once without locking.
     */
    private static class SingletonClassInstance {
        private static final AdvertTemplate instance = new AdvertTemplate();
    }

    private AdvertTemplate() {
    }

    @Override
    public boolean showSplashAd(AdvertRequest request, AdvertResponse response) {
        SDKCallback callback = getSDKCallback();
        // A non-null request is handed straight to onShowNativeAdResponse with the response
        // unchanged; this method displays no ad itself. Only a null request reaches the
        // superclass.
        if (request != null) {
            callback.onShowNativeAdResponse(response);
            return true;
        }
        return super.showSplashAd(request, response);
    }

    @Override
    public boolean closeBannerAd(AdvertRequest request, AdvertResponse response) {
        return super.closeBannerAd(request, response);
    }

    @Override
    public boolean showInterAd(AdvertRequest request, AdvertResponse response) {
        return super.showInterAd(request, response);
    }

    @Override
    public boolean showBannerAd(AdvertRequest request, AdvertResponse response) {
        return super.showBannerAd(request, response);
    }

    @Override
    public boolean showVideoAd(AdvertRequest request, AdvertResponse response) {
        return super.showVideoAd(request, response);
    }

    @Override
    public boolean doClickAction(AdvertRequest request, AdvertResponse response) {
        return super.doClickAction(request, response);
    }
}
