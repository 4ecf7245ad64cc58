/*
 * Abstract base for share requests. It holds the session type, URL and function id, all fixed at
 * construction, while subclasses add their own fields and toString.
 */
package com.obreno.wawagame.sdk.data;

/**
 * 分享请求
 */

public abstract class ShareRequest {
    private final int sessionType;
    private final String url;
    private final int shareFuctionid;

    public ShareRequest(int sessionType, String url, int shareFuctionid) {
        this.sessionType = sessionType;
        this.url = url;
        this.shareFuctionid = shareFuctionid;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getUrl() {
        return url;
    }

    public int getShareFuctionid() {
        return shareFuctionid;
    }
}
