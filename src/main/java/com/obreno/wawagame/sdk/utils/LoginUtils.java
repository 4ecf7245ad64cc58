/*
 * Turns login and logout results into JSON events for the Cocos side through
 * PhoneUtils.emitEventToCocos, using each request's event name. loginCallback adds account details
 * on success and a description on any other result. logoutCallback sends only the result code.
 * exitCallback reads the request and emits nothing. In both emitting methods a JSON error is
 * printed and no event is sent.
 */
package com.obreno.wawagame.sdk.utils;

import com.obreno.wawagame.sdk.data.ExitResponse;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.sdk.data.LogoutRequest;
import com.obreno.wawagame.sdk.data.LogoutResponse;
import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PhoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {
    public final static String TAG = "LoginUtil...";

    public static void loginCallback(LoginResponse response) {
        LoginRequest request = response.getRequest();
        try {
            JSONObject result = new JSONObject();
            result.put("ret", response.getResult().code());
            result.put("loginType", request.getLoginType());
            // Only the SUCESS result carries account, pwd, mid and the package name. Every other
            // result carries desc instead.
            switch (response.getResult()) {
                case SUCESS:
                    result.put("account", response.getAccount());
                    result.put("pwd", response.getPassword());
                    result.put("mid", response.getMid());
                    result.put("pkgName", PhoneUtils.getPackageName());
                    break;
                default:
                    result.put("desc", response.getDesc());
                    break;
            }
            // The string is captured here, before the remove below, so pwd stays in the emitted
            // string. Moving this line after the remove would drop pwd from the event as well.
            String param = result.toString();
            // The log leaves the password out; the event keeps it.
            result.remove("pwd");
            LogWawa.i(TAG + "loginCallback param=" + result);
            PhoneUtils.emitEventToCocos(request.getEventName(), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logoutCallback(LogoutResponse response) {
        LogoutRequest request = response.getRequest();
        try {
            JSONObject result = new JSONObject();
            result.put("ret", response.getResult().code());
            String param = result.toString();
            LogWawa.i(TAG + "logoutCallback param=" + param);
            PhoneUtils.emitEventToCocos(request.getEventName(), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void exitCallback(ExitResponse response) {
        response.getRequest();
    }
}
