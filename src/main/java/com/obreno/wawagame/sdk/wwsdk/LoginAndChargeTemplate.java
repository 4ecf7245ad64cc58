/*
 * A singleton adapter over LoginAndChargeSDKAdapter. login and charge each report a non-null
 * request straight back through the SDK callback, with onLoginResponse or onChargeResponse, and
 * return true without changing the response. A null request falls through to the superclass.
 * logout and supportRealNameAuth only delegate. The nested holder class creates the single
 * instance on the first getInstance call.
 */
package com.obreno.wawagame.sdk.wwsdk;

import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.sdk.data.LogoutRequest;
import com.obreno.wawagame.sdk.data.LogoutResponse;
import com.obreno.wawagame.sdk.impl.LoginAndChargeSDKAdapter;
import com.obreno.wawagame.sdk.service.SDKCallback;

public class LoginAndChargeTemplate extends LoginAndChargeSDKAdapter {
    public static LoginAndChargeTemplate getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * The JVM initialises this holder only once, on first access, so the instance is created
     * lazily and exactly once.
     */
    private static class SingletonClassInstance {
        private static final LoginAndChargeTemplate instance = new LoginAndChargeTemplate();
    }

    private LoginAndChargeTemplate() {
    }

    /**
     * 此处为发送特别说明：
     * 渠道，以下的login()、logout()和charge()方法可以根据具体情况选择使用其中哪几个启动SDK的指定接口
     * ；如果有接入SDK不能使用以下的方法启动的，请渠道另行说明。
     */
    @Override
    public boolean login(LoginRequest request, LoginResponse response) {
        SDKCallback callback = getSDKCallback();
        if (request != null) {
            callback.onLoginResponse(response);
            return true;
        }
        return super.login(request, response);
    }

    @Override
    public boolean logout(LogoutRequest request, LogoutResponse response) {
        return super.logout(request, response);
    }

    @Override
    public boolean charge(ChargeRequest request, ChargeResponse response) {
        SDKCallback callback = getSDKCallback();
        // This works the same way as login: the callback is fetched first, a non-null request
        // returns true after onChargeResponse, and only a null request reaches super.charge.
        if (request != null) {
            callback.onChargeResponse(response);
            return true;
        }
        return super.charge(request, response);
    }

    @Override
    public boolean supportRealNameAuth() {
        // Support for real-name authentication is decided entirely by LoginAndChargeSDKAdapter.
        return super.supportRealNameAuth();
    }

}
