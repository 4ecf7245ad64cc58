package com.obreno.wawagame.sdk;

import com.obreno.wawagame.sdk.data.VerifiedInfoResponse;
import com.obreno.wawagame.sdk.service.VerifiedInfoCallback;

/**
 * Receives verified-info responses; onResult reads the response's result and neither stores it nor
 * passes it on.
 */
public class VerifiedInfoCallbackImpl implements VerifiedInfoCallback {
    @Override
    public void onResult(VerifiedInfoResponse response) {

        response.getResult();
    }
}
