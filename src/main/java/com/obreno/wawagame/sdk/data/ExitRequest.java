/*
 * Holds the event name for an exit request, set once and read back only through toString.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 退出请求
 */
public class ExitRequest {
    private final String eventName; //事件名

    public ExitRequest(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "ExitRequest{" +
                "eventName=" + eventName +
                '}';
    }
}
