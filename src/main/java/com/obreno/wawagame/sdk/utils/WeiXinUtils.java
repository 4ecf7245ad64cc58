package com.obreno.wawagame.sdk.utils;

import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PhoneUtils;

public class WeiXinUtils {
    public static void shareByPhotos(String photoPath, String photoKey, int isToCircle) {
        // Copied into final locals so the anonymous Runnable may capture them.
        final String bmpPath = photoPath;
        LogWawa.i("WeiXinUtils  shareByPhotos = type=1,url=" + bmpPath);
        // PhoneUtils.getActivity() must not be null here, or posting to the UI thread throws.
        PhoneUtils.getActivity().runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    public static void shareByUrl(String photoKey, String title, String desc, String url, String photoPath, int isToCircle) {
        final String mKey = photoKey;
        final String mPath = photoPath;
        final String mUrl = url;
        final String mTitle = title;
        final String mDesc = desc;
        LogWawa.i("WeiXinUtils  shareByUrlForWX = type=" + mKey + ",url=" + mUrl + "titl=" + mTitle + ",des=" + mDesc + ",photoUrl=" + mPath);
        PhoneUtils.getActivity().runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }
}
