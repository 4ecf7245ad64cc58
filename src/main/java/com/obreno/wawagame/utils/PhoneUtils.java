package com.obreno.wawagame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.FrameLayout;

import com.obreno.wawagame.AppActivity;
import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.sdk.SDKWrapper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * App-wide helpers: navigation, the current activity, saved flags, and the way back to the game's
 * scripts.
 */
public class PhoneUtils {

    private static final String TAG = "PhoneUtils...";

    /**
     * Saved by the game's scripts through JavaBridge.setUserDefaultBoolean once the player agrees.
     */
    public static final String KEY_AGREE_PRIVACY_POLICY = "agreePrivacyPolicy";

    private static final String KEY_FIRST_BOOT = "firstBoot";

    public static boolean isAgreePrivacyPolicy(Activity activity) {
        return JavaBridge.getUserDefaultBoolean(KEY_AGREE_PRIVACY_POLICY, activity);
    }

    /**
     * Starts the main (game) activity and finishes the caller.
     */
    public static void toMainActivity(Activity activity) {
        LogWawa.i(TAG + "toMainActivity from " + activity);
        activity.startActivity(new Intent(activity, AppActivity.class));
        activity.finish();
    }

    public static Activity getActivity() {
        return SDKWrapper.getInstance().getCurrActive();
    }

    /**
     * The current activity's root FrameLayout (its content view).
     */
    public static FrameLayout getRootFrameLayout() {
        return (FrameLayout) getActivity().findViewById(android.R.id.content);
    }

    /**
     * Hands the event to the engine's Java-to-script bridge: the global script function eventName
     * is called with param.
     */
    public static void emitEventToCocos(String eventName, String param) {
        // The param is not logged: a login event carries the password.
        LogWawa.i(TAG + "emitEventToCocos eventName=" + eventName);
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(eventName, param);
    }

    public static String getPackageName() {
        return getActivity().getPackageName();
    }

    public static void killProcess(Activity activity) {
        LogWawa.i(TAG + "killProcess");
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    public static boolean isFirstBoot(Activity activity) {
        return activity.getSharedPreferences(SDKConst.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_FIRST_BOOT, true);
    }

    public static void saveFirstBoot(Activity activity) {
        activity.getSharedPreferences(SDKConst.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRST_BOOT, false).apply();
    }
}
