/*
 * Share request for a link. It adds a title, a description and a thumbnail URL to the session
 * type, target URL and function id held by ShareRequest, and all are fixed at construction.
 */
package com.obreno.wawagame.sdk.data;

/**
 * url分享请求
 */

public class ShareByUrlRequest extends ShareRequest {
    private final String title;
    private final String des;
    private final String photoUrl;

    /**
     * The parameter order differs from the base: url comes fourth, after title and des, and is
     * passed up to ShareRequest with sessionType and shareFuctionid.
     */
    public ShareByUrlRequest(int sessionType, String title, String des,
                             String url, String photoUrl, int shareFuctionid) {
        super(sessionType, url, shareFuctionid);
        this.title = title;
        this.des = des;
        this.photoUrl = photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String toString() {
        return "ShareByUrlRequest{" +
                "sessionType=" + getSessionType() +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", url='" + getUrl() + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", shareFuctionid=" + getShareFuctionid() +
                '}';
    }
}
