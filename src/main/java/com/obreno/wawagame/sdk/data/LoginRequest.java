/*
 * Parses a login request from JSON. Both keys are optional, so a missing loginType stays 0 and a
 * missing eventName stays null.
 */
package com.obreno.wawagame.sdk.data;

import org.json.JSONObject;

/**
 * 登录请求
 */

public class LoginRequest {
    private int loginType;
    private String eventName; //事件名

    /**
     * Malformed JSON or a wrong value type is printed and swallowed, and fields read before the
     * failure keep their values.
     */
    public LoginRequest(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            if (jobj.has("loginType"))
                loginType = jobj.getInt("loginType");
            if (jobj.has("eventName"))
                eventName = jobj.getString("eventName");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * loginType can be replaced after parsing, but eventName cannot.
     */
    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public String toString() {
        return "LoginRequest{" +
                "loginType=" + loginType +
                ", eventName=" + eventName + '\'' +
                '}';
    }
}
