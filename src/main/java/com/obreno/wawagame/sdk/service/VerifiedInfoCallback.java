/*
 * Single-method listener that receives a VerifiedInfoResponse.
 */
package com.obreno.wawagame.sdk.service;

import com.obreno.wawagame.sdk.data.VerifiedInfoResponse;

public interface VerifiedInfoCallback {
    // 游戏提出信息验证申请后，信息收集、验证流程结束后的回调
    void onResult(VerifiedInfoResponse verifiedInfoResponse);
}
