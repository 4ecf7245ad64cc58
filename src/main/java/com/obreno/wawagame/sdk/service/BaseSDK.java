/*
 * Common contract that every SDK interface here extends, itself extending IShare. It declares
 * hooks named after Application and Activity callbacks for an application, a splash Activity and a
 * main Activity. A separate onSplash set keeps the splash Activity's events apart from the main
 * one's.
 */
package com.obreno.wawagame.sdk.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.data.BaseGameInfo;
import com.obreno.wawagame.sdk.data.ExitRequest;
import com.obreno.wawagame.sdk.data.ExitResponse;

public interface BaseSDK extends IShare{

    void attachBaseContext(Application mainApplication);
    boolean initAppliaction(Application mainApplication);

    boolean initSplashActivity(Activity splashActivity, Bundle savedInstanceState);
    boolean initMainActivity(Activity mainActivity, Bundle savedInstanceState);
    void onStart();
    void onRestart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onNewIntent(Intent intent);
    void onConfigurationChanged(Configuration newConfig);
    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onShutdown();

    void onSplashNewIntent(Intent intent);
    void onSplashStop();
    void onSplashRestart();
    void onSplashResume();
    void onSplashPause();
    void onSplashDestroy();
    void onSplashConfigurationChanged(Configuration newConfig);

    void setSDKEnum(SDKConst.SDKEnum sdkEnum);
    SDKConst.SDKEnum getSDKEnum();

    void setGLSurfaceView(GLSurfaceView mGLSurfaceView);

    /**
     * Returns the listener that receives login, logout, charge, exit and native-ad responses.
     */
    SDKCallback getSDKCallback();

    int getRequestCode();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void dispatchTouchEvent(MotionEvent ev);

    void onLoginSuccess(BaseGameInfo gameInfo);

    /**
     * Follows the request and response pattern of the other SDK operations and returns a boolean.
     */
    boolean exit(ExitRequest request, ExitResponse response);
}
