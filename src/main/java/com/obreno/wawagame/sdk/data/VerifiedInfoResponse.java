/*
 * Holds a single int result; the class offers no setter.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 实名验证结果
 */
public class VerifiedInfoResponse {
    private int result;

    public int getResult() {
        return result;
    }
}
