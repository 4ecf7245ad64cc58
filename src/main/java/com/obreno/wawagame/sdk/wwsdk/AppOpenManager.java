/*
 * Loads and shows a Google Mobile Ads app-open ad when the app process comes to the foreground.
 * The constructor registers for activity callbacks, which track the current activity, and for the
 * process ON_START event, which calls showAdIfAvailable. That method shows the cached ad when one
 * is loaded, is under four hours old and no ad is on screen; otherwise it calls fetchAd. A loaded
 * ad is kept together with its load time. Dismissing it clears the cache and starts the next load,
 * and the very first load result can trigger one immediate show.
 */
package com.obreno.wawagame.sdk.wwsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PhoneUtils;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "GoogleSdk...AppOpen.";
    /**
     * This flag is static, so it is shared by every instance. It is set when an ad reaches the
     * screen and cleared only when the ad is dismissed.
     */
    private static boolean isShowingAd = false;
    /**
     * The ad unit id is read from resources in the constructor. Because it is static, a later
     * instance overwrites it for all instances.
     */
    private static String google_fullscreen_id;

    /**
     * Updated when an activity starts or resumes and cleared when any activity is destroyed.
     * showAdIfAvailable falls back to PhoneUtils.getActivity() when this is null.
     */
    private Activity currentActivity = null;

    /**
     * Starts as true and is cleared by the first load outcome, whether it succeeds or fails. Only
     * a success arriving while it is still true shows the ad straight away.
     */
    private static boolean isFirstShow = true;

    private AppOpenAd appOpenAd = null;
    private final Application myApplication;
    /**
     * Holds the epoch milliseconds of the last successful load, and 0 before any load. appOpenAd
     * is null until a load succeeds, so the 0 value is never used to judge a real ad.
     */
    private long loadTime = 0;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Constructor.
     */
    public AppOpenManager(Application myApplication) {
        LogWawa.i(LOG_TAG + "create");

        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        google_fullscreen_id = myApplication.getString(com.obreno.wawagame.sdk.wwsdk.GoogleSdkLib.R.string.google_fullscreen_id);
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        LogWawa.i(LOG_TAG + "fetchAd");

        // A fresh cached ad, including one currently on screen, stops another load from being
        // requested.
        if (isAdAvailable()) {
            LogWawa.i(LOG_TAG + "Have unused ad, no need to fetch another");
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        LogWawa.i(LOG_TAG + "onAppOpenAdLoaded");

                        // The ad and its load time are stored together because isAdAvailable needs
                        // both.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();

                        // Only the first load shows right away. Later loads stay cached until the
                        // next ON_START or the next showAdIfAvailable call.
                        if (isFirstShow) {
                            isFirstShow = false;
                            showAdIfAvailable();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        LogWawa.i(LOG_TAG + "onAppOpenAdFailedToLoad adError = " + loadAdError.toString());
                        // A failed first load also clears the flag, so a later successful load is
                        // only cached and not shown at once. Nothing retries from here; the next
                        // showAdIfAvailable call fetches again.
                        if (isFirstShow) {
                            isFirstShow = false;
                        }
                    }
                };
        AdRequest request = getAdRequest();
        // 2 = landscape orientation
        AppOpenAd.load(
                myApplication, google_fullscreen_id, request,
                2, loadCallback);
    }

    private AdRequest getAdRequest() {
        LogWawa.i(LOG_TAG + "getAdRequest");
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // For example, an ad loaded 3 h 59 min ago is available. At 4 h, which is 14,400,000 ms,
        // it is not, and showAdIfAvailable fetches a replacement.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        LogWawa.i(LOG_TAG + "showAdIfAvailable");

        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            LogWawa.i(LOG_TAG + "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            LogWawa.i(LOG_TAG + "onAdDismissedFullScreenContent");

                            // Clearing appOpenAd before calling fetchAd is what lets fetchAd pass
                            // its isAdAvailable check and load a new ad.
                            appOpenAd = null;
                            isShowingAd = false;

                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            LogWawa.i(LOG_TAG + "onAdFailedToShowFullScreenContent");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            LogWawa.i(LOG_TAG + "onAdShowedFullScreenContent");
                            // Set only once the ad is actually on screen.
                            // onAdDismissedFullScreenContent is the only place that clears it.
                            isShowingAd = true;
                        }
                    };

            if (currentActivity == null) {
                currentActivity = PhoneUtils.getActivity();
            }
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            LogWawa.i(LOG_TAG + "Can not show ad.");

            // Each refused show triggers a load. That load returns early if a fresh ad is still
            // cached, for example while one is being shown.
            fetchAd();
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground, not on
     * every activity switch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        LogWawa.i(LOG_TAG + "onStart");
        showAdIfAvailable();
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With numHours = 4 the limit is 3,600,000 × 4 = 14,400,000 ms. An age exactly equal to
        // the limit counts as too old.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared whenever any activity is destroyed, even one that was not the
        // current activity.
        currentActivity = null;
    }
}
