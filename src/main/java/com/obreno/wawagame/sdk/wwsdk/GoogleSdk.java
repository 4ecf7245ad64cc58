/*
 * Bridges the game's charge and advert requests to Google Play Billing and Google Mobile Ads
 * through the AllSDKAdapter hooks, as a lazily created singleton. A charge saves the order id and
 * validation URL, in fields and in default SharedPreferences, queries the product and starts the
 * purchase flow. UpdateListener then consumes each purchased item and posts the signed purchase
 * data to the validation URL. It reports the result through curResponse and the SDK callback once
 * consumption finishes. Banner, interstitial and rewarded video ads are created or loaded on the
 * UI thread, each held in one field that also blocks or allows the next show. initMainActivity
 * must run before any charge or ad, because it sets mActivity, the billing manager and the ad unit
 * ids.
 */
package com.obreno.wawagame.sdk.wwsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.obreno.wawagame.config.AdvertConst;
import com.obreno.wawagame.config.ChargeConst;
import com.obreno.wawagame.data.BaseGameInfo;
import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.data.ChargeMenu;
import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.impl.AllSDKAdapter;
import com.obreno.wawagame.sdk.service.SDKCallback;
import com.obreno.wawagame.sdk.wwsdk.GoogleSdkLib.R;
import com.obreno.wawagame.sdk.wwsdk.billing.BillingManager;
import com.obreno.wawagame.utils.GameDataManager;
import com.obreno.wawagame.utils.HttpUtils;
import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PhoneUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every result is sent to the listener returned by the base class's getSDKCallback, and UI work
 * uses the activity it records.
 */
public class GoogleSdk extends AllSDKAdapter {
    private static final String TAG = GoogleSdk.class.getSimpleName() + "...";

    /**
     * Returns the one shared instance; the holder class is initialised only on the first call, and
     * JVM class initialisation makes that creation happen once even across threads.
     */
    public static GoogleSdk getInstance() {
        return GoogleSdk.SingletonClassInstance.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private GoogleSdk() {
        super();
        mActivity = null;
        mBillingManager = null;
    }

    private static class SingletonClassInstance {

        private static final GoogleSdk instance = new GoogleSdk();
    }


    /**
     * Static, so it stays referenced for the life of the process once initAppliaction creates it.
     */
    private static AppOpenManager appOpenManager;

    //
    private Activity mActivity = null;
    /**
     * Created in initMainActivity and null before that, which is why charge, onResume and
     * onDestroy check it.
     */
    private BillingManager mBillingManager = null;

    //callback
    public ChargeResponse curResponse;

    // Server address the Google purchase data is posted to
    final public String defaultPostUrl = "https://notify.example/google/notify_ww.jsp";
    /**
     * Static validation URL taken from the last charge's charge command; getPostUrl refills it
     * from preferences when it is blank or "unknown".
     */
    static public String validatePostUrl = "";
    /**
     * Order id of the purchase in progress: first the leading comma field of the order parameter,
     * later the id taken back out of the stored list in onPurchasesUpdated.
     */
    private String mOrderid = "";


    //Ad
    private AdView mBannerAdView = null;
    /**
     * Set after a load and until dismissal or a show failure; while it is set, showInterAd refuses
     * to start another interstitial.
     */
    private InterstitialAd mInterstitialAd = null;
    /**
     * Preloaded rewarded ad: showVideoAd shows only when this is set, and loadVideoAd loads only
     * when it is null.
     */
    private RewardedAd mRewardedAd = null;
    /**
     * Response of the video being shown, so a load failure can still report FAIL to it while it is
     * set; cleared when the video is dismissed.
     */
    private AdvertResponse mVideoResponse = null;

    /**
     * Ad unit ids read from string resources in initMainActivity; they are empty strings until
     * then.
     */
    private String mBannerAdId = "";
    private String mInterAdId = "";
    private String mRewardAdId = "";



    @Override
    public boolean initAppliaction(Application application) {
        super.initAppliaction(application);

        LogWawa.i(TAG+"initApplication");
        // Kept in the static field; this class itself does nothing more with it.
        appOpenManager = new AppOpenManager(application);

       return true;
    }

    @Override
    public boolean initMainActivity(Activity activity, Bundle savedInstanceState) {
        super.initMainActivity(activity, savedInstanceState);

        // Taken from the base class after super.initMainActivity has run, not from the parameter,
        // so every later UI call uses the activity the adapter recorded.
        mActivity = this.getActivity();

        //google pay
        final String base64_pbkey = activity.getString(R.string.google_base64_pbkey);
        // The public key from resources goes to BillingManager together with UpdateListener, which
        // receives the purchase and consumption events.
        mBillingManager = new BillingManager(mActivity, base64_pbkey, new UpdateListener());

        //google ad
        // Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                LogWawa.i(TAG + "Google Ad init ok");
                // Preloads the first rewarded video once the ads SDK is ready, so a later
                // showVideoAd can show it at once; loadVideoAd uses mRewardAdId, which is assigned
                // a few lines below.
                loadVideoAd();
            }
        });

        //google ad id
        mBannerAdId = activity.getString(R.string.google_banner_id);
        mInterAdId = activity.getString(R.string.google_inter_id);
        mRewardAdId = activity.getString(R.string.google_video_id);

        return true;
    }

    /**
     * Starts a one-item Google Play purchase: the product id is the menu data, the validation URL
     * is the charge command, and the order id is the first comma field of the order parameter. Any
     * result arrives later through the SDK callback; the return value is true in every case.
     */
    @Override
    public boolean charge(ChargeRequest request, final ChargeResponse response) {
        ChargeMenu menu = request.getChargeMenu();
        // Saved so UpdateListener can report the outcome after this call returns; a new charge
        // replaces the previous one.
        curResponse = response;
        final SDKCallback callback = getSDKCallback();

        LogWawa.i(TAG + "charge menuData: " + menu.getMenuData() + " name: " + menu.getName()
                + "moneyFen: " + menu.getActMoneyFen() + " chargeCmd: "
                + menu.getChargeCmd() + ", orderParam: " + menu.getOrderParam());

        validatePostUrl = menu.getChargeCmd();
        // Example: an order parameter of "123,abc" gives the order id "123"; with no comma the
        // whole string is used.
        mOrderid = menu.getOrderParam().split(",")[0];
        // Persisted as well as kept in the static field, so getPostUrl can restore it if the field
        // is blank when the purchase result arrives.
        setPostUrl(validatePostUrl);

        // A negative response code from BillingManager counts as not ready; zero or above lets the
        // product query go ahead.
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() >= 0) {
            SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    LogWawa.i(TAG + "onSkuDetailsResponse");

                    // A failed product query ends the charge at once with FAILED and a toast
                    // showing the billing code.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        String msg = "Unsuccessful query for type: inapp. Error code: "
                                + billingResult.getResponseCode();
                        LogWawa.e(TAG + msg);
                        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                        response.setResult(ChargeConst.ChargeResultEnum.FAILED);
                        callback.onChargeResponse(response);

                    } else if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            LogWawa.i(TAG + "Adding sku: " + skuDetails);
                            // The order id is added to the stored pending list before the flow
                            // starts, so onPurchasesUpdated can take it back out with getOrderid.
                            setOrderid(mOrderid);
                            // Opens the Play purchase screen; its outcome arrives in
                            // UpdateListener.onPurchasesUpdated.
                            mBillingManager.initiatePurchaseFlow(skuDetails);
                        }
                    } else {
                        // An OK result with no product details, such as for an unknown product id,
                        // also ends the charge with FAILED.
                        LogWawa.e(TAG + "no sku detail info!");
                        String msg = "no sku detail info, so we can not purchase";
                        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                        response.setResult(ChargeConst.ChargeResultEnum.FAILED);
                        callback.onChargeResponse(response);
                    }
                }
            };

            LogWawa.i(TAG + "Google pay prepared!");
            List<String> skuListG = new ArrayList<String>();
            // Exactly one product id is queried: the menu data.
            skuListG.add(menu.getMenuData());
            mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuListG, skuDetailsResponseListener);
        } else {
            // When billing is not ready only a toast appears; no result is sent through the
            // callback.
            LogWawa.i(TAG + "Google pay not prepared!");
            Toast.makeText(PhoneUtils.getActivity(), "Google pay not prepared!", Toast.LENGTH_LONG).show();
        }

        return true;
    }

    @Override
    public boolean showBannerAd(AdvertRequest request, final AdvertResponse response) {
        request.getTopType();
        request.getPosId();

        LogWawa.i(TAG + "showBannerAd");
        final SDKCallback callback = getSDKCallback();

        // All view work runs on the UI thread; a banner is built only when none exists, so calls
        // made while one is showing do nothing and still return true.
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAdView == null) {
                    FrameLayout layout = PhoneUtils.getRootFrameLayout();

                    mBannerAdView = new AdView(mActivity);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Full-width banner pinned to the bottom of the root frame layout, its height
                    // wrapping the ad.
                    params.gravity = Gravity.BOTTOM;
                    mBannerAdView.setLayoutParams(params);
                    layout.addView(mBannerAdView);

                    mBannerAdView.setAdSize(AdSize.SMART_BANNER);
                    mBannerAdView.setAdUnitId(mBannerAdId);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    mBannerAdView.loadAd(adRequest);
                    mBannerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            LogWawa.i(TAG + "showBannerAd onAdLoaded");
                        }

                        @Override
                        public void onAdOpened() {
                            LogWawa.i(TAG + "showBannerAd onAdOpened");
                            // SUCCESS is reported when the ad opens, not when it loads; a click
                            // reports CLICKED through the same callback.
                            response.setResult(AdvertConst.ShowAdResultEnum.SUCCESS);
                            callback.onShowNativeAdResponse(response);
                            // Code to be executed when an ad opens an overlay that
                            // covers the screen.
                        }

                        @Override
                        public void onAdClicked() {
                            // Code to be executed when the user clicks on an ad.
                            LogWawa.i(TAG + "showBannerAd onAdClicked");
                            response.setResult(AdvertConst.ShowAdResultEnum.CLICKED);
                            callback.onShowNativeAdResponse(response);
                        }

                        @Override
                        public void onAdClosed() {
                            LogWawa.i(TAG + "showBannerAd onAdClosed");
                            // Code to be executed when the user is about to return
                            // to the app after tapping on an ad.
                        }
                    });
                }
            }
        });

        return true;
    }

    @Override
    public boolean closeBannerAd(AdvertRequest request, AdvertResponse response) {
        LogWawa.i(TAG + "closeBannerAd");

        // Removal and destroy run on the UI thread; clearing the field lets the next showBannerAd
        // build a fresh banner.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAdView != null) {
                    PhoneUtils.getRootFrameLayout().removeView(mBannerAdView);
                    mBannerAdView.destroy();
                    mBannerAdView = null;
                }
            }
        });

        return true;
    }

    @Override
    public boolean showInterAd(final AdvertRequest request, final AdvertResponse response) {
        LogWawa.i(TAG + "showInterAd request = " + request);
        // Only one interstitial at a time: while the field is set the call returns false and
        // nothing is loaded.
        if (mInterstitialAd != null) {
            LogWawa.i(TAG + "showInterAd mInterstitialAd != null");
            return false;
        }

        request.getPosId();
        final SDKCallback callback = getSDKCallback();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                // Each call loads a new ad and shows it as soon as it arrives; unlike the rewarded
                // video there is no preloading.
                InterstitialAd.load(mActivity, mInterAdId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        LogWawa.i(TAG + "InterAd onAdLoaded");
                        // Stored so showInterAd turns down new requests while this one is on
                        // screen.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.show(mActivity);

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                LogWawa.i(TAG + "InterAd onAdDismissedFullScreenContent The ad was dismissed.");
                                // Clearing the field on dismissal or on a show failure is what
                                // allows the next interstitial.
                                mInterstitialAd = null;
                                response.setResult(AdvertConst.ShowAdResultEnum.CLOSED);
                                callback.onShowNativeAdResponse(response);
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                LogWawa.i(TAG + "InterAd onAdFailedToShowFullScreenContent The ad failed to show. adError = "+adError.toString());
                                mInterstitialAd = null;
                                response.setResult(AdvertConst.ShowAdResultEnum.FAIL);
                                callback.onShowNativeAdResponse(response);
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                LogWawa.i(TAG + "InterAd onAdShowedFullScreenContent The ad was shown.");
                                response.setResult(AdvertConst.ShowAdResultEnum.SUCCESS);
                                callback.onShowNativeAdResponse(response);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        LogWawa.i(TAG + "InterAd onAdFailedToLoad error = "+error);

                        // A load failure reports FAIL; the field stays null, so a later call can
                        // try loading again.
                        mInterstitialAd = null;
                        response.setResult(AdvertConst.ShowAdResultEnum.FAIL);
                        callback.onShowNativeAdResponse(response);
                    }
                });
            }
        });

        return true;
    }

    @Override
    public boolean showVideoAd(AdvertRequest request, final AdvertResponse response) {
        LogWawa.i(TAG + "showVideoAd request = " + request);

        // The video must already be preloaded; if it is not, a load is started and false tells the
        // caller nothing will show now, with no callback for this request.
        if (mRewardedAd == null) {
            loadVideoAd();
            return false;
        }

        // Remembered so loadVideoAd's failure path can report FAIL to this caller while the video
        // is current.
        mVideoResponse = response;
        final SDKCallback callback = getSDKCallback();

        // For a normal view the callback receives VIDEO_START when shown, VIDEO_SUCCESS when the
        // reward is earned, then CLOSED on dismissal; a failure to show reports FAIL instead.
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                LogWawa.i(TAG + "video onAdShowedFullScreenContent");
                response.setResult(AdvertConst.ShowAdResultEnum.VIDEO_START);
                callback.onShowNativeAdResponse(response);
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                LogWawa.i(TAG + "video onAdFailedToShowFullScreenContent adError = " + adError.toString());
                // The ad is dropped after a show failure; the next showVideoAd finds it null and
                // starts a fresh load.
                mRewardedAd = null;
                response.setResult(AdvertConst.ShowAdResultEnum.FAIL);
                callback.onShowNativeAdResponse(response);
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                LogWawa.i(TAG + "video onAdDismissedFullScreenContent");
                mRewardedAd = null;
                mVideoResponse = null;
                response.setResult(AdvertConst.ShowAdResultEnum.CLOSED);
                callback.onShowNativeAdResponse(response);

                // Preloads the next video right after this one closes, now that the field is null,
                // so the following request can show at once.
                loadVideoAd();
            }
        });

        mRewardedAd.show(mActivity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Handle the reward.
                LogWawa.i(TAG + "video The user earned the reward.");

                response.setResult(AdvertConst.ShowAdResultEnum.VIDEO_SUCCESS);
                callback.onShowNativeAdResponse(response);
            }
        });

        return true;
    }

    /**
     * Starts loading a rewarded ad on the UI thread unless one is already held; on success it only
     * stores the ad, so showing is always a separate showVideoAd call.
     */
    private void loadVideoAd() {
        //google Video ad
        LogWawa.i(TAG + "loadVideoAd mRewardAdId=" + mRewardAdId);
        if (mRewardedAd != null) {
            LogWawa.i(TAG + "showVideoAd mRewardedAd != null");
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Use an activity context to get the rewarded video instance.
                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(mActivity, mRewardAdId, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        adError.getDomain();
                        adError.getCode();
                        adError.getMessage();
                        adError.getResponseInfo();
                        adError.getCause();

                        LogWawa.i(TAG + "video onAdFailedToLoad error = " + adError);

                        // The field stays null, so the next showVideoAd retries the load; a
                        // current video response, if any, is told FAIL.
                        mRewardedAd = null;
                        if (mVideoResponse != null) {
                            mVideoResponse.setResult(AdvertConst.ShowAdResultEnum.FAIL);
                            getSDKCallback().onShowNativeAdResponse(mVideoResponse);
                        }
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        LogWawa.i(TAG + "video onAdLoaded");
                        // Only stored; nothing is shown until showVideoAd is called.
                        mRewardedAd = rewardedAd;
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Purchases are queried again on each resume, but only when the billing client reports OK.
        if (mBillingManager != null
                && mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK) {
            mBillingManager.queryPurchases();
        }
    }

    @Override
    public void onDestroy() {
        LogWawa.i(TAG + "Destroying BillingManager.");

        // Destroyed before the base class's own onDestroy runs.
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Written with commit, which saves synchronously, under the key that getPostUrl reads back.
     */
    public void setPostUrl(String postUrl) {
        LogWawa.i(TAG + "setPostUrl postUrl = " + postUrl);
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit().putString("Key_ValidatePostUrl", postUrl).commit();
    }

    /**
     * Returns nothing; it updates the static validatePostUrl instead. When that is null, blank or
     * "unknown" in any case, it is replaced by the stored URL, or by defaultPostUrl when none was
     * stored. Example: if no charge has set the field in this process, it is still "" and the URL
     * saved by the last charge is used.
     */
    public void getPostUrl() {
        LogWawa.i(TAG + "PhoneTool getPostUrl1 validatePostUrl = " + validatePostUrl);

        if (validatePostUrl == null
                || validatePostUrl.trim().length() < 1
                || validatePostUrl.trim() == ""
                || validatePostUrl.toLowerCase().equals("unknown")) {
            String postUrl = PreferenceManager.getDefaultSharedPreferences(mActivity).getString("Key_ValidatePostUrl", defaultPostUrl);

            LogWawa.i(TAG + "PhoneTool getPostUrl postUrl = " + postUrl);
            validatePostUrl = postUrl;
        }

        LogWawa.i(TAG + "PhoneTool getPostUrl2 validatePostUrl = " + validatePostUrl);
    }

    /**
     * Appends the id to the comma-separated pending list in preferences. Example: stored "A1" plus
     * "B2" becomes "A1,B2"; an empty stored value, or one of a single character, is replaced by
     * the new id alone.
     */
    public void setOrderid(String orderid) {
        String orderidStr;

        SharedPreferences pren = PreferenceManager.getDefaultSharedPreferences(mActivity);
        String olcOrderidStr = pren.getString("Key_ValidateOrderid", "");

        if (olcOrderidStr.length() > 1) {
            orderidStr = olcOrderidStr + "," + orderid;
        } else {
            orderidStr = orderid;
        }

        pren.edit().putString("Key_ValidateOrderid", orderidStr).commit();
        LogWawa.i(TAG + "setOrderid orderidStr = " + orderidStr);
    }

    /**
     * Removes one id from the stored pending list and returns it. Example: stored "A,B,C" with
     * orderid "B" stores "A,C" and returns "B". With a null or blank orderid the first stored id
     * is taken: "A,B" stores "B" and returns "A". If the id is not stored, every id is kept and
     * the argument comes back unchanged.
     */
    public String getOrderid(String orderid) {
        String id = "";
        SharedPreferences pren = PreferenceManager.getDefaultSharedPreferences(mActivity);
        String olcOrderidStr = pren.getString("Key_ValidateOrderid", "");
        LogWawa.i(TAG + "getOrderid olcOrderidStr = " + olcOrderidStr);

        // Keep every stored id except the requested one
        String[] ids = olcOrderidStr.split(",");
        for (int i = 0; i < ids.length; i++) {
            if (orderid != null
                    && orderid.trim().length() >= 1
                    && !orderid.equals(ids[i])) {
                if (id.trim().length() < 1) {
                    id = ids[i];
                } else {
                    id = id + "," + ids[i];
                }
            } else {
                // Reached for the matching id, and for the first id when no usable orderid was
                // given; later ids are then compared against it.
                orderid = ids[i];
            }
        }

        // The rebuilt list replaces the stored one even when nothing was removed.
        pren.edit().putString("Key_ValidateOrderid", id).commit();
        LogWawa.i(TAG + "getOrderid newOrderidStr = " + id + ",orderid = " + orderid);
        return orderid;
    }

    // Google Billing Handles reponses to purchase requests and purchase flow lifecycle events.
    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        /**
         * Setup completion is only logged; charge checks readiness through the response code
         * instead.
         */
        @Override
        public void onBillingClientSetupFinished() {
            LogWawa.i(TAG + "onBillingClientSetupFinished" );
        }

        @Override
        public void onConsumeFinished(BillingResult result, String token) {
            LogWawa.i(TAG + "Consumption finished. Purchase token: " + token + ", result: " + result);
            // Consumption is where a charge counts as done: OK reports SUCESS to the saved charge
            // response, anything else FAILED; without a saved response or callback only a toast
            // appears.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogWawa.i(TAG + "Consumption successful. Provisioning.");
                SDKCallback callback = getSDKCallback();

                if (curResponse != null && callback != null) {
                    curResponse.setResult(ChargeConst.ChargeResultEnum.SUCESS);

                    callback.onChargeResponse(curResponse);
                } else {
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                LogWawa.i(TAG + "Consumption fail. Provisioning.");
                SDKCallback callback = getSDKCallback();

                if (curResponse != null && callback != null) {
                    curResponse.setResult(ChargeConst.ChargeResultEnum.FAILED);

                    callback.onChargeResponse(curResponse);
                } else {
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                // Language code sent as lang. Example: any English locale gives 3 whatever the
                // country; zh with country TW gives 4, with HK gives 2, and anything else gives 1.
                String local = Locale.getDefault().getLanguage();
                int zoneId;

                // lang: 1 default, 2 HK, 3 English, 4 TW
                if (local.equals("en") || local.equals("EN")) {
                    zoneId = 3;
                } else {
                    local = Locale.getDefault().getCountry();
                    if (local.equals("HK") || local.equals("hk")) {
                        zoneId = 2;
                    } else if (local.equals("TW") || local.equals("tw")) {
                        zoneId = 4;
                    } else {
                        zoneId = 1;
                    }
                }

                // Supplies the user id for the payload and the version, hall, game, op and sp
                // fields of the post.
                BaseGameInfo baseGameInfo = GameDataManager.getInstance().getBaseGameInfo();

                for (Purchase purchase : purchases) {
                    LogWawa.i(TAG + "onPurchasesUpdated " + purchase);

                    // Purchases in any other state, such as pending, are skipped without a
                    // callback.
                    if (Purchase.PurchaseState.PURCHASED == purchase.getPurchaseState()) {
                        // Takes the pending order id out of preferences; mOrderid now holds the
                        // matched id or, if it was blank, the oldest stored one.
                        mOrderid = getOrderid(mOrderid);

                        // Example: user 42 with order 123 gives the payload "42_123", which goes
                        // both with the consume request and to the server.
                        String payload = baseGameInfo.getUserId()+"_"+mOrderid;//google developPayload
                        String consumeToken = purchase.getPurchaseToken();

                        // The validation post is sent only when BillingManager accepts the consume
                        // request; the charge result itself comes later from onConsumeFinished.
                        if (mBillingManager.consumeAsync(consumeToken, payload)) {
                            try {
                                // The original purchase JSON and its signature are URL-encoded
                                // because they are appended as form parameters.
                                String paydata = "&paydata=" + URLEncoder.encode(purchase.getOriginalJson(), "utf-8");
                                String signature = "&signature=" + URLEncoder.encode(purchase.getSignature(), "utf-8");
                                payload = "&developerPayload=" + payload;

                                // post the purchase to the validation server
                                String param = "apiver=3.0&clientver=" + baseGameInfo.getGameVersion()
                                        + "&hallid=" + baseGameInfo.getHallId()
                                        + "&gameid=" + baseGameInfo.getGameId()
                                        + "&lang=" + zoneId
                                        + "&op=" + baseGameInfo.getOp()
                                        + "&sp=" + baseGameInfo.getSp()
                                        + "&resend=" + 0
                                        + paydata + signature + payload;

                                LogWawa.i(TAG + "onPurchasesUpdated postStr " + param);
                                // Restores the validation URL from preferences if the static field
                                // is blank, just before posting to it.
                                getPostUrl();
                                HttpUtils.httpRequest(validatePostUrl, param, null);
                            } catch (Exception e) {
                                // Encoding or posting errors are only printed; the consume already
                                // started still decides what the game is told.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (BillingClient.BillingResponseCode.USER_CANCELED == responseCode) {
                // Handle an error caused by a user cancelling the purchase flow.
                LogWawa.i(TAG + "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                Toast.makeText(mActivity,"cancel purchase", Toast.LENGTH_LONG).show();

                SDKCallback callback = getSDKCallback();
                if (curResponse != null && callback != null) {
                    curResponse.setResult(ChargeConst.ChargeResultEnum.FAILED);

                    callback.onChargeResponse(curResponse);
                } else {
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                // Drops the cancelled order id from the stored pending list; the returned id is
                // not needed.
                getOrderid(mOrderid);
            } else {
                LogWawa.w(TAG + "onPurchasesUpdated() got unknown resultCode: " + responseCode
                        + "got debug message: "+billingResult.getDebugMessage());
                // Unknown codes end the charge with FAILED like a cancel, with the code shown to
                // the player.
                String msg = "some error occur(code:"+responseCode+"), please try again";
                Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();

                SDKCallback callback = getSDKCallback();
                if (curResponse != null && callback != null) {
                    curResponse.setResult(ChargeConst.ChargeResultEnum.FAILED);

                    callback.onChargeResponse(curResponse);
                } else {
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                // As with a cancel, the order id is removed from the pending list.
                getOrderid(mOrderid);
            }
        }
    }
}
