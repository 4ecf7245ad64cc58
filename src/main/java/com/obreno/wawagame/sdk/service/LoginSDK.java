/*
 * Adds login and logout, each with request and response objects, to the base SDK contract. It also
 * adds queries for login type and real-name support, and two anti-addiction hooks that take
 * integer codes and flags.
 */
package com.obreno.wawagame.sdk.service;

import com.obreno.wawagame.config.LoginConst;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.sdk.data.LogoutRequest;
import com.obreno.wawagame.sdk.data.LogoutResponse;

public interface LoginSDK extends BaseSDK {
    boolean login(LoginRequest request, LoginResponse response);
    boolean logout(LogoutRequest request, LogoutResponse response);
    LoginConst.LoginTypeEnum getLoginType();

    boolean popRealNameAuthDialog();

    boolean supportRealNameAuth();

    void antiAddictAuthState(int bizType, int flag, boolean isCertified, boolean isChildExemptOn);

    void antiAddictPopDialog(int bizType, int dialogType, int times, String isOpen, String code);
}
