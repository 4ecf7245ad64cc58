/*
 * Maps a cash type to a money type and reports charge results to the Cocos side as JSON.
 * chargeCallback serialises the response with buildChargeCallbackParam and emits it under the
 * request's event name. If building the JSON fails, the stack trace is printed and no event is
 * sent.
 */
package com.obreno.wawagame.sdk.utils;

import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PhoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeUtils {
    public final static String TAG = "ChargeUtils...";

    public final static int PARSE_SUCCESS = 0;
    public final static int PARSE_FAILED = 1;

    public final static int CHARGE_REPORT_FAILED = 24;
    public final static int CHARGE_REPORT_SUCCESS = 29;


    /**
     * Four cash types are matched explicitly: 4→4, 16→2, 12→0 and 13→1. Because 4 maps to itself,
     * it returns the same value it would through the default case. Any other value is returned
     * unchanged, so 7 gives 7.
     */
    public static int getMoneyTypeByCashType(int cashType) {
        int chargeType;
        LogWawa.i("getMoneyTypeByCashType:cashType =" + cashType);
        switch (cashType) {
            case 4:
                chargeType = 4;
                break;
            case 16:
                chargeType = 2;
                break;
            case 12:
                chargeType = 0;
                break;
            case 13:
                chargeType = 1;
                break;
            default:
                // Unknown cash types are passed through unchanged
                chargeType = cashType;
                break;
        }
        return chargeType;
    }

    public static final void chargeCallback(ChargeResponse response) {
        ChargeRequest request = response.getRequest();
        try {
            String param = buildChargeCallbackParam(response);
            LogWawa.i(TAG + "chargeCallback param=" + param);
            PhoneUtils.emitEventToCocos(request.getEventName(), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both ret and reportCode come from the same response result. chargeType is copied from the
     * request without going through getMoneyTypeByCashType.
     */
    public static String buildChargeCallbackParam(ChargeResponse response) throws JSONException {
        JSONObject result = new JSONObject();
        ChargeRequest request = response.getRequest();
        result.put("ret", response.getResult().code());
        result.put("reportCode", response.getResult().reportCode());
        result.put("chargeType", request.getChargeType());
        return result.toString();
    }

    /**
     * Ignores both arguments and returns 0 in every case.
     */
    @Deprecated
    public static int nativeChargeCMLogonParam(String _chanAppid, String _userName) {
        return 0;
    }
}
