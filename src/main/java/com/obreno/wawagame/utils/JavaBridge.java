/*
 * Stores and reads string, int and boolean values in one private SharedPreferences file named
 * SDKConst.PREFS_NAME, logging every access. Missing keys read as "", 0 or false. Every method
 * except getUserDefaultBoolean gets the file through the activity that SDKWrapper reports as
 * current, so that activity must exist when they are called.
 */
package com.obreno.wawagame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.sdk.SDKWrapper;

public class JavaBridge {

    private final static String TAG = "JavaBridge";

    public static String getUserDefaultString(String key) {
        String result = getSharedPreferences().getString(key, "");
        LogWawa.i("getUserDefaultString key=" + key + ",value=" + result);
        return result;
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after this sees the new value.
     */
    public static void setUserDefaultString(String key, String val) {
        SharedPreferences.Editor editor = getSharedEditor();
        editor.putString(key, val);
        editor.apply();
        LogWawa.i("setUserDefaultString key=" + key + ",value=" + val);
    }

    public static int getUserDefaultInt(String key) {
        int result = getSharedPreferences().getInt(key, 0);
        LogWawa.i("getUserDefaultInt key=" + key + ",value=" + result);
        return result;
    }

    public static final void setUserDefaultInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedEditor();
        editor.putInt(key, value);
        editor.apply();
        LogWawa.i("setUserDefaultInt key=" + key + ",value=" + value);
    }

    /**
     * Takes the activity explicitly rather than using SDKWrapper's current one. Both reach the
     * same file because it is looked up by name.
     */
    public static boolean getUserDefaultBoolean(String key, Activity activity) {
        boolean result = getSharedPreferences(activity).getBoolean(key, false);
        LogWawa.i("getUserDefaultBoolean key=" + key + ",value=" + result);
        return result;
    }

    public static void setUserDefaultBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedEditor();
        editor.putBoolean(key, value);
        editor.apply();
        LogWawa.i("setUserDefaultBoolean key=" + key + ",value=" + value);
    }

    private static SharedPreferences getSharedPreferences(Activity activity) {
        return activity.getSharedPreferences(SDKConst.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSharedPreferences() {
        Activity activity = SDKWrapper.getInstance().getCurrActive();
        return getSharedPreferences(activity);
    }

    private static SharedPreferences.Editor getSharedEditor() {
        return getSharedPreferences().edit();
    }
}
