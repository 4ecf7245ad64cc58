/*
 * Answers an exit request by carrying that same request back, with no result of its own.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 退出响应
 */
public class ExitResponse {
    private final ExitRequest request;

    public ExitResponse(ExitRequest request) {
        this.request = request;
    }

    public ExitRequest getRequest() {
        return request;
    }
}
