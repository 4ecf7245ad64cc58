/*
 * Parses one charge menu from a JSON string into read-only fields, and ChargeRequest wraps it to
 * expose its charge type and event name. Each key is optional and is read only when present.
 */
package com.obreno.wawagame.sdk.data;

import com.obreno.wawagame.config.ChargeConst;

import org.json.JSONObject;

/**
 * 充值菜单实体类
 */

public class ChargeMenu {
    /**
     * No field has an explicit default. An absent int key leaves 0, an absent string key leaves
     * null, and a missing sdkChargeType leaves chargeType null, so callers must check for null.
     */
    private int actMoneyFen;
    private ChargeConst.ChargeTypeEnum chargeType;
    private String orderParam;
    private String name;
    private String menuData;
    private String chargeCmd;
    private int itemID;
    private String description;
    private String eventName;

    /**
     * Keys are read in order. A value of the wrong type throws and is printed by the catch, which
     * leaves that field and every later one at its default while earlier ones stay set.
     */
    public ChargeMenu(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            if (jobj.has("actMoneyFen")) {
                actMoneyFen = jobj.getInt("actMoneyFen");
            }
            // The JSON key is sdkChargeType, not chargeType, and its int is mapped through
            // ChargeTypeEnum.of.
            if (jobj.has("sdkChargeType")) {
                chargeType = ChargeConst.ChargeTypeEnum.of(jobj.getInt("sdkChargeType"));
            }
            if (jobj.has("orderParam")) {
                orderParam = jobj.getString("orderParam");
            }
            if (jobj.has("name")) {
                name = jobj.getString("name");
            }
            if (jobj.has("menuData")) {
                menuData = jobj.getString("menuData");
            }
            if (jobj.has("chargeCmd")) {
                chargeCmd = jobj.getString("chargeCmd");
            }
            if (jobj.has("itemID")) {
                itemID = jobj.getInt("itemID");
            }
            if (jobj.has("description")) {
                description = jobj.getString("description");
            }
            if (jobj.has("eventName")) {
                eventName = jobj.getString("eventName");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ChargeConst.ChargeTypeEnum getChargeType() {
        return chargeType;
    }

    public int getActMoneyFen() {
        return actMoneyFen;
    }

    public String getOrderParam() {
        return orderParam;
    }

    public String getName() {
        return name;
    }

    public String getMenuData() {
        return menuData;
    }

    public String getChargeCmd() {
        return chargeCmd;
    }

    public String getDescription() {
        return description;
    }

    public String getEventName() {
        return eventName;
    }

    public int getItemID() {
        return itemID;
    }
}
