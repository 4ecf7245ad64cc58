/*
 * Routes each SDK response to a static handler. Login, logout and exit responses go to LoginUtils,
 * charge responses go to ChargeUtils and native-ad responses go to AdvertUtils. The class keeps no
 * state of its own, so any number of SDKs can report through one instance.
 */
package com.obreno.wawagame.sdk;

import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.data.ExitResponse;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.sdk.data.LogoutResponse;
import com.obreno.wawagame.sdk.service.SDKCallback;
import com.obreno.wawagame.sdk.utils.AdvertUtils;
import com.obreno.wawagame.sdk.utils.ChargeUtils;
import com.obreno.wawagame.sdk.utils.LoginUtils;

public class DefaultSDKCallback implements SDKCallback {

    private static final String TAG = "DefaultSDKCallback...";

    @Override
    public void onLoginResponse(LoginResponse response) {

        LoginUtils.loginCallback(response);
    }

    @Override
    public void onLogoutResponse(LogoutResponse response) {

        LoginUtils.logoutCallback(response);
    }

    @Override
    public void onChargeResponse(ChargeResponse response) {

        ChargeUtils.chargeCallback(response);

    }

    @Override
    public void onShowNativeAdResponse(AdvertResponse response) {

        AdvertUtils.showNativeAdCallback(response);
    }

    @Override
    public void onExitResponse(ExitResponse response) {

        // Exit responses are handled by LoginUtils, alongside login and logout, rather than by a
        // handler of their own.
        LoginUtils.exitCallback(response);
    }

}
