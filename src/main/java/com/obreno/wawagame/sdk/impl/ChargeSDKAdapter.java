/*
 * Base for payment adapters. charge defaults to false, meaning it is not handled. The success,
 * fail and cancel helpers write the result and description onto the response and then pass it to
 * the registered callback, so a subclass reports every outcome the same way.
 */
package com.obreno.wawagame.sdk.impl;

import com.obreno.wawagame.config.ChargeConst;
import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.service.ChargeSDK;
import com.obreno.wawagame.sdk.service.SDKCallback;

/**
 * 充值抽象类
 */
public abstract class ChargeSDKAdapter extends BaseSDKAdapter implements ChargeSDK {

    @Override
    public boolean charge(ChargeRequest chargeReq, ChargeResponse chargeResp) {
        return false;
    }

    /**
     * The result and description are set before the callback fires, so the callback sees the
     * finished response. payBack must not be null.
     */
    public void chargeSucess(ChargeResponse payBack, String desc) {
        payBack.setResult(ChargeConst.ChargeResultEnum.SUCESS);
        payBack.setDesc(desc);
        final SDKCallback sdkCallback = getSDKCallback();
        sdkCallback.onChargeResponse(payBack);
    }

    public void chargeFail(ChargeResponse payBack, String desc) {
        payBack.setResult(ChargeConst.ChargeResultEnum.FAILED);
        payBack.setDesc(desc);
        final SDKCallback sdkCallback = getSDKCallback();
        sdkCallback.onChargeResponse(payBack);
    }

    public void chargeCancel(ChargeResponse payBack, String desc) {
        payBack.setResult(ChargeConst.ChargeResultEnum.CANCEL);
        payBack.setDesc(desc);
        final SDKCallback sdkCallback = getSDKCallback();
        sdkCallback.onChargeResponse(payBack);
    }
}
