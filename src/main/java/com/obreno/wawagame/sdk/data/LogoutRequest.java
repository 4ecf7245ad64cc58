/*
 * Carries the event name for an account-switch request, fixed at construction.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 切换帐号请求
 */
public class LogoutRequest {
    private final String eventName;

    public LogoutRequest(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
