/*
 * Immutable report of real-name verification results for one SDK. success and failed are stored as
 * given integers, and nothing here checks them or relates one to the other.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 实名成功或失败的信息
 */
public class VerifiedInfoRequest {
    private final String sdkName;  //sdk名
    private final int success;
    private final int failed;

    public VerifiedInfoRequest(String sdkName, int success, int failed) {
        this.sdkName = sdkName;
        this.success = success;
        this.failed = failed;
    }

    public String getSdkName() {
        return sdkName;
    }

    public int getSuccess() {
        return success;
    }

    public int getFailed() {
        return failed;
    }
}
