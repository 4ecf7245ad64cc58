/*
 * Adds login and logout defaults and anti-addiction state to the charge adapter.
 * antiAddictAuthState stores the reported auth info only while the game data shows a successful
 * login. popRealNameAuthDialog later reads that stored info to decide whether the real-name dialog
 * should show. The login type comes from the SDK enum set on the base adapter.
 */
package com.obreno.wawagame.sdk.impl;

import com.obreno.wawagame.config.LoginConst;
import com.obreno.wawagame.sdk.data.AntiAddictAuthInfo;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.sdk.data.LogoutRequest;
import com.obreno.wawagame.sdk.data.LogoutResponse;
import com.obreno.wawagame.sdk.service.LoginSDK;
import com.obreno.wawagame.utils.GameDataManager;
import com.obreno.wawagame.utils.LogWawa;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含用户账号和充值的SDK适配器
 */
public abstract class LoginAndChargeSDKAdapter extends ChargeSDKAdapter implements LoginSDK {

    /**
     * 登录方式
     */
    private LoginConst.LoginTypeEnum loginType;
    /**
     * 防沉迷信息
     */
    private AntiAddictAuthInfo antiAddictAuthInfo;


    public LoginAndChargeSDKAdapter() {
    }

    @Override
    public boolean login(LoginRequest loginReq, LoginResponse login) {
        return false;
    }

    @Override
    public boolean logout(LogoutRequest logoutReq, LogoutResponse logout) {
        return false;
    }

    /**
     * Depends on setSDKEnum having been called first, since getSDKEnum is null until then.
     */
    @Override
    public LoginConst.LoginTypeEnum getLoginType() {
        return getSDKEnum().getLoginType();
    }

    @Override
    public boolean popRealNameAuthDialog() {
        // The defaults, false and 9, are kept when there is no login or no stored info, so the
        // result is then false. The result is true only when popup is allowed and authState is -1.
        // For example, info (authState -1, canPopup true) gives true, and authState 0 gives false.
        boolean canPopupAuth = false;
        int authState = 9;
        if (GameDataManager.getInstance().getBaseGameInfo().isLoginSuccess()) {
            if (antiAddictAuthInfo != null) {
                canPopupAuth = antiAddictAuthInfo.isCanPopupAuth();
                authState = antiAddictAuthInfo.getAuthState();
            }
        }
        LogWawa.i(TAG + "popRealNameAuthDialog canPopupAuth=" + canPopupAuth + ",authState=" + authState);
        return canPopupAuth && authState == -1;
    }

    @Override
    public boolean supportRealNameAuth() {
        return true;
    }

    @Override
    public void antiAddictAuthState(int authState, int age, boolean useSdkAnit, boolean canPopupAuth) {
        LogWawa.i(TAG + "antiAddictAuthState authState=" + authState + ",age=" + age + ",useSdkAnit=" + useSdkAnit + ",canPopupAuth=" + canPopupAuth);
        // Reports that arrive before login are dropped. Each later report replaces the stored
        // info.
        if (GameDataManager.getInstance().getBaseGameInfo().isLoginSuccess()) {
            antiAddictAuthInfo = new AntiAddictAuthInfo(authState, age, useSdkAnit, canPopupAuth);
            submitGameBeginEvent();
        }
    }

    @Override
    public void antiAddictPopDialog(int dialogType, int isForce, int authResult, String title, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dialogType", dialogType);
            jsonObject.put("isForce", isForce);
            jsonObject.put("authResult", authResult);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void submitGameBeginEvent() {
        // Runs only when the stored info selects server-side anti-addiction.
        if (antiAddictAuthInfo != null && antiAddictAuthInfo.isUseWaWaServerAnit()) {
            newAuthInfoJsonObject(antiAddictAuthInfo);
        }
    }

    private void submitGameEndEvent() {
        if (antiAddictAuthInfo != null && antiAddictAuthInfo.isUseWaWaServerAnit()) {
            newAuthInfoJsonObject(antiAddictAuthInfo);
        }
    }

    /**
     * Booleans are written as 1 or 0. If a put throws JSONException, the stack trace is printed
     * and the partly filled object is still returned.
     */
    private JSONObject newAuthInfoJsonObject(AntiAddictAuthInfo authInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authState", authInfo.getAuthState());
            jsonObject.put("age", authInfo.getAge());
            jsonObject.put("useSdkAnit", authInfo.isUseSdkAnit() ? 1 : 0);
            jsonObject.put("canPopupAuth", authInfo.isCanPopupAuth() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Null until antiAddictAuthState has been called after a successful login.
     */
    public AntiAddictAuthInfo getAntiAddictAuthInfo() {
        return antiAddictAuthInfo;
    }
}
