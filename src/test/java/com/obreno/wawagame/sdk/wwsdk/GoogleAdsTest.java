/*
 * Drives the Google ad paths of the running game through SDKWrapper and GoogleSdk, and checks what
 * each request reports back by reading the ret codes logged under its eventName. Each test starts
 * by launching the game activity. Requests are built as JSON with a showType, and most asserts
 * follow Events.idle() so that callbacks posted to the main looper have run first. The last test
 * follows the app-open ad across a stop and a restart of the activity.
 */
package com.obreno.wawagame.sdk.wwsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.obreno.wawagame.config.AdvertConst.ShowAdResultEnum;
import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;
import com.obreno.wawagame.utils.PhoneUtils;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * J11 ads through SDKWrapper and J12 the app-open ad, on the running game activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAdsTest {

    private final Device device = new Device();

    @Before
    public void startTheGame() {
        device.launchAndFollow();
    }

    /**
     * Builds an ad request for the sdk type that every Google case here uses; a distinct eventName
     * keeps each case's reported results apart in the log.
     */
    private static AdvertRequest ad(int showType, String eventName) {
        return new AdvertRequest("{\"sdkType\":326,\"showType\":" + showType + ",\"eventName\":\"" + eventName + "\"}");
    }

    /**
     * Gives the ret codes sent under eventName, oldest first, so that one list also shows the
     * order of the callbacks.
     */
    private static List<Integer> results(String eventName) throws JSONException {
        return Events.ints(eventName, "ret");
    }

    private static int code(ShowAdResultEnum result) {
        return result.code();
    }

    @Test
    public void bannerInterstitialVideoAndUnhandledTypesReportTheirEvents() throws JSONException {
        SDKWrapper sdk = SDKWrapper.getInstance();
        assertTrue(sdk.showNativeAd(ad(2, "banner")));
        Events.idle();
        FrameLayout root = PhoneUtils.getRootFrameLayout();
        // The banner is the last child added to the root layout.
        View banner = root.getChildAt(root.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        // Bottom gravity places the banner along the bottom edge of the screen.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        banner.performClick();
        // The click is reported as CLICKED and is followed by SUCCESS, in that order.
        assertEquals(Arrays.asList(code(ShowAdResultEnum.CLICKED), code(ShowAdResultEnum.SUCCESS)), results("banner"));
        assertTrue(sdk.showNativeAd(ad(5, "closeBanner")));
        Events.idle();
        // showType 5 hides the banner shown above.
        assertFalse(banner.isShown());

        assertTrue(sdk.showNativeAd(ad(1, "inter")));
        Events.idle();
        assertEquals(Arrays.asList(code(ShowAdResultEnum.SUCCESS), code(ShowAdResultEnum.CLOSED)), results("inter"));

        List<Integer> video = Arrays.asList(code(ShowAdResultEnum.VIDEO_START), code(ShowAdResultEnum.VIDEO_SUCCESS), code(ShowAdResultEnum.CLOSED));
        assertTrue(sdk.showNativeAd(ad(3, "video")));
        Events.idle();
        // A rewarded video reports its start, its reward and its close, in that order.
        assertEquals(video, results("video"));
        // The next video was loaded when this one closed.
        assertTrue(sdk.showNativeAd(ad(3, "nextVideo")));
        Events.idle();
        assertEquals(video, results("nextVideo"));

        assertTrue(sdk.showNativeAd(ad(4, "noShow")));
        // FAIL is checked without idling, so it is sent while showNativeAd is still running.
        assertEquals(Arrays.asList(code(ShowAdResultEnum.FAIL)), results("noShow"));
        // A request with another sdkType is not taken: showNativeAd returns false and no event is
        // sent.
        assertFalse(sdk.showNativeAd(new AdvertRequest("{\"sdkType\":324,\"showType\":1,\"eventName\":\"toutiao\"}")));
        Events.idle();
        assertTrue(Events.params("toutiao").isEmpty());
    }

    @Test
    public void aSecondInterstitialWhileOneIsOpenIsRefused() throws JSONException {
        GoogleSdk google = GoogleSdk.getInstance();
        AdvertRequest request = ad(1, "inter");
        assertTrue(google.showInterAd(request, new AdvertResponse(request)));
        // Runs only the first queued main-thread task, so the first interstitial is still open
        // when the second is asked for.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(google.showInterAd(request, new AdvertResponse(request)));
        Events.idle();
        // There is only one SUCCESS and CLOSED pair, so the refused request reported nothing.
        assertEquals(Arrays.asList(code(ShowAdResultEnum.SUCCESS), code(ShowAdResultEnum.CLOSED)), results("inter"));
    }

    @Test
    public void aFailedVideoReloadAfterAShowSendsNoEventAndAShowWithoutAVideoStartsALoad() throws Exception {
        // An ad unit id that the ad service rejects.
        Field unitId = GoogleSdk.class.getDeclaredField("mRewardAdId");
        unitId.setAccessible(true);
        // setAccessible lets the test write the field whatever its declared access; the reload
        // started after the video closes then fails.
        unitId.set(GoogleSdk.getInstance(), "");

        assertTrue(SDKWrapper.getInstance().showNativeAd(ad(3, "video")));
        Events.idle();
        assertEquals(1, Events.count("video onAdFailedToLoad"));
        // The closed video gets nothing more.
        assertEquals(Arrays.asList(code(ShowAdResultEnum.VIDEO_START), code(ShowAdResultEnum.VIDEO_SUCCESS),
                code(ShowAdResultEnum.CLOSED)), results("video"));

        AdvertRequest request = ad(3, "again");
        // With no video loaded, the show is refused and a new load is started, which fails as
        // well.
        assertFalse(GoogleSdk.getInstance().showVideoAd(request, new AdvertResponse(request)));
        Events.idle();
        assertEquals(2, Events.count("video onAdFailedToLoad"));
        // The failed loads add no event to the closed video.
        assertEquals(3, results("video").size());
    }

    @Test
    public void theFirstAppOpenAdShowsAtOnceAndTheNextOnTheNextForegroundStart() {
        // On launch one app-open ad was shown and a second one was loaded in its place.
        assertEquals(1, Events.count("AppOpen.onAdShowedFullScreenContent"));
        assertEquals(2, Events.count("AppOpen.onAppOpenAdLoaded"));

        device.controller().pause().stop();
        // A second passes in the background, and nothing is shown while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, Events.count("AppOpen.onAdShowedFullScreenContent"));
        device.controller().restart().start().resume();
        Events.idle();
        // Coming back to the foreground shows the ad that was loaded earlier.
        assertEquals(2, Events.count("AppOpen.onAdShowedFullScreenContent"));
    }
}
