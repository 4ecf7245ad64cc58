/*
 * Stand-in for Google Mobile Ads; the ad service is not here. This class holds how the stand-in
 * answers: always later on the main thread, never inside the call. A load with a non-empty ad unit
 * id loads, an empty one fails. A full-screen ad's show reports shown, then (rewarded only) the
 * earned reward, then dismissed, each through the callback set at that moment.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class StandIn {

    public static final String DOMAIN = "stand-in";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private StandIn() {
    }

    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void load(final String adUnitId, final Consumer<LoadAdError> failed, final Runnable loaded) {
        later(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Ad unit id is empty", DOMAIN));
            } else {
                loaded.run();
            }
        });
    }

    public static void showFullScreen(final Supplier<FullScreenContentCallback> callback, final Runnable reward) {
        later(() -> {
            if (callback.get() != null) {
                callback.get().onAdShowedFullScreenContent();
            }
        });
        if (reward != null) {
            later(reward);
        }
        later(() -> {
            if (callback.get() != null) {
                callback.get().onAdDismissedFullScreenContent();
            }
        });
    }
}
