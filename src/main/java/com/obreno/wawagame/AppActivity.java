/*
 * The game's main activity, built on the engine's activity, passes everything it receives on to
 * the shared SDKWrapper singleton: each lifecycle callback, new intents, configuration changes,
 * state bundles, activity results, back presses and touches. Permission results are the exception
 * and go to PermissionManager, which logs them and forwards them to SDKWrapper. onCreate first
 * gives the wrapper this activity, then its GL surface view. Most callbacks run the base class
 * first; back press and touch let the wrapper see the event before the base class handles it.
 */
package com.obreno.wawagame;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.utils.PermissionManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The main (game) activity: hands itself and its GL view to SDKWrapper, and forwards every call
 * SDKWrapper offers for the main activity.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The GL surface view is read only after the base onCreate has run, so this call must stay
        // first.
        super.onCreate(savedInstanceState);
        SDKWrapper sdkWrapper = SDKWrapper.getInstance();
        // The wrapper gets the main activity and saved state before the view, matching the
        // wrapper's init-then-view order.
        sdkWrapper.initMainActivity(this, savedInstanceState);
        sdkWrapper.setGLSurfaceView(getGLSurfaceView(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // SDKs hear of destruction after the engine's own teardown has run.
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKWrapper.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity is passed along with the codes; AppActivityTest shows a picked-image result
        // reaching ImageUtils with its request code intact.
        SDKWrapper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager, not SDKWrapper directly, receives this; it logs the code and forwards
        // it, so both paths end in the wrapper.
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The wrapper runs first because the base handling may finish the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The wrapper's handling has no say in the result; every event still reaches the base
        // dispatch, so the game keeps getting touches.
        SDKWrapper.getInstance().dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
