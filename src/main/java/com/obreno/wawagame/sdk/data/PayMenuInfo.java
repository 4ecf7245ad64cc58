/*
 * Mutable record of one purchasable item and its order. Product text, prices and menu data come in
 * through setters, and the order identifiers come from one comma-separated string parsed by
 * initOrderInfo. After parsing, the parts can be read by name (orderId, sdkOrderId, signature,
 * param4) or by position through getOrderData. setOrderId overwrites only the named field, so the
 * two views can then disagree.
 */
package com.obreno.wawagame.sdk.data;

import java.util.ArrayList;
import java.util.List;

public class PayMenuInfo {
    private String productName;
    private String productDes;
    /**
     * price, oriPrice and discount are stored independently, and nothing here derives price from
     * the other two.
     */
    private int price;
    private int chargeType;

    private String orderId;
    /**
     * menuData is untyped, so callers must know and cast the stored type.
     */
    private Object menuData;
    private String command;
    private int oriPrice; //原价
    private int discount; //折扣
    private int menuID;
    private int cash;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDes() {
        return productDes;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Splits on commas with String.split, which drops trailing empty parts. "A,B,C" gives orderId
     * A, sdkOrderId B and signature C and leaves param4 unchanged, while "A,B," yields only two
     * parts. Named fields beyond the part count keep whatever they held before, but orderDataList
     * is cleared and rebuilt on every call. A null orderData throws NullPointerException at the
     * split.
     */
    public void initOrderInfo(String orderData) {
        this.orderData = orderData;
        String[] split = orderData.split(",");
        orderDataList.clear();
        for (String d : split) {
            orderDataList.add(d);
        }
        if (split != null && split.length > 0)
            this.orderId = split[0];
        if (split != null && split.length > 1)
            this.sdkOrderId = split[1];
        if (split != null && split.length > 2)
            this.signature = split[2];
        if (split != null && split.length > 3)
            this.param4 = split[3];
    }

    private String sdkOrderId;

    private String midURL;
    private String signature;
    private String param4;
    /**
     * Final list, cleared and refilled by initOrderInfo. It holds every part, including any past
     * the fourth, which only getOrderData can reach.
     */
    private final List<String> orderDataList = new ArrayList<String>();
    private String orderData; // 订单信息

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the part at this zero-based index, or null when the index is at or past the part
     * count. A negative index is not guarded and makes List.get throw.
     */
    public String getOrderData(int indexInOrderInfo) {
        if (orderDataList.size() > indexInOrderInfo) {
            return orderDataList.get(indexInOrderInfo);
        } else {
            return null;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public String getSignature() {
        return signature;
    }

    public String getParam4() {
        return param4;
    }


    public String getOrderData() {
        return orderData;
    }

    /**
     * Leaves out orderData and menuData, and prints productName and productDes under the shorter
     * labels name and des.
     */
    @Override
    public String toString() {
        return "PayMenuInfo{" +
                "name='" + productName + '\'' +
                ", des='" + productDes + '\'' +
                ", menuID=" + menuID +
                ", oriPrice=" + oriPrice +
                ", discount=" + discount +
                ", price=" + price +
                ", cash=" + cash +
                ", chargeType=" + chargeType +
                ", orderId='" + orderId + '\'' +
                ", sdkOrderId='" + sdkOrderId + '\'' +
                ", command='" + command + '\'' +
                ", midURL='" + midURL + '\'' +
                ", signature='" + signature + '\'' +
                ", param4='" + param4 + '\'' +
                '}';
    }

    public void setMenuData(Object menuData) {
        this.menuData = menuData;
    }

    public Object getMenuData() {
        return menuData;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    public int getMenuID() {
        return menuID;
    }

    public void setMidURL(String midURL) {
        this.midURL = midURL;
    }

    public String getMidURL() {
        return midURL;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getCash() {
        return cash;
    }

    public void setOriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
    }

    public int getOriPrice() {
        return oriPrice;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }
}
