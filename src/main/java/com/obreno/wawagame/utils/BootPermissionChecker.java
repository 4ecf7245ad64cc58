/*
 * Drives a permission flow at start-up: init finds which required permissions are missing and
 * either reports success straight to the Activity or shows a dialog that cannot be cancelled. The
 * dialog button either asks the system for the permissions with BOOT_PERMISSION_REQ or opens a
 * settings page with BOOT_GO_SETTING. The Activity must forward its onActivityResult and
 * onRequestPermissionsResult calls here. A BOOT_PERMISSION_REQ result re-checks
 * SDKConst.NeedPermissions and then reports BOOT_PERMISSION_OK or shows a second dialog, which can
 * also kill the process. Two flags record whether the first dialog opened and whether settings
 * came back.
 */
package com.obreno.wawagame.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.sdk.manufacturer.ManufacturerFactory;
import com.obreno.wawagame.sdk.wwsdk.R;

import java.util.Arrays;
import java.util.Set;

public class BootPermissionChecker {
    private static final String TAG = "BootPermissionChecker...";
    private final Activity activity;

    //是否有弹申请权限框
    private boolean openPermissionDialog = false;
    //是否去了设置页面
    private boolean goSetting = false;

    /**
     * Shared PermissionManager singleton used for every permission check and request.
     */
    private final PermissionManager manager = PermissionManager.getInstance();

    public BootPermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        //获取所有需要动态申请的权限
        Set<String> needUnGrantedPermissions = manager.getNeedUnGrantedPermissions(activity);
        if (needUnGrantedPermissions.isEmpty()) {
            // Success is signalled by calling the Activity's own onRequestPermissionsResult with
            // BOOT_PERMISSION_OK and empty arrays; when greaterThanM is false, nothing is sent at
            // all.
            if (manager.greaterThanM()) {
                //说明本身就已经获得了所有权限
                activity.onRequestPermissionsResult(SDKConst.RequestCodeEnum.BOOT_PERMISSION_OK.code(), new String[]{}, new int[]{});
            }
        } else {
            //有权限未获得需要程序去引导获取
            openPermissionDialog = true;
            // Optional permissions join the same batch, but only when at least one required
            // permission is missing.
            needUnGrantedPermissions.addAll(PermissionManager.getInstance().getOptionalUnGrantedPermissions(activity));
            //显示申请对话框后，才去申请权限
            showOpenPermissionDialog(needUnGrantedPermissions.toArray(new String[needUnGrantedPermissions.size()]), activity);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true when the code is handled here so the caller can skip it; only the flag is
        // set and no re-check happens.
        if (requestCode == SDKConst.RequestCodeEnum.BOOT_GO_SETTING.code()) {
            goSetting = true;
            return true;
        }
        return false;
    }


    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The passed arrays are ignored; the real grant state is read again in
        // onDeniedPermissionResult.
        if (requestCode == SDKConst.RequestCodeEnum.BOOT_PERMISSION_REQ.code()) {
            //权限请求结果返回
            onDeniedPermissionResult();
            return true;
        }
        return false;
    }


    /**
     * 权限请求被拒绝，需要去弹框申请权限或者去设置页面开启
     */
    public void onDeniedPermissionResult() {
        // Does nothing when greaterThanM is false.
        if (PermissionManager.getInstance().greaterThanM()) {
            // Reset so isGoSetting reflects only a settings visit after this check.
            goSetting = false;
            Set<String> deniedPermissions =
                    PermissionManager.getInstance().getUnGrantedPermissions(activity, SDKConst.NeedPermissions);
            if (deniedPermissions.isEmpty()) {
                //权限都申请了，发送开启权限完毕
                activity.onRequestPermissionsResult(SDKConst.RequestCodeEnum.BOOT_PERMISSION_OK.code(), new String[]{}, new int[]{});
            } else {
                showReqPermissionDialog(deniedPermissions.toArray(new String[deniedPermissions.size()]), activity);
            }
        }
    }

    public void showOpenPermissionDialog(final String[] deniedPermissions, final Activity activity) {
        LogWawa.i(TAG + "showFirstDialog deniedPermissions=" + Arrays.toString(deniedPermissions));
        // Both the back key and outside touches are disabled, so the button is the only way out.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.customLightDialog);

        alertDialog.setCancelable(false);
        //标题 
        alertDialog.setTitle("\u6743\u9650\u8bf7\u6c42");
        //内容
        alertDialog.setMessage("\u4e3a\u4fdd\u8bc1\u6b63\u5e38\u4f53\u9a8c\uff0c\u60a8\u9700\u6388\u6743\u4e00\u4e9b\u5fc5\u8981\u6743\u9650\uff08\u6388\u6743\u540e\u624d\u80fd\u767b\u5f55\uff09");
        // shouldShowRequestPermissionRationale picks the path: on first boot, or when every
        // permission can still show the system prompt, it requests with BOOT_PERMISSION_REQ,
        // otherwise it opens settings.
        alertDialog.setPositiveButton("\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LogWawa.i(TAG + "FirstDialog onClick OPEN!");

                //判断权限是否有可能弹出框，false：则跳转去设置页面
                if (shouldShowRequestPermissionRationale(deniedPermissions, activity)) {
                    //弹出权限授权对话
                    manager.checkAndRequestPermissions(activity, SDKConst.RequestCodeEnum.BOOT_PERMISSION_REQ.code(), deniedPermissions);
                } else {
                    //跳转去设置页面去设置权限
                    jumpPermissionPage(activity);
                }
            }
        });

        Dialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


     public void showReqPermissionDialog(final String[] deniedPermissions, final Activity activity) {
        LogWawa.i(TAG + "showLastDialog deniedPermissions=" + Arrays.toString(deniedPermissions));
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.customLightDialog);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("\u63d0\u793a");
        alertDialog.setMessage("\u4e3a\u4fdd\u8bc1\u6b63\u5e38\u4f53\u9a8c\uff0c\u9700\u8981\u6388\u6743\u540e\u624d\u80fd\u767b\u5f55\u6e38\u620f");
        alertDialog.setPositiveButton("\u53bb\u5f00\u542f", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LogWawa.i(TAG + "LastDialog onClick OPEN!");
                // Same choice as the first dialog; a BOOT_PERMISSION_REQ result loops back into
                // onDeniedPermissionResult until everything is granted.
                if (shouldShowRequestPermissionRationale(deniedPermissions, activity)) {
                    manager.checkAndRequestPermissions(activity, SDKConst.RequestCodeEnum.BOOT_PERMISSION_REQ.code(), deniedPermissions);
                } else {
                    jumpPermissionPage(activity);
                }
            }
        });

         // The neutral button ends the process through PhoneUtils.killProcess instead of going on
         // without the permissions.
         alertDialog.setNeutralButton("\u79bb\u5f00\u6e38\u620f", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 LogWawa.i(TAG + "onClick LeaveGame!");
                 PhoneUtils.killProcess(activity);
             }
         });

        Dialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }



    private void jumpPermissionPage(Activity activity) {
        // Uses the same BOOT_GO_SETTING code that onActivityResult checks for.
        ManufacturerFactory.createManufacturer(SDKConst.RequestCodeEnum.BOOT_GO_SETTING.code(), activity)
                .goDefaultSetting();
    }

    /**
     * 首次启动时返回true；否则仅当所有权限都可以再次弹出系统授权框时返回true。
     */
    public boolean shouldShowRequestPermissionRationale(String[] permissions, Activity activity) {

        // The first-boot flag is saved on this call, so only one call ever gets the forced true.
        if (PhoneUtils.isFirstBoot(activity)) {
            //第一次启动时默认返回true，保证弹出系统授权框
            PhoneUtils.saveFirstBoot(activity);
            return true;
        }

        // Every permission must allow a rationale; e.g. two permissions returning true and false
        // give false, and the caller opens settings. An empty array returns true.
        for (String s : permissions) {
            boolean ret = false;
            // When greaterThanM is false every ret stays false, so any non-empty array returns
            // false after first boot.
            if (manager.greaterThanM()) {
                ret = activity.shouldShowRequestPermissionRationale(s);
            }
            LogWawa.i(TAG + "shouldShowRequestPermissionRationale s=" + s + ",ret=" + ret);
            if (ret == false) {
                return false;
            }
        }

        return true;
    }


    public boolean isOpenPermissionDialog() {
        return openPermissionDialog;
    }

    public boolean isGoSetting() {
        return goSetting;
    }

}
