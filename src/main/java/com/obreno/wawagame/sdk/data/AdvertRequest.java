/*
 * Parses an ad request from a JSON string into read-only fields that callers query through
 * getters, and AdvertResponse later wraps the same object to report the outcome. Every field
 * starts with a default, so a partly parsed or unparsable request still yields values instead of
 * failing.
 */
package com.obreno.wawagame.sdk.data;

import com.obreno.wawagame.config.AdvertConst;

import org.json.JSONObject;

/**
 * 广告请求
 */
public class AdvertRequest {
    /**
     * These defaults hold whenever parsing stops early, and the string fields start empty rather
     * than null.
     */
    private AdvertConst.SdkTypeEnum sdkType = AdvertConst.SdkTypeEnum.UNKNOWN;
    private AdvertConst.ShowTypeEnum showType = AdvertConst.ShowTypeEnum.UNKNOWN;
    private int topType = 0;
    private int sceneId = 0;
    private boolean nativeAd = false;
    private boolean fullVideoAd = false;
    private String posId = "";
    private String adCodeId = "";
    private String eventName = ""; //事件名

    /**
     * sdkType and showType are read first with getInt, which throws when a key is missing or not a
     * number. The catch below then leaves every later field at its default, so a request lacking
     * sdkType also loses sceneId, posId and the rest even when they are present.
     */
    public AdvertRequest(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            sdkType = AdvertConst.SdkTypeEnum.of(jobj.getInt("sdkType"));
            showType = AdvertConst.ShowTypeEnum.of(jobj.getInt("showType"));
            if (jobj.has("topType"))
                topType = jobj.getInt("topType");
            if (jobj.has("sceneId"))
                sceneId = jobj.getInt("sceneId");
            // nativeType is folded into two flags: 2 sets nativeAd, 3 sets fullVideoAd, and any
            // other value leaves both false. An absent key is read as 0, so at most one flag is
            // ever true.
            int nativeType = jobj.has("nativeType") ? jobj.getInt("nativeType") : 0;
            nativeAd = (nativeType == 2);
            fullVideoAd = (nativeType == 3);
            if (jobj.has("posId"))
                posId = jobj.getString("posId");
            if (jobj.has("adCodeId"))
                adCodeId = jobj.getString("adCodeId");
            if (jobj.has("eventName"))
                eventName = jobj.getString("eventName");
        } catch (Throwable e) {
            // Any failure, from malformed JSON to a wrong value type, is only printed and the
            // constructor never throws. Fields assigned before the failure keep their parsed
            // values.
            e.printStackTrace();
        }
    }

    public AdvertConst.SdkTypeEnum getSdkType() {
        return sdkType;
    }

    public AdvertConst.ShowTypeEnum getShowType() {
        return showType;
    }

    public int getTopType() {
        return topType;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getPosId() {
        return posId;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public boolean isFullVideoAd() {
        return fullVideoAd;
    }

    @Override
    public String toString() {
        // Prints every parsed field, with the enums shown through their own toString.
        return "AdvertRequest{" +
                "sdkType=" + sdkType +
                ", showType=" + showType +
                ", topType=" + topType +
                ", sceneId=" + sceneId +
                ", nativeAd=" + nativeAd +
                ", fullVideoAd=" + fullVideoAd +
                ", posId='" + posId + '\'' +
                ", adCodeId='" + adCodeId + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
