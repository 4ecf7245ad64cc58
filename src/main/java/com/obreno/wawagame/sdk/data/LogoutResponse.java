/*
 * Reports the result of an account-switch request, keeping the original request alongside a
 * LogoutResultEnum and a description. Both start null and are filled only by the setters, and
 * unlike LoginResponse, getDesc has no fallback.
 */
package com.obreno.wawagame.sdk.data;

import com.obreno.wawagame.config.LoginConst;

/**
 * 切换帐号响应
 */
public class LogoutResponse {
    private final LogoutRequest request;
    private LoginConst.LogoutResultEnum result;
    private String desc;

    public LogoutResponse(LogoutRequest request) {
        this.request = request;
    }

    public LogoutRequest getRequest() {
        return request;
    }

    public void setResult(LoginConst.LogoutResultEnum result) {
        this.result = result;
    }

    public LoginConst.LogoutResultEnum getResult() {
        return result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
