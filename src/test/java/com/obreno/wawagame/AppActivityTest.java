/*
 * Robolectric tests of the running game activity. The first launches through Device, follows into
 * the game, and checks the permission request code, forwarded lifecycle calls and a forwarded
 * activity result through logged events. The second checks that the shutdown receiver reacts only
 * to the shutdown action.
 */
package com.obreno.wawagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J5 main activity, J6 shutdown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void theGameActivityHandsItsLifecycleAndResultsToTheSdks() {
        Device device = new Device();
        Activity game = device.launchAndFollow();
        // Opening the game requests permissions under the DEFAULT request code.
        assertEquals(SDKConst.RequestCodeEnum.DEFAULT.code(), shadowOf(game).getLastRequestedPermission().requestCode);
        assertTrue(Events.logged("GoogleSdk...initMainActivity"));
        assertTrue(Events.logged("GoogleSdk...onStart"));
        assertTrue(Events.logged("GoogleSdk...onResume"));

        game.startActivityForResult(new Intent(Intent.ACTION_PICK), 4321);
        // Robolectric hands the pending result back to the activity, which must pass it on with
        // its code and RESULT_OK, logged as -1.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(Events.logged("ImageUtils...onActivityResult code=4321,resultCode=-1"));

        // Driving the controller through pause, stop and destroy must reach the SDKs in that
        // order.
        device.controller().pause().stop().destroy();
        assertTrue(Events.logged("GoogleSdk...onPause"));
        assertTrue(Events.logged("GoogleSdk...onStop"));
        assertTrue(Events.logged("GoogleSdk...onDestroy"));
    }

    @Test
    public void onlyTheShutdownBroadcastReachesTheSdks() {
        // A direct call with a screen-off intent has to be ignored.
        new ShutdownBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(Events.logged("GoogleSdk...onShutdown"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        // Lets the queued broadcast be delivered before the check.
        Events.idle();
        assertTrue(Events.logged("GoogleSdk...onShutdown"));
    }
}
