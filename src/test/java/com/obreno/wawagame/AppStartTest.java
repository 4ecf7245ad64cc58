/*
 * Robolectric tests of the start path from the application through the splash screen into the game
 * activity. Each test first sets the stored privacy flag, the granted permissions and the splash
 * ad pref. It then launches the splash activity through Device and checks three things: which
 * dialog shows, what permission request or settings intent goes out, and whether Device.follow
 * lands on AppActivity. Permission results and returns from settings are fed back by hand to push
 * the flow forward.
 */
package com.obreno.wawagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obreno.wawagame.config.AdvertConst;
import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;
import com.obreno.wawagame.utils.PhoneUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

/**
 * J1 app start, J2 launch screen, J3 boot permission check, J4 splash ad choice.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Device device = new Device();

    private void agreePrivacy() {
        // commit writes synchronously, so the flag is stored before the launch that follows reads
        // it.
        app.getSharedPreferences(SDKConst.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PhoneUtils.KEY_AGREE_PRIVACY_POLICY, true).commit();
    }

    @Test
    public void applicationRegistersTheGoogleSdkAndItsAppOpenManager() {
        assertTrue(app instanceof WWApplication);
        assertTrue(SDKWrapper.getInstance().containsSdk("google"));
        // The process lifecycle has exactly one observer, the app-open manager the application
        // registers.
        assertEquals(1, ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount());
    }

    @Test
    public void withoutPrivacyAgreementTheSplashGoesStraightToTheGame() {
        Activity splash = device.launch();
        assertTrue(splash instanceof SplashActivity);
        // Without agreement the splash finishes itself at once, and no dialog is shown.
        assertTrue(splash.isFinishing());
        assertTrue(device.follow() instanceof AppActivity);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void agreedWithEveryPermissionGrantedGoesOnToTheGame() {
        agreePrivacy();
        shadowOf(app).grantPermissions(SDKConst.NeedPermissions);
        device.launch();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(device.follow() instanceof AppActivity);
    }

    @Test
    public void splashAdTypeGooglePicksGoogleSdkWhichShowsNoSplashAdSoTheGameStarts() {
        agreePrivacy();
        shadowOf(app).grantPermissions(SDKConst.NeedPermissions);
        // The splash ad SDK type is read from the engine's prefs file, where it is set here to the
        // MOB type.
        app.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
                .putInt(AdvertConst.SPLASH_AD_SDK_TYPE, AdvertConst.SdkTypeEnum.MOB.type()).commit();
        device.launch();
        // The log line records the SDK chosen for the splash; no ad blocks the way, so the game
        // follows.
        assertTrue(Events.logged("showSplashScreen sdkType=326,sdkName=google,sdk=com.obreno.wawagame.sdk.wwsdk.GoogleSdk"));
        assertTrue(device.follow() instanceof AppActivity);
    }

    @Test
    public void missingPermissionsAreAskedForThenGrantingThemGoesOn() {
        agreePrivacy();
        Activity splash = device.launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // The first dialog's positive button starts the request; Events.idle runs the posted work
        // before the request is read.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Events.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(SDKConst.RequestCodeEnum.BOOT_PERMISSION_REQ.code(), request.requestCode);
        // At least the need permissions are asked for; PermissionManager can merge optional ones
        // into the same request.
        assertTrue(request.requestedPermissions.length >= SDKConst.NeedPermissions.length);

        shadowOf(app).grantPermissions(SDKConst.NeedPermissions);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertTrue(device.follow() instanceof AppActivity);
    }

    /**
     * Launches with privacy agreed and no permission granted, asks through dialog 1 and denies.
     */
    private Activity launchAndDenyOnce() {
        agreePrivacy();
        Activity splash = device.launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Events.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // PERMISSION_DENIED is not zero, so the array must be filled explicitly.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        return splash;
    }

    @Test
    public void aDenialShowsTheSecondDialogWhoseLeaveButtonKillsTheProcess() {
        Activity splash = launchAndDenyOnce();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second.isShowing());
        // The neutral button is the leave choice: the activity finishes and the process is killed,
        // which ShadowProcess records.
        second.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Events.idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void afterADenialSettingsOpenAndReturningFromThemChecksAgain() {
        Activity splash = launchAndDenyOnce();
        // No system prompt can show any more (not the first boot): the button opens settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Events.idle();
        // Settings open for a result under BOOT_GO_SETTING, so the return can be told apart from
        // other results.
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        assertEquals(SDKConst.RequestCodeEnum.BOOT_GO_SETTING.code(), settings.requestCode);

        shadowOf(app).grantPermissions(SDKConst.NeedPermissions);
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        // After the result is delivered, a pause and resume let the splash check again; the
        // permissions are now granted, so the game follows.
        device.controller().pause().resume();
        assertTrue(device.follow() instanceof AppActivity);
    }
}
