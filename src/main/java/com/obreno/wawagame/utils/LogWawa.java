/*
 * Thin static wrappers over android.util.Log at four levels, all messages under one tag, so a
 * single logcat filter shows them.
 */
package com.obreno.wawagame.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogWawa {

    private static final String TAG = "WaWa";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
