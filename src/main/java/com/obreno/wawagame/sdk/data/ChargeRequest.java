/*
 * Wraps one ChargeMenu as a charge request and forwards its charge type and event name, so those
 * values always match the menu's.
 */
package com.obreno.wawagame.sdk.data;

import com.obreno.wawagame.config.ChargeConst;

/**
 * 充值请求
 */

public class ChargeRequest {
    private final ChargeMenu menu;

    public ChargeRequest(ChargeMenu menu) {
        this.menu = menu;
    }

    /**
     * Delegates on each call, so a null menu makes this throw NullPointerException.
     */
    public ChargeConst.ChargeTypeEnum getChargeType() {
        return menu.getChargeType();
    }

    public String getEventName() {
        return menu.getEventName();
    }

    public ChargeMenu getChargeMenu() {
        return menu;
    }

    @Override
    public String toString() {
        // The menu prints through Object's default toString, because ChargeMenu does not override
        // it.
        return "ChargeRequest{" +
                "chargeType=" + getChargeType() +
                ",menuInfo=" + menu +
                '}';
    }
}
