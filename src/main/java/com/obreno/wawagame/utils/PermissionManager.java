package com.obreno.wawagame.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.sdk.SDKWrapper;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Runtime permission checks and requests. Results come back to the activity, which hands them to
 * onRequestPermissionsResult.
 */
public class PermissionManager {

    private static final String TAG = "PermissionManager...";

    public static PermissionManager getInstance() {
        return SingletonClassInstance.instance;
    }

    private static class SingletonClassInstance {
        private static final PermissionManager instance = new PermissionManager();
    }

    private PermissionManager() {
    }

    /**
     * Runtime permissions exist from API 23 (M).
     */
    public boolean greaterThanM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The given permissions that are not granted, in their given order. Empty below M.
     */
    public Set<String> getUnGrantedPermissions(Activity activity, String[] permissions) {
        Set<String> unGranted = new LinkedHashSet<>();
        if (greaterThanM() && permissions != null) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    unGranted.add(permission);
                }
            }
        }
        return unGranted;
    }

    public Set<String> getNeedUnGrantedPermissions(Activity activity) {
        return getUnGrantedPermissions(activity, SDKConst.NeedPermissions);
    }

    public Set<String> getOptionalUnGrantedPermissions(Activity activity) {
        return getUnGrantedPermissions(activity, SDKConst.OptionalPermissions);
    }

    public boolean verifyPermissions(Activity activity, String[] permissions) {
        return getUnGrantedPermissions(activity, permissions).isEmpty();
    }

    /**
     * True when all are granted; otherwise requests the missing ones with requestCode and returns
     * false.
     */
    public boolean checkAndRequestPermissions(Activity activity, int requestCode, String[] permissions) {
        return checkAndRequestPermissions(activity, requestCode, permissions, new String[0]);
    }

    /**
     * One request for the missing ones of both arrays. True when every need permission is
     * granted; optional ones never change the result.
     */
    public boolean checkAndRequestPermissions(Activity activity, int requestCode, String[] need, String[] choose) {
        Set<String> unGrantedNeed = getUnGrantedPermissions(activity, need);
        Set<String> unGranted = new LinkedHashSet<>(unGrantedNeed);
        unGranted.addAll(getUnGrantedPermissions(activity, choose));
        if (!unGranted.isEmpty()) {
            String[] request = unGranted.toArray(new String[0]);
            LogWawa.i(TAG + "requestPermissions requestCode=" + requestCode + ",permissions=" + Arrays.toString(request));
            activity.requestPermissions(request, requestCode);
        }
        return unGrantedNeed.isEmpty();
    }

    /**
     * Requests the missing ones of SDKConst.NeedPermissions and OptionalPermissions.
     */
    public boolean checkAndRequestAllNeedPermissions(Activity activity, int requestCode) {
        return checkAndRequestPermissions(activity, requestCode, SDKConst.NeedPermissions, SDKConst.OptionalPermissions);
    }

    /**
     * Hands a result on to SDKWrapper, which gives each SDK the results of its own request code.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LogWawa.i(TAG + "onRequestPermissionsResult requestCode=" + requestCode + ",activity=" + activity);
        SDKWrapper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
