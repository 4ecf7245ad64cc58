/*
 * Reads which splash ad SDK type is stored in the app's private shared preferences, and turns an
 * ad response into a JSON event for the Cocos side. showNativeAdCallback builds a three-field JSON
 * string from the response and its request, then emits it under the request's event name. If
 * building the JSON fails, the stack trace is printed and no event is emitted.
 */
package com.obreno.wawagame.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PhoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertUtils {
    public final static String TAG = "AdvertUtil...";

    /**
     * Returns 0 when the preference has never been written or when prefs is null.
     */
    public static int getSplashSdkType(Activity activity) {
        int sdkType = 0;
        SharedPreferences prefs = activity.getSharedPreferences(SDKConst.PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            sdkType = prefs.getInt("SPLASH_AD_SDK_TYPE", 0);
        }
        LogWawa.i("getSplashAdInfo sdkType=" + sdkType);
        return sdkType;

    }


    public static void showNativeAdCallback(AdvertResponse response) {
        AdvertRequest request = response.getRequest();
        try {
            String param = buildAdCallbackParam(response);
            LogWawa.i(TAG + "showNativeAdCallback" + " param=" + param);
            PhoneUtils.emitEventToCocos(request.getEventName(), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result has the shape {"ret":…,"showType":…,"sdkType":…}. ret comes from code() of the
     * response result, and the other two come from type() of the request's show type and SDK type.
     */
    private static String buildAdCallbackParam(AdvertResponse response) throws JSONException {
        AdvertRequest request = response.getRequest();
        JSONObject result = new JSONObject();
        result.put("ret", response.getResult().code());
        result.put("showType", request.getShowType().type());
        result.put("sdkType", request.getSdkType().type());
        return result.toString();
    }
}
