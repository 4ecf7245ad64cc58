/*
 * Adds a single charge operation, taking a ChargeRequest and a ChargeResponse, to the base SDK
 * contract.
 */
package com.obreno.wawagame.sdk.service;

import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;

public interface ChargeSDK extends BaseSDK {
    boolean charge(ChargeRequest request, ChargeResponse response);
}
