/*
 * A singleton adapter over AllSDKAdapter that covers login, logout, charging, the ad calls and
 * real-name auth. login is the only override with its own behaviour: a non-null request is
 * reported back at once through onLoginResponse and the method returns true. All other overrides
 * return the superclass result unchanged. The nested holder class creates the single instance on
 * the first getInstance call.
 */
package com.obreno.wawagame.sdk.wwsdk;

import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.sdk.data.LogoutRequest;
import com.obreno.wawagame.sdk.data.LogoutResponse;
import com.obreno.wawagame.sdk.impl.AllSDKAdapter;
import com.obreno.wawagame.sdk.service.SDKCallback;

public class AllTemplate extends AllSDKAdapter {
    public static AllTemplate getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * The JVM initialises this class only once, on first access, which gives a lazily created
     * single instance without explicit locking.
     */
    private static class SingletonClassInstance {
        private static final AllTemplate instance = new AllTemplate();
    }

    /**
     * Being private, this constructor leaves getInstance as the only way to obtain the object.
     */
    private AllTemplate() {
    }

    /**
     * 此处为发送特别说明：
     * 渠道，以下的login()、logout()和charge()方法可以根据具体情况选择使用其中哪几个启动SDK的指定接口
     * ；以下的几个showXXXXAd()和closeBannerAd()方法启动SDK的指定接口。这些启动方式请根据注释或者是上面的
     * 实现看看清楚；如果有接入SDK不能使用以下的方法启动的，请渠道另行说明。
     */
    @Override
    public boolean login(LoginRequest request, LoginResponse response) {
        SDKCallback callback = getSDKCallback();
        // The callback is fetched before the null check. The response is passed on exactly as
        // received, with no fields filled in here. A null request is the only case that reaches
        // super.login.
        if (request != null) {
            callback.onLoginResponse(response);
            return true;
        }
        return super.login(request, response);
    }

    @Override
    public boolean logout(LogoutRequest request, LogoutResponse response) {
        // This override and those below only delegate, so their true or false result comes from
        // AllSDKAdapter.
        return super.logout(request, response);
    }

    @Override
    public boolean charge(ChargeRequest request, ChargeResponse response) {
        return super.charge(request, response);
    }

    @Override
    public boolean showSplashAd(AdvertRequest request, AdvertResponse response) {
        return super.showSplashAd(request, response);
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

    @Override
    public boolean closeBannerAd(AdvertRequest request, AdvertResponse response) {
        return super.closeBannerAd(request, response);
    }

    @Override
    public boolean supportRealNameAuth() {
        // Whether real-name authentication is supported is decided entirely by the superclass.
        return super.supportRealNameAuth();
    }
}
