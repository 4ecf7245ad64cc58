/*
 * Listens for the system shutdown broadcast and, when it arrives, tells the shared SDKWrapper
 * singleton to run its shutdown handling.
 */
package com.obreno.wawagame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.utils.LogWawa;

public class ShutdownBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "ShutdownBroadcastReceiver...";

    @Override
    public void onReceive(Context context, Intent intent) {

        LogWawa.i(TAG + "onReceive action=" + intent.getAction());
        // Every received action is logged above, but only ACTION_SHUTDOWN leads to the SDK
        // shutdown call.
        if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            onShutdown(context);
        }
    }

    private void onShutdown(Context context) {
        LogWawa.i(TAG + "onActionShutDown");
        // Any Throwable from the SDK is caught and printed, so onReceive still returns normally.
        try {
            SDKWrapper.getInstance().onShutdown();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
