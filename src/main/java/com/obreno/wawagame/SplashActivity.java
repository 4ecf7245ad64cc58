/*
 * Launch screen that decides where the app goes at startup. Depending on privacy consent, a login
 * SDK name and a boot-permission flag, it runs a permission check, shows a splash ad through an
 * advert SDK, or moves straight to the main activity through PhoneUtils. It registers itself with
 * the SDKWrapper singleton and forwards its lifecycle callbacks, activity results and permission
 * results to it, letting the permission checker see results first. Two flags set from outside,
 * showProtocol and splashADClicked, either keep it from moving on or send it on when it resumes.
 */
package com.obreno.wawagame;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.obreno.wawagame.config.AdvertConst;
import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.sdk.service.AdvertSDK;
import com.obreno.wawagame.sdk.service.BaseSDK;
import com.obreno.wawagame.sdk.utils.AdvertUtils;
import com.obreno.wawagame.sdk.wwsdk.R;
import com.obreno.wawagame.utils.BootPermissionChecker;
import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PermissionManager;
import com.obreno.wawagame.utils.PhoneUtils;

import java.util.Arrays;

public class SplashActivity extends Activity {

    private static final String TAG = SplashActivity.class.getSimpleName() + "...";

    /**
     * Non-null only while the boot permission flow runs; it is dropped when the BOOT_PERMISSION_OK
     * request code arrives.
     */
    private BootPermissionChecker permissionChecker = null;

    /**
     * While true, this activity does not move to the main activity on its own, neither in onCreate
     * without consent nor in showSplashScreen when no ad is shown.
     */
    private boolean showProtocol = false;

    private Bundle savedInstanceState = null;

    /**
     * Set when the splash ad is clicked; onResume consumes it to continue to the main activity.
     */
    private boolean splashADClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogWawa.i(TAG + "onCreate");
        super.onCreate(savedInstanceState);
        // An instance started on top of an existing task is not its root and closes at once, so
        // the startup flow runs only as the task's first activity.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        this.savedInstanceState = savedInstanceState;
        SDKWrapper sdkWrapper = SDKWrapper.getInstance();
        sdkWrapper.setSplashActivity(this);

        LogWawa.i(TAG + "onCreate");
        boolean agreePrivacy = PhoneUtils.isAgreePrivacyPolicy(this);
        if (agreePrivacy) {
            String loginSDKName = sdkWrapper.getLoginSdkName();
            sdkWrapper.initSplashActivity(this, savedInstanceState);
            if (!TextUtils.isEmpty(loginSDKName)) {
                showSplashScreen();
            } else {
                // Boolean.parseBoolean gives true only for the text "true" in any case, so any
                // other resource value skips the check; runtime permissions exist only from API 23
                // (M).
                boolean bootPermission = Boolean.parseBoolean(sdkWrapper.getString(R.string.tocheck_Permission));
                if (bootPermission && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    permissionChecker = new BootPermissionChecker(this);
                    permissionChecker.init();
                } else {
                    showSplashScreen();
                }
            }
        } else {
            // Without consent the SDK is not initialised; showProtocol is read here, so it must
            // already be true for the activity to stay on screen.
            if (!showProtocol) {
                PhoneUtils.toMainActivity(this);
            }
        }
    }

    private void showSplashScreen() {
        // A positive type picks the advert SDK by its numeric code, with the SDK named by
        // sdk_splash as fallback; a type of 0 leaves sdk null, so showAd stays false and the app
        // goes to the main activity unless showProtocol is set.
        int sdkType = AdvertUtils.getSplashSdkType(this);
        String sdkName = this.getString(R.string.sdk_splash);
        BaseSDK sdk = null;
        if (sdkType > 0) {
            SDKWrapper wrapper = SDKWrapper.getInstance();
            sdk = wrapper.getAdvertSDK(AdvertConst.SdkTypeEnum.of(sdkType));
            if (sdk == null) {
                sdk = wrapper.getBaseSDK(sdkName);
            }
        }
        LogWawa.i(TAG + "showSplashScreen sdkType=" + sdkType + ",sdkName=" + sdkName + ",sdk=" + sdk);
        AdvertSDK advertSDK = null;
        boolean showAd = false;
        if (sdk instanceof AdvertSDK) {
            advertSDK = (AdvertSDK) sdk;
            showAd = advertSDK.showSplashAd(null, null);
        }
        LogWawa.i(TAG + "showSplashScreen showAd=" + showAd + ",showProtocol=" + showProtocol);
        if (!showAd && !showProtocol) {
            PhoneUtils.toMainActivity(this);
        }
    }

    public void showProtocol(boolean flag) {
        this.showProtocol = flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogWawa.i(TAG + "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The permission checker sees the result first; the wrapper gets it only when no checker
        // exists or the checker reports it unhandled.
        if (permissionChecker == null || !permissionChecker.onActivityResult(requestCode, resultCode, data)) {
            SDKWrapper wrapper = SDKWrapper.getInstance();
            wrapper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogWawa.i(TAG + "onRequestPermissionsResult requestCode=" + requestCode +
                ",permissions=" + Arrays.toString(permissions) + ",results=" + Arrays.toString(grantResults));
        // This code ends the boot permission flow: the checker is dropped and the splash step
        // starts.
        if (requestCode == SDKConst.RequestCodeEnum.BOOT_PERMISSION_OK.code()) {
            permissionChecker = null;
            showSplashScreen();
        } else {
            if (permissionChecker == null || !permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                if (permissions != null && grantResults != null) {
                    // Results are passed on only when both arrays are present, non-empty and equal
                    // in length; Android delivers empty arrays when a request is interrupted.
                    if (permissions.length > 0 && permissions.length == grantResults.length) {
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                    }
                }
            }
        }
    }

    public void undoSplashADClicked() {
        splashADClicked = false;
    }

    public void doSplashADClicked() {
        splashADClicked = true;
    }

    @Override
    protected void onRestart() {
        LogWawa.i(TAG + "onRestart");
        super.onRestart();
        SDKWrapper sdkWrapper = SDKWrapper.getInstance();
        sdkWrapper.onSplashRestart(this);

    }

    @Override
    protected void onPause() {
        LogWawa.i(TAG + "onPause");
        super.onPause();
        SDKWrapper sdkWrapper = SDKWrapper.getInstance();
        sdkWrapper.onSplashPause();
    }

    @Override
    protected void onResume() {
        LogWawa.i(TAG + "onResume");
        super.onResume();
        SDKWrapper sdkWrapper = SDKWrapper.getInstance();
        sdkWrapper.onSplashResume();
        // A pending denied-permission result from the settings screen takes precedence, and the
        // ad-click flag is then left set for a later resume.
        if (permissionChecker != null && permissionChecker.isGoSetting() && permissionChecker.isOpenPermissionDialog()) {
            permissionChecker.onDeniedPermissionResult();
        } else {
            if (splashADClicked) {
                // Cleared before leaving so a later resume does not open the main activity again.
                splashADClicked = false;
                PhoneUtils.toMainActivity(this);
            }
        }
    }

    @Override
    protected void onStop() {
        LogWawa.i(TAG + "onStop");
        super.onStop();
        SDKWrapper sdkWrapper = SDKWrapper.getInstance();
        sdkWrapper.onSplashStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogWawa.i(TAG + "onDestroy");
        SDKWrapper sdkWrapper = SDKWrapper.getInstance();
        sdkWrapper.onSplashDestroy();
    }

}
