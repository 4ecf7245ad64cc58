/*
 * Carries the outcome of showing an ad back to the caller, bound to the AdvertRequest that asked
 * for it. The request is fixed at construction, while result, desc and errorCode are filled in
 * later through setters and stay null, null and 0 until then.
 */
package com.obreno.wawagame.sdk.data;

import com.obreno.wawagame.config.AdvertConst;

/**
 * 广告回调
 */
public class AdvertResponse {
    private final AdvertRequest request;
    private AdvertConst.ShowAdResultEnum result;
    private String desc;
    private int errorCode;

    public AdvertResponse(AdvertRequest request) {
        this.request = request;
    }

    public AdvertRequest getRequest() {
        return request;
    }

    public AdvertConst.ShowAdResultEnum getResult() {
        return result;
    }

    public void setResult(AdvertConst.ShowAdResultEnum result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * errorCode defaults to 0, so this class alone cannot tell 0 apart from an unset code.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
