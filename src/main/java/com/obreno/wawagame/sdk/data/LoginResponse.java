/*
 * Reports a login outcome for a LoginRequest and carries the account, password and mid handed
 * back. It starts as a failure: result is FAILED and every string is empty until a setter changes
 * it.
 */
package com.obreno.wawagame.sdk.data;

import com.obreno.wawagame.config.LoginConst;

/**
 * 登录响应
 */

public class LoginResponse {
    private final LoginRequest request;
    private LoginConst.LoginResultEnum result = LoginConst.LoginResultEnum.FAILED;
    private String account = "";
    private String password = "";
    private String mid = "";
    private String desc = "";

    public LoginResponse(LoginRequest request) {
        this.request = request;
    }

    public LoginConst.LoginResultEnum getResult() {
        return result;
    }

    public void setResult(LoginConst.LoginResultEnum result) {
        this.result = result;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public LoginRequest getRequest() {
        return request;
    }

    @Override
    public String toString() {
        // Lists the request, the result and the three credential fields but leaves out desc. The
        // result appears under the label loginState.
        return "LoginResponse{" +
                "request=" + request +
                ", loginState=" + result +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", mid='" + mid + '\'' +
                '}';
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Falls back to the result enum's own text only when desc has been set to null. The initial
     * empty desc is returned as is, so a fresh response gives an empty description rather than
     * FAILED's text.
     */
    public String getDesc() {
        return desc == null ? result.desc() : desc;
    }
}
