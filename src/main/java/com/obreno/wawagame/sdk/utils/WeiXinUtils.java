/*
 * Both methods log their arguments and then post a Runnable to the UI thread of the activity
 * returned by PhoneUtils.getActivity(). isToCircle is taken as a parameter by both but is not read
 * in either.
 */
package com.obreno.wawagame.sdk.utils;

import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PhoneUtils;

public class WeiXinUtils {
    public static void shareByPhotos(String photoPath, String photoKey, int isToCircle) {
        LogWawa.i("WeiXinUtils  shareByPhotos = type=1,url=" + photoPath);
        PhoneUtils.getActivity().runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    public static void shareByUrl(String photoKey, String title, String desc, String url, String photoPath, int isToCircle) {
        // photoKey is logged under the label "type", and photoPath under "photoUrl".
        LogWawa.i("WeiXinUtils  shareByUrlForWX = type=" + photoKey + ",url=" + url + "titl=" + title + ",des=" + desc + ",photoUrl=" + photoPath);
        PhoneUtils.getActivity().runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }
}
