/*
 * Reports a charge outcome tied to the ChargeRequest that produced it. result and desc are set
 * afterwards and stay null until then.
 */
package com.obreno.wawagame.sdk.data;

import com.obreno.wawagame.config.ChargeConst;

/**
 * 充值响应
 */

public class ChargeResponse {
    private final ChargeRequest request;
    private ChargeConst.ChargeResultEnum result;
    private String desc;

    public ChargeResponse(ChargeRequest request) {
        this.request = request;
    }

    public ChargeRequest getRequest() {
        return request;
    }

    /**
     * Reaches the menu through the request, so it returns the same ChargeMenu the request was
     * built with.
     */
    public ChargeMenu getMenuInfo(){
        return request.getChargeMenu();
    }

    public ChargeConst.ChargeResultEnum getResult() {
        return result;
    }

    public void setResult(ChargeConst.ChargeResultEnum result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
