package com.obreno.wawagame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.obreno.wawagame.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J14 settings the scripts save, and the privacy flag among them.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaBridgeTest {

    @Test
    public void savedSettingsReadBackAlsoFromANewActivityAndMissingKeysGiveDefaults() {
        new Device().launchAndFollow();
        JavaBridge.setUserDefaultString("room", "room-7");
        JavaBridge.setUserDefaultInt("coins", 600);
        JavaBridge.setUserDefaultBoolean("sound", true);
        assertEquals("room-7", JavaBridge.getUserDefaultString("room"));
        assertEquals(600, JavaBridge.getUserDefaultInt("coins"));
        Activity other = Robolectric.buildActivity(Activity.class).get();
        assertTrue(JavaBridge.getUserDefaultBoolean("sound", other));
        assertEquals("", JavaBridge.getUserDefaultString("missing"));
        assertEquals(0, JavaBridge.getUserDefaultInt("missing"));
        assertFalse(JavaBridge.getUserDefaultBoolean("missing", other));

        // The privacy flag the scripts save makes the next launch take the agreed path: the boot
        // permission check, since no permission is granted.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        JavaBridge.setUserDefaultBoolean(PhoneUtils.KEY_AGREE_PRIVACY_POLICY, true);
        new Device().launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }
}
