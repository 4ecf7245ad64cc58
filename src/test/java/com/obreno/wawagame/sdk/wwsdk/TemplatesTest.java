/*
 * Calls the channel templates' login, charge and splash methods directly and reads back the event
 * each one sends under its eventName. The first test launches no activity, and its events are read
 * without idling, so each template answers on the calling thread. The second test launches the
 * game and checks that a login's password reaches the event but appears in no line logged under
 * the WaWa tag.
 */
package com.obreno.wawagame.sdk.wwsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obreno.wawagame.config.AdvertConst;
import com.obreno.wawagame.config.ChargeConst;
import com.obreno.wawagame.config.LoginConst;
import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.data.ChargeMenu;
import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * J20 channel templates: each answers a request at once through its SDK callback.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    @Test
    public void templatesAnswerARequestAtOnceAndANullRequestIsNotTaken() throws Exception {
        LoginRequest login = new LoginRequest("{\"loginType\":119,\"eventName\":\"onLogin\"}");
        assertTrue(AllTemplate.getInstance().login(login, new LoginResponse(login)));
        JSONObject loginEvent = new JSONObject(Events.params("onLogin").get(0));
        // A response whose result was never set reports ret 1, together with the request's
        // loginType.
        assertEquals(1, loginEvent.getInt("ret"));
        assertEquals(119, loginEvent.getInt("loginType"));
        // A null request is refused with false.
        assertFalse(AllTemplate.getInstance().login(null, new LoginResponse(login)));

        ChargeRequest charge = new ChargeRequest(new ChargeMenu("{\"sdkChargeType\":19,\"eventName\":\"onCharge\"}"));
        ChargeResponse chargeResponse = new ChargeResponse(charge);
        chargeResponse.setResult(ChargeConst.ChargeResultEnum.SUCESS);
        assertTrue(LoginAndChargeTemplate.getInstance().charge(charge, chargeResponse));
        // SUCESS is reported to the scripts as ret 0.
        assertEquals(Arrays.asList(0), Events.ints("onCharge", "ret"));
        assertFalse(LoginAndChargeTemplate.getInstance().charge(null, chargeResponse));
        assertTrue(LoginAndChargeTemplate.getInstance().login(login, new LoginResponse(login)));
        // LoginAndChargeTemplate's login adds a second onLogin event to the first.
        assertEquals(2, Events.params("onLogin").size());

        AdvertRequest splash = new AdvertRequest("{\"sdkType\":326,\"showType\":6,\"eventName\":\"onSplash\"}");
        AdvertResponse splashResponse = new AdvertResponse(splash);
        splashResponse.setResult(AdvertConst.ShowAdResultEnum.SUCCESS);
        assertTrue(AdvertTemplate.getInstance().showSplashAd(splash, splashResponse));
        // For the splash ad, SUCCESS is reported as ret 1.
        assertEquals(Arrays.asList(1), Events.ints("onSplash", "ret"));
        assertFalse(AdvertTemplate.getInstance().showSplashAd(null, splashResponse));
    }

    @Test
    public void aSuccessfulLoginSendsThePasswordToTheScriptsButNotToTheLog() throws Exception {
        new Device().launchAndFollow();
        LoginRequest login = new LoginRequest("{\"loginType\":119,\"eventName\":\"onLogin\"}");
        LoginResponse response = new LoginResponse(login);
        response.setResult(LoginConst.LoginResultEnum.SUCESS);
        response.setAccount("player7");
        response.setPassword("s3cret-pw");
        assertTrue(AllTemplate.getInstance().login(login, response));

        JSONObject loginEvent = new JSONObject(Events.params("onLogin").get(0));
        assertEquals("player7", loginEvent.getString("account"));
        assertEquals("s3cret-pw", loginEvent.getString("pwd"));
        // The callback line is logged, so the loop below does inspect it.
        assertTrue(Events.logged("loginCallback param="));
        // Every WaWa log line, that one included, must leave the password out.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WaWa")) {
            assertFalse(item.msg, item.msg.contains("s3cret-pw"));
        }
    }
}
