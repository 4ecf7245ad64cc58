/*
 * Handles the permission-setting request by opening this app's own details page in system
 * settings, using the shared base-class logic.
 */
package com.obreno.wawagame.sdk.manufacturer;

import android.app.Activity;

public class DefaultManufacturer extends Manufacturer {

    public static Manufacturer newInstance (int requestCode, Activity context) {
        return new DefaultManufacturer(requestCode, context);
    }

    private DefaultManufacturer(int requestCode, Activity context) {
        super(requestCode, context);
    }

    @Override
    public void goPermissionSetting () {
        super.goApplicationSetting();
    }

}
