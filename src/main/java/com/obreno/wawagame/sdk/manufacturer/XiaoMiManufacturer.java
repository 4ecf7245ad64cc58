/*
 * Opens a permission-manager screen by explicit component. If starting it throws anything, it
 * hands off to the base class, which shows a toast and opens general system settings.
 */
package com.obreno.wawagame.sdk.manufacturer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class XiaoMiManufacturer extends Manufacturer {

    public static Manufacturer newInstance (int requestCode, Activity context) {
        return new XiaoMiManufacturer(requestCode, context);
    }

    private XiaoMiManufacturer(int requestCode, Activity context) {
        super(requestCode, context);
    }

    @Override
    public void goPermissionSetting () {
        try {
            // The action is the app's package name; only the component set below decides the
            // target.
            Intent intent = new Intent(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            mContext.startActivity(intent);

        } catch (Exception e) {
            super.failGoSetting(e);
        }

    }

}
