/*
 * Shared base for every SDK adapter. It holds the SDK enum, the game info from the last successful
 * login, the registered callback and two permission sets. Most lifecycle hooks only log their name
 * and return false or nothing, and subclasses override what their SDK needs. Permissions are
 * gathered through addNeedPermission and addChoosePermission before checkAndRequestPermissions
 * runs. That call hands both arrays to PermissionManager together with this object's hash as the
 * request code, so a later permission result can be matched to this adapter.
 */
package com.obreno.wawagame.sdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.data.BaseGameInfo;
import com.obreno.wawagame.sdk.DefaultSDKCallback;
import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.sdk.data.ExitRequest;
import com.obreno.wawagame.sdk.data.ExitResponse;
import com.obreno.wawagame.sdk.service.BaseSDK;
import com.obreno.wawagame.sdk.service.SDKCallback;
import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PermissionManager;
import com.obreno.wawagame.utils.PhoneUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * BaseSDK 集合所有SDK的基类抽象
 */
public abstract class BaseSDKAdapter implements BaseSDK {
    /**
     * Stays null until setSDKEnum is called, and getLoginType in subclasses reads through it.
     */
    private SDKConst.SDKEnum sdkEnum;
    /**
     * Set only by onLoginSuccess, so getUserId returns 0 until a login has been reported.
     */
    private BaseGameInfo gameInfo;
    //请求权限的集合
    private final Set<String> needPermissions = new HashSet<>();
    //请求选择权限的集合
    private final Set<String> choosePermissions = new HashSet<>();
    //活动的回调
    private SDKCallback callback = new DefaultSDKCallback();
    /**
     * Built from the runtime subclass name and prefixed to every log line, so logs show which
     * concrete adapter wrote them.
     */
    protected final String TAG = getClass().getSimpleName() + "...";
    //主要用于判断请求权限结果是否为自己的请求
    private final int hashCode = hashCode();


    @Override
    public void setSDKEnum(SDKConst.SDKEnum sdkEnum) {
        this.sdkEnum = sdkEnum;
    }

    public SDKConst.SDKEnum getSDKEnum() {
        return sdkEnum;
    }

    /**
     * Default hooks below log and do nothing else; a subclass overrides those its SDK needs.
     */
    public boolean initAppliaction(Application application) {
        LogWawa.i(TAG + "initAppliaction");
        return false;
    }

    @Override
    public void attachBaseContext(Application base) {
        LogWawa.i(TAG + "attachBaseContext");
    }

    public boolean initSplashActivity(Activity activity, Bundle savedInstanceState) {
        LogWawa.i(TAG + "initSplashActivity");
        return false;
    }

    public boolean initMainActivity(Activity activity, Bundle savedInstanceState) {
        LogWawa.i(TAG + "initMainActivity");
        return false;
    }

    public void onSplashNewIntent(Intent intent) {
        LogWawa.i(TAG + "onSplashNewIntent");
    }

    public void onSplashRestart() {
        LogWawa.i(TAG + "onSplashRestart");
    }

    public void onSplashPause() {
        LogWawa.i(TAG + "onSplashPause");
    }

    public void onSplashResume() {
        LogWawa.i(TAG + "onSplashResume");
    }

    public void onSplashStop() {
        LogWawa.i(TAG + "onSplashStop");
    }

    public void onSplashDestroy() {
        LogWawa.i(TAG + "onSplashDestroy");
    }

    public void onSplashConfigurationChanged(Configuration newConfig) {
        LogWawa.i(TAG + "onSplashConfigurationChanged");
    }

    public void onDestroy() {
        LogWawa.i(TAG + "onDestroy");
    }

    public void onResume() {
        LogWawa.i(TAG + "onResume");
    }

    public void onPause() {
        LogWawa.i(TAG + "onPause");
    }

    public void onStop() {
        LogWawa.i(TAG + "onStop");
    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public void onBackPressed() {

    }

    public void onNewIntent(Intent intent) {
        LogWawa.i(TAG + "onNewIntent");
    }

    @Override
    public void onStart() {
        LogWawa.i(TAG + "onStart");
    }

    public void onRestart() {
        LogWawa.i(TAG + "onRestart");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogWawa.i(TAG + "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
    }

    /**
     * Only logs here. A subclass can compare requestCode with getRequestCode() to tell whether the
     * result answers this adapter's own request.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogWawa.i(TAG + "onRequestPermissionsResult requestCode=" + requestCode + ",permissions=" + Arrays.toString(permissions) + ",grantResults=" + Arrays.toString(grantResults));
    }

    public boolean exit(ExitRequest exitInfo, ExitResponse exitBack) {
        LogWawa.i(TAG + "exit");
        return false;
    }

    public void onShutdown() {
        LogWawa.i(TAG + "onShutdown");
    }

    public void onLoginSuccess(BaseGameInfo info) {
        LogWawa.i(TAG + "onLoginSuccess " + info);
        gameInfo = info;
    }

    /**
     * The hash is captured once when the object is built, so the same code is returned for the
     * adapter's whole life and matches the one sent in checkAndRequestPermissions.
     */
    public final int getRequestCode() {
        return hashCode;
    }

    @Override
    public final SDKCallback getSDKCallback() {
        return callback;
    }

    /**
     * Looked up from SDKWrapper on every call, so the activity returned can change between calls
     * as the current activity changes.
     */
    public final Activity getActivity() {
        return SDKWrapper.getInstance().getCurrActive();
    }

    /**
     * A null argument is ignored and the previous callback is kept. The callback starts as a
     * DefaultSDKCallback, so getSDKCallback never returns null.
     */
    public final void registerSDKCallback(SDKCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    public final void addNeedPermission(String permission) {
        LogWawa.i(TAG + "addNeedPermission permission=" + permission);
        if (!needPermissions.contains(permission)) {
            needPermissions.add(permission);
        }
    }

    /**
     * A permission already in the required set is not added as optional. Adding it as required
     * later does not remove it from the optional set.
     */
    public final void addChoosePermission(String permission) {
        LogWawa.i(TAG + "addChoosePermission permission=" + permission);
        if (!needPermissions.contains(permission) && !choosePermissions.contains(permission)) {
            choosePermissions.add(permission);
        }
    }

    public final String[] getNeedPermissions() {
        return getPermissions(needPermissions);
    }

    public final String[] getChoosePermissions() {
        return getPermissions(choosePermissions);
    }

    /**
     * With both sets empty this returns true without asking PermissionManager. Otherwise only the
     * required permissions decide the result, and optional ones are not checked.
     */
    public boolean checkPermissions(Activity activity) {
        if (needPermissions.isEmpty() && choosePermissions.isEmpty()) {
            return true;
        }
        return PermissionManager.getInstance().verifyPermissions(activity, getNeedPermissions());
    }


    /**
     * Passes this adapter's request code so the permission result can be recognised in
     * onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions(Activity activity) {
        if (needPermissions.isEmpty() && choosePermissions.isEmpty()) {
            return true;
        }
        LogWawa.i(TAG + "checkAndRequestPermissions");
        return PermissionManager.getInstance().checkAndRequestPermissions(activity, getRequestCode(), getNeedPermissions(), getChoosePermissions());
    }

    /**
     * An empty set gives a zero-length array. Otherwise the element order follows HashSet
     * iteration and is not fixed.
     */
    private String[] getPermissions(Set<String> permissionSet) {
        if (permissionSet.isEmpty()) {
            return new String[0];
        }
        return permissionSet.toArray(new String[permissionSet.size()]);
    }

    public final String getTAG() {
        return TAG;
    }

    /**
     * Returns 0L when no login has been reported through onLoginSuccess.
     */
    public final long getUserId() {
        if (gameInfo != null) {
            return gameInfo.getUserId();
        } else {
            return 0L;
        }

    }

    public final void showLog(String msg) {
        LogWawa.i(TAG + msg);
    }


    public final void goToMain(Activity activity) {
        PhoneUtils.toMainActivity(activity);
    }

    @Override
    public void dispatchTouchEvent(MotionEvent event) {

    }

    @Override
    public void setGLSurfaceView(GLSurfaceView surface) {

    }

    @Override
    public void shareForMiniGame(String msg) {

    }
}
