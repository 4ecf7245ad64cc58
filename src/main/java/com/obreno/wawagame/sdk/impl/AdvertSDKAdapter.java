/*
 * Base for ad SDK adapters. It adds default ad operations to the common adapter, and each of them
 * returns false, so a subclass overrides only the formats its SDK supports. getPosId picks the
 * placement id from the request or from a string resource of the current activity.
 */
package com.obreno.wawagame.sdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.service.AdvertSDK;

/**
 * AdvertAdapter
 */
public abstract class AdvertSDKAdapter extends BaseSDKAdapter implements AdvertSDK {

    /**
     * With no request, the id always comes from the string resource. With a request, its own pos
     * id is used unless it is empty and stringId is positive. For example, an empty pos id with
     * stringId 0 returns the empty pos id unchanged.
     */
    public final String getPosId(AdvertRequest req, int stringId) {
        Activity act = getActivity();
        if (req == null) {
            return act.getString(stringId);
        } else {
            String advId;
            if (TextUtils.isEmpty(req.getPosId()) && stringId > 0) {
                advId = act.getString(stringId);
            } else {
                advId = req.getPosId();
            }
            return advId;
        }
    }

    /**
     * Every default returns false, meaning the adapter did not handle the call.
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
