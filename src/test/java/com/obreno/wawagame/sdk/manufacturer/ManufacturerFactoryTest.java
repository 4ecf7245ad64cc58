/*
 * Robolectric tests of the settings screen that ManufacturerFactory.createManufacturer opens for
 * the device's maker. By default it opens this package's app details for a result, passing the
 * given code. When no activity resolves that, it opens general settings with the same code. When
 * Build.MANUFACTURER is set to one maker's string, it opens that maker's system manager by
 * explicit component.
 */
package com.obreno.wawagame.sdk.manufacturer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * J16 permission settings pages, by maker.
 */
@RunWith(RobolectricTestRunner.class)
public class ManufacturerFactoryTest {

    /**
     * Only checked to come back unchanged as the request code.
     */
    private static final int CODE = 1102;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void otherMakersOpenTheAppDetailsOrElseGeneralSettings() {
        ManufacturerFactory.createManufacturer(CODE, activity).goPermissionSetting();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), details.intent.getData());
        assertEquals(CODE, details.requestCode);

        // Where no app details screen exists, general settings open.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Settings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);
        ManufacturerFactory.createManufacturer(CODE, activity).goPermissionSetting();
        ShadowActivity.IntentForResult general = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, general.intent.getAction());
        assertEquals(CODE, general.requestCode);
    }

    @Test
    public void huaweiOpensItsSystemManager() {
        // Build.MANUFACTURER is changed through reflection, since the field is final and has no
        // setter.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        ManufacturerFactory.createManufacturer(CODE, activity).goPermissionSetting();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.huawei.systemmanager", page.getComponent().getPackageName());
        assertEquals("com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity", page.getComponent().getClassName());
    }
}
