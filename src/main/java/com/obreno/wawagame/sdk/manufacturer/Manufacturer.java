/*
 * Base for vendor-specific helpers that open a permission or settings screen from a given
 * Activity. Subclasses implement goPermissionSetting and fall back to failGoSetting or
 * goApplicationSetting. On failure, both end at goDefaultSetting, whose result returns through the
 * Activity's onActivityResult under the stored requestCode.
 */
package com.obreno.wawagame.sdk.manufacturer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.obreno.wawagame.utils.LogWawa;

public abstract class Manufacturer {
    /**
     * Log prefix taken from the runtime class; for example, HuaWeiManufacturer gives
     * "HuaWeiManufacturer...".
     */
    final String TAG = getClass().getSimpleName() + "...";

    final Activity mContext;
    final int requestCode;
    final String packageName;

    public Manufacturer(int requestCode, Activity context) {
        this.mContext = context;
        this.requestCode = requestCode;
        // Read once at construction, so a null context throws here.
        packageName = context.getPackageName();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    //进入权限设置界面
    public abstract void goPermissionSetting();

    //跳转失败时提示，并进入默认系统设置界面
    public final void failGoSetting(Exception e) {
        LogWawa.i(TAG + "failGoSetting e=" + e);
        Toast.makeText(mContext, "跳转失败", Toast.LENGTH_LONG).show();
        // A null exception is allowed and only skips the stack trace.
        if (e != null)
        {
            e.printStackTrace();
        }
        goDefaultSetting();
    }

    //进入默认系统设置界面
    public final void goDefaultSetting() {
        LogWawa.i(TAG + "goDefaultSetting");
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        mContext.startActivityForResult(intent, requestCode);
    }



    //进入指定App的设置界面
    public final void goApplicationSetting() {
        LogWawa.i(TAG + "goIntentSetting");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds the URI "package:" followed by this app's package name, which selects whose
        // details page opens.
        intent.setData(Uri.fromParts("package", packageName, null));
        try {
            mContext.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            goDefaultSetting();
        }
    }
}
