/*
 * Charges a Google Play item through SDKWrapper on the launched game and checks the single event
 * sent under the menu's eventName. MENU lacks its closing brace, so each test either appends an
 * orderParam or closes it bare.
 */
package com.obreno.wawagame.sdk.wwsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obreno.wawagame.config.ChargeConst;
import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.sdk.data.ChargeMenu;
import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * J10 charge through Google Play, on the running game activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleChargeTest {

    private static final String MENU = "{\"sdkChargeType\":19,\"menuData\":\"gold_60\",\"name\":\"60 gold\","
            + "\"actMoneyFen\":600,\"chargeCmd\":\"http://localhost/notify\",\"eventName\":\"onCharge\"";

    @Before
    public void startTheGame() {
        new Device().launchAndFollow();
    }

    @Test
    public void anUnpaidPurchaseFlowEndsInAFailedChargeEvent() throws Exception {
        // The orderParam is present, so the request goes on to the store query.
        assertTrue(SDKWrapper.getInstance().charge(new ChargeRequest(new ChargeMenu(MENU + ",\"orderParam\":\"order1001,x\"}"))));
        Events.idle();
        // The store was asked for the sku named by menuData.
        assertTrue(Events.logged("Adding sku: SkuDetails: sku=gold_60"));
        assertEquals(1, Events.params("onCharge").size());
        JSONObject event = new JSONObject(Events.params("onCharge").get(0));
        // With no payment made, the one onCharge event carries FAILED's code and report code, and
        // it also has a chargeType field.
        assertEquals(ChargeConst.ChargeResultEnum.FAILED.code(), event.getInt("ret"));
        assertEquals(ChargeConst.ChargeResultEnum.FAILED.reportCode(), event.getInt("reportCode"));
        assertTrue(event.has("chargeType"));
    }

    @Test
    public void aChargeTypeNoSdkTakesIsRefusedAndAnSdkErrorAnswersFailed() throws Exception {
        // No SDK handles sdkChargeType 13: charge returns false and sends nothing.
        assertFalse(SDKWrapper.getInstance().charge(new ChargeRequest(new ChargeMenu("{\"sdkChargeType\":13,\"eventName\":\"onAlipay\"}"))));
        Events.idle();
        assertTrue(Events.params("onAlipay").isEmpty());

        // Without orderParam GoogleSdk throws before the store is asked.
        assertTrue(SDKWrapper.getInstance().charge(new ChargeRequest(new ChargeMenu(MENU + "}"))));
        Events.idle();
        // The error still ends in exactly one FAILED event.
        assertEquals(Arrays.asList(ChargeConst.ChargeResultEnum.FAILED.code()), Events.ints("onCharge", "ret"));
        assertFalse(Events.logged("Google pay prepared!"));
    }
}
