/*
 * Sends the user to Huawei system-manager screens for permission settings, trying explicit
 * component targets in turn. goPermissionSetting chooses the next target by the type of exception
 * thrown, and falls back to the base class's general settings for anything else. goSetting2 tries
 * just one target. All launches use the Activity held by the base class through startActivity, so
 * no result comes back.
 */
package com.obreno.wawagame.sdk.manufacturer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.obreno.wawagame.utils.LogWawa;

public class HuaWeiManufacturer extends Manufacturer {

    public static Manufacturer newInstance (int requestCode, Activity context) {
        return new HuaWeiManufacturer(requestCode, context);
    }

    private HuaWeiManufacturer(int requestCode, Activity context) {
        super(requestCode, context);
    }

    @Override
    public void goPermissionSetting ()
    {
        // Each catch starts a different screen; an exception thrown inside a catch block is not
        // caught by the later handlers and leaves the method.
        try
        {
            LogWawa.d(TAG + "进入指定app悬浮窗管理页面失败，自动进入所有app悬浮窗管理页面");
            //自定义intent filter
            Intent intent = new Intent("com.example.activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp =
                    new ComponentName(
                            //要跳转的Activity所在的包
                            "com.huawei.systemmanager",
                            //要跳转的Activity名称
                            "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
            intent.setComponent(comp);
            mContext.startActivity(intent);

            LogWawa.d(TAG + "End startActivity");
        }
        catch (SecurityException ex)
        {
            //进入指定app的悬浮窗管理
            Intent intent = new Intent("com.example.activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(
                    //要跳转的Activity所在的包
                    "com.huawei.systemmanager",
                    //要跳转的Activity名称
                    "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            mContext.startActivity(intent);

            LogWawa.d(TAG + "正在进入指定app悬浮窗开启位置..");
        }
        catch (ActivityNotFoundException ex)
        {
            // Tried when the system-manager screen is not installed.
            Intent intent = new Intent("com.example.activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(
                    //要跳转的Activity所在的包
                    "com.android.settings",
                    //要跳转的Activity名称
                    "com.android.settings.permission.TabItem");
            intent.setComponent(comp);
            mContext.startActivity(intent);
            ex.printStackTrace();
        }
        catch (Exception ex)
        {
            // Any other exception shows a toast and opens general system settings through the base
            // class.
            super.failGoSetting(ex);
        }
    }

    public void goSetting2()
    {
        try {
            Intent intent = new Intent(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            mContext.startActivity(intent);

        } catch (Exception e) {
            // failGoSetting then shows its own toast before opening general settings.
            Toast.makeText(mContext, "跳转失败", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            super.failGoSetting(e);
        }
    }

}
