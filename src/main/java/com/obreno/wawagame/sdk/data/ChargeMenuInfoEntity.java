/*
 * Mutable holder for a whole charge menu, with scalar selItem, menuId and count plus one list per
 * menu attribute. It does no parsing of its own and is filled entirely through the setters.
 * Nothing here ties count to the lists' sizes or checks that the lists have equal lengths.
 */
package com.obreno.wawagame.sdk.data;

import com.obreno.wawagame.utils.StringUtils;

import java.util.List;

/**
 * 充值菜单实体类
 */

public class ChargeMenuInfoEntity {
    /**
     * Every field starts at 0 or null, and each list stays null until its setter supplies one.
     */
    private int selItem;
    private int menuId;
    private int count;
    private List<Integer> itemId;
    private List<String> name;
    private List<String> icon;
    private List<Integer> hot;
    private List<Integer> cashType;
    private List<Integer> chargeType;
    private List<Integer> toUser;
    private List<String> chargeCmd;
    private List<String> menuData;
    private List<Integer> menuFlag;
    private List<Integer> money;
    private List<Integer> sp;
    private List<Integer> spServiceID;
    private List<Integer> cash;
    private List<Integer> donateCash;
    private List<String> menuKey;
    private List<String> description1;
    private List<String> description2;
    private List<String> description3;
    private List<Integer> confirm;
    private List<Integer> smsType;
    private List<String> smsOrder;
    private List<Integer> discounts;


    private List<PayMenuInfo> menuInfos;

    /**
     * Lists the three scalars first and then each list field in declaration order, each rendered
     * by StringUtils.listToStr.
     */
    @Override
    public String toString() {
        return "ChargeMenuInfoEntity:" +
                "selItem:" + selItem +
                ",menuId:" + menuId +
                ",count:" + count +
                ",itemId:" + StringUtils.listToStr(itemId) +
                ",name:" + StringUtils.listToStr(name) +
                ",icon:" + StringUtils.listToStr(icon) +
                ",hot:" + StringUtils.listToStr(hot) +
                ",cashType:" + StringUtils.listToStr(cashType) +
                ",chargeType:" + StringUtils.listToStr(chargeType) +
                ",toUser:" + StringUtils.listToStr(toUser) +
                ",chargeCmd:" + StringUtils.listToStr(chargeCmd) +
                ",menuData:" + StringUtils.listToStr(menuData) +
                ",menuFlag:" + StringUtils.listToStr(menuFlag) +
                ",money:" + StringUtils.listToStr(money) +
                ",sp:" + StringUtils.listToStr(sp) +
                ",spServiceID:" + StringUtils.listToStr(spServiceID) +
                ",cash:" + StringUtils.listToStr(cash) +
                ",donateCash:" + StringUtils.listToStr(donateCash) +
                ",menuKey:" + StringUtils.listToStr(menuKey) +
                ",description1:" + StringUtils.listToStr(description1) +
                ",description2:" + StringUtils.listToStr(description2) +
                ",description3:" + StringUtils.listToStr(description3) +
                ",confirm:" + StringUtils.listToStr(confirm) +
                ",smsType:" + StringUtils.listToStr(smsType) +
                ",smsOrder:" + StringUtils.listToStr(smsOrder) +
                ",discounts:" + StringUtils.listToStr(discounts);
    }

    public int getSelItem() {
        return selItem;
    }

    /**
     * selItem is stored as given, with no range check against the lists.
     */
    public void setSelItem(int selItem) {
        this.selItem = selItem;
    }

    public int getMenuId() {
        return menuId;
    }

    /**
     * menuId is stored unchanged and is not compared with any list entry.
     */
    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is independent of the list fields, so setting it neither resizes nor validates them.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Getters return the stored list itself, so a caller that edits the returned list edits the
     * entity. The same holds for every list getter below.
     */
    public List<Integer> getItemId() {
        return itemId;
    }

    /**
     * Setters keep the caller's list reference as given, with no copy. Later changes to that list
     * show through the matching getter, and the same holds for every list setter below.
     */
    public void setItemId(List<Integer> itemId) {
        this.itemId = itemId;
    }

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public List<String> getIcon() {
        return icon;
    }

    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public List<Integer> getHot() {
        return hot;
    }

    public void setHot(List<Integer> hot) {
        this.hot = hot;
    }

    public List<Integer> getCashType() {
        return cashType;
    }

    public void setCashType(List<Integer> cashType) {
        this.cashType = cashType;
    }

    /**
     * chargeType here is a raw List<Integer>, unlike ChargeMenu's enum, and this class does no
     * conversion.
     */
    public List<Integer> getChargeType() {
        return chargeType;
    }

    public void setChargeType(List<Integer> chargeType) {
        this.chargeType = chargeType;
    }

    public List<Integer> getToUser() {
        return toUser;
    }

    public void setToUser(List<Integer> toUser) {
        this.toUser = toUser;
    }

    public List<String> getChargeCmd() {
        return chargeCmd;
    }

    public void setChargeCmd(List<String> chargeCmd) {
        this.chargeCmd = chargeCmd;
    }

    public List<String> getMenuData() {
        return menuData;
    }

    public void setMenuData(List<String> menuData) {
        this.menuData = menuData;
    }

    public List<Integer> getMenuFlag() {
        return menuFlag;
    }

    public void setMenuFlag(List<Integer> menuFlag) {
        this.menuFlag = menuFlag;
    }

    /**
     * Amounts are kept as plain integers, and this class applies no unit or arithmetic to them.
     */
    public List<Integer> getMoney() {
        return money;
    }

    public void setMoney(List<Integer> money) {
        this.money = money;
    }

    public List<Integer> getSp() {
        return sp;
    }

    public void setSp(List<Integer> sp) {
        this.sp = sp;
    }

    public List<Integer> getSpServiceID() {
        return spServiceID;
    }

    public void setSpServiceID(List<Integer> spServiceID) {
        this.spServiceID = spServiceID;
    }

    public List<Integer> getCash() {
        return cash;
    }

    public void setCash(List<Integer> cash) {
        this.cash = cash;
    }

    public List<Integer> getDonateCash() {
        return donateCash;
    }

    public void setDonateCash(List<Integer> donateCash) {
        this.donateCash = donateCash;
    }

    public List<String> getMenuKey() {
        return menuKey;
    }

    public void setMenuKey(List<String> menuKey) {
        this.menuKey = menuKey;
    }

    public List<String> getDescription1() {
        return description1;
    }

    public void setDescription1(List<String> description1) {
        this.description1 = description1;
    }

    public List<String> getDescription2() {
        return description2;
    }

    public void setDescription2(List<String> description2) {
        this.description2 = description2;
    }

    public List<String> getDescription3() {
        return description3;
    }

    public void setDescription3(List<String> description3) {
        this.description3 = description3;
    }

    public List<Integer> getConfirm() {
        return confirm;
    }

    public void setConfirm(List<Integer> confirm) {
        this.confirm = confirm;
    }

    public List<Integer> getSmsType() {
        return smsType;
    }

    public void setSmsType(List<Integer> smsType) {
        this.smsType = smsType;
    }

    public List<String> getSmsOrder() {
        return smsOrder;
    }

    public void setSmsOrder(List<String> smsOrder) {
        this.smsOrder = smsOrder;
    }

    /**
     * Discount values are stored unmodified, and nothing here computes prices from them.
     */
    public List<Integer> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<Integer> discounts) {
        this.discounts = discounts;
    }

}
