/*
 * Receiver for SDK results, with one method per response type covering native adverts, login,
 * logout, charge and exit. Each method is handed only the matching response object.
 */
package com.obreno.wawagame.sdk.service;

import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.data.ExitResponse;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.sdk.data.LogoutResponse;

public interface SDKCallback {
    void onShowNativeAdResponse(AdvertResponse response);
    void onLoginResponse(LoginResponse loginResponse);
    void onLogoutResponse(LogoutResponse logoutResponse);
    void onChargeResponse(ChargeResponse chargeResponse);
    void onExitResponse(ExitResponse exitResponse);
}
