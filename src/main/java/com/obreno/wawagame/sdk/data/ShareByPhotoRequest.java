/*
 * Share request for a screenshot. It adds no fields to ShareRequest and only overrides toString to
 * print the inherited ones.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 分享截图请求
 */

public class ShareByPhotoRequest extends ShareRequest {

    public ShareByPhotoRequest(int sessionType, String url, int shareFuctionid) {
        super(sessionType, url, shareFuctionid);
    }

    @Override
    public String toString() {
        // Reads each field through the base getters, because they are private to ShareRequest.
        return "ShareByPhotoRequest{" +
                "sessionType=" + getSessionType() +
                ", url='" + getUrl() + '\'' +
                ", shareFuctionid=" + getShareFuctionid() +
                '}';
    }
}
