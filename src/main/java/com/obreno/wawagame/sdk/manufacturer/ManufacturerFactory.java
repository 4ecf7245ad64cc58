/*
 * Picks the settings helper for the running device from Build.MANUFACTURER, compared without
 * regard to case. Only "HUAWEI" yields HuaWeiManufacturer. Every other value, listed or not, falls
 * through to DefaultManufacturer, so each branch after the first returns the same type.
 */
package com.obreno.wawagame.sdk.manufacturer;

import android.app.Activity;
import android.os.Build;

import com.obreno.wawagame.utils.LogWawa;

public class ManufacturerFactory {

    public static Manufacturer createManufacturer(int requestCode, Activity context) {
        Manufacturer r;
        // Build.MANUFACTURER is a fixed device property, so repeated calls on one device return
        // the same helper type.
        String MANUFACTURER = Build.MANUFACTURER;
        // Because of equalsIgnoreCase, "huawei" or "Huawei" also match.
        if (MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            r = HuaWeiManufacturer.newInstance(requestCode, context);
        }else if (MANUFACTURER.equalsIgnoreCase("vivo")) {
            r = DefaultManufacturer.newInstance(requestCode, context);
        }else if (MANUFACTURER.equalsIgnoreCase("OPPO")) {
            r = DefaultManufacturer.newInstance(requestCode, context);
        }else if (MANUFACTURER.equalsIgnoreCase("Coolpad")) {//酷派
            r = DefaultManufacturer.newInstance(requestCode, context);
        }else if (MANUFACTURER.equalsIgnoreCase("Meizu")) {
            r = DefaultManufacturer.newInstance(requestCode, context);
        }else if (MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            r = DefaultManufacturer.newInstance(requestCode, context);
        }else if (MANUFACTURER.equalsIgnoreCase("samsung")) {
            r = DefaultManufacturer.newInstance(requestCode, context);
        }else if (MANUFACTURER.equalsIgnoreCase("Sony")) {
            r = DefaultManufacturer.newInstance(requestCode, context);
        }else if (MANUFACTURER.equalsIgnoreCase("LG")) {
            r = DefaultManufacturer.newInstance(requestCode, context);
        }else {
            r = DefaultManufacturer.newInstance(requestCode, context);
        }
        // Logged at error level with the helper's toString, giving for example "createManufacturer
        // name=HUAWEI HuaWeiManufacturer@1a2b3c".
        LogWawa.e("createManufacturer  name=" + MANUFACTURER + " " + r);
        return r;
    }
}
