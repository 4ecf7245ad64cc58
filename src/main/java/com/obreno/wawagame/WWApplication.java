/*
 * Hands the application context to the SDKWrapper singleton when the framework creates the
 * Application.
 */
package com.obreno.wawagame;

import android.app.Application;

import com.obreno.wawagame.sdk.SDKWrapper;

public class WWApplication extends Application {

    private static final String TAG = "WWApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        SDKWrapper.getInstance().initApplication(this);
    }
}
