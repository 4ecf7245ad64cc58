/*
 * Robolectric tests of the charge helpers: the cash-type to money-type map, the JSON callback
 * param built from a ChargeResponse, splitting order info by position in PayMenuInfo, and how
 * ChargeMenuInfoEntity prints lists.
 */
package com.obreno.wawagame.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obreno.wawagame.config.ChargeConst;
import com.obreno.wawagame.sdk.data.ChargeMenu;
import com.obreno.wawagame.sdk.data.ChargeMenuInfoEntity;
import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.data.PayMenuInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * J19 charge helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeUtilsTest {

    @Test
    public void cashTypesMapToMoneyTypes() {
        // Only these five inputs are covered: 4 and 7 map to themselves, 16 to 2, 12 to 0 and 13
        // to 1.
        assertEquals(4, ChargeUtils.getMoneyTypeByCashType(4));
        assertEquals(2, ChargeUtils.getMoneyTypeByCashType(16));
        assertEquals(0, ChargeUtils.getMoneyTypeByCashType(12));
        assertEquals(1, ChargeUtils.getMoneyTypeByCashType(13));
        assertEquals(7, ChargeUtils.getMoneyTypeByCashType(7));
    }

    @Test
    public void theCallbackParamCarriesTheResultAndItsReportCode() throws Exception {
        // The menu JSON carries nothing but sdkChargeType 19, which is enough to build a request
        // and response.
        ChargeResponse response = new ChargeResponse(new ChargeRequest(new ChargeMenu("{\"sdkChargeType\":19}")));
        response.setResult(ChargeConst.ChargeResultEnum.SUCESS);
        // The param is JSON with ret and reportCode: a success result gives ret 0 and the success
        // report code, a cancel gives ret 2 and the failed code.
        JSONObject param = new JSONObject(ChargeUtils.buildChargeCallbackParam(response));
        assertEquals(0, param.getInt("ret"));
        assertEquals(ChargeUtils.CHARGE_REPORT_SUCCESS, param.getInt("reportCode"));
        response.setResult(ChargeConst.ChargeResultEnum.CANCEL);
        param = new JSONObject(ChargeUtils.buildChargeCallbackParam(response));
        assertEquals(2, param.getInt("ret"));
        assertEquals(ChargeUtils.CHARGE_REPORT_FAILED, param.getInt("reportCode"));
    }

    @Test
    public void orderDataSplitsByPosition() {
        PayMenuInfo info = new PayMenuInfo();
        // The order string is split on commas; the first four fields have named getters,
        // getOrderData reads any index, and an index past the end gives null.
        info.initOrderInfo("A,B,C,D,E");
        assertEquals("A", info.getOrderId());
        assertEquals("B", info.getSdkOrderId());
        assertEquals("C", info.getSignature());
        assertEquals("D", info.getParam4());
        assertEquals("E", info.getOrderData(4));
        assertNull(info.getOrderData(5));

        PayMenuInfo shortInfo = new PayMenuInfo();
        // Empty fields and missing ones both come back as null, never as an empty string.
        shortInfo.initOrderInfo("A,B,,");
        assertEquals("B", shortInfo.getSdkOrderId());
        assertNull(shortInfo.getSignature());
        assertNull(shortInfo.getOrderData(2));
    }

    @Test
    public void menuInfoPrintsUnsetListsEmpty() {
        ChargeMenuInfoEntity entity = new ChargeMenuInfoEntity();
        entity.setItemId(Arrays.asList(1, 2));
        String text = entity.toString();
        // Item ids print joined by commas with no spaces; unset name, icon and discounts print as
        // nothing after their labels.
        assertTrue(text.contains(",itemId:1,2,name:,icon:,"));
        assertTrue(text.endsWith(",discounts:"));
    }
}
