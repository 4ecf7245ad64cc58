/*
 * Immutable snapshot of a player's real-name state, age and anti-addiction routing, all set once
 * in the constructor.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 实名状态
 */
public class AntiAddictAuthInfo {
    //实名信息
    private final int authState;
    private final int age;
    //true-使用sdk防沉迷,false-使用wawa服务器防沉迷
    private final boolean useSdkAnit;
    //是否可以弹出实名认证
    private final boolean canPopupAuth;

    public AntiAddictAuthInfo(int authState, int age, boolean useSdkAnit, boolean canPopupAuth) {
        this.authState = authState;
        this.age = age;
        this.useSdkAnit = useSdkAnit;
        this.canPopupAuth = canPopupAuth;
    }

    public int getAuthState() {
        return authState;
    }

    public int getAge() {
        return age;
    }

    public boolean isUseSdkAnit() {
        return useSdkAnit;
    }

    /**
     * Always the inverse of isUseSdkAnit, so for any instance exactly one of the two checks is
     * true.
     */
    public boolean isUseWaWaServerAnit() {
        return !useSdkAnit;
    }

    public boolean isCanPopupAuth() {
        return canPopupAuth;
    }
}
