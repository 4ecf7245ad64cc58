/*
 * Immutable holder for a splash ad's provider, kept as a raw int rather than an enum.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 开屏广告
 */
public final class SplashAdInfo {
    private final int sdkType; //广告商

    public SplashAdInfo(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getSdkType() {
        return sdkType;
    }
}
