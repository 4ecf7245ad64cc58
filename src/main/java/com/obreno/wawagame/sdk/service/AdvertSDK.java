/*
 * Extends the base SDK contract with advert operations: splash, banner show and close, video,
 * interstitial and click handling. Each takes an AdvertRequest and an AdvertResponse and returns a
 * boolean.
 */
package com.obreno.wawagame.sdk.service;

import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;

public interface AdvertSDK extends BaseSDK {
    boolean showSplashAd(AdvertRequest request, AdvertResponse response);
    boolean showBannerAd(AdvertRequest request, AdvertResponse response);
    boolean closeBannerAd(AdvertRequest request, AdvertResponse response);
    boolean showVideoAd(AdvertRequest request, AdvertResponse response);
    boolean showInterAd(AdvertRequest request, AdvertResponse response);
    boolean doClickAction(AdvertRequest request, AdvertResponse response);
}
