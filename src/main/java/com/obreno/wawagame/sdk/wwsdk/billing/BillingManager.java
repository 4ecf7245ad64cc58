/*
 * Wraps a Play Billing client for one Activity: the constructor connects, tells the listener that
 * setup finished and then loads the in-app purchases already owned. Every request (product
 * details, purchase flow, consume, purchase query) goes through executeServiceRequest. That method
 * runs the request at once when connected, or reconnects first and runs it only if the connection
 * succeeds. Results from the purchase flow and from the owned-purchases query both arrive in
 * onPurchasesUpdated. It keeps only signature-verified purchases in a shared list before passing
 * that list on. Consume results reach the same listener, keyed by token.
 */
package com.obreno.wawagame.sdk.wwsdk.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obreno.wawagame.utils.LogWawa;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to it
 * through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager...";
    /** A reference to BillingClient **/
    private final BillingClient mBillingClient;
    /** True if billing service is connected now. */
    private boolean mIsServiceConnected;
    /**
     * Last setup response code; stays -1 until the first onBillingSetupFinished, and is written
     * only after the success callback has run.
     */
    private int mBillingClientResponseCode = -1;
    private final BillingUpdatesListener mBillingUpdatesListener;

    /**
     * Tokens already handed to consumeAsync; the set is created lazily on first use and entries
     * are only ever added, so each token is consumed at most once per manager instance.
     */
    private Set<String> mTokensToBeConsumed;

    private final Activity mActivity;
    /**
     * Rebuilt on every purchases update; this same list object is handed to the listener, so its
     * contents change on the next update.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();

    /**
     * Must be set through the constructor before any OK purchase update arrives, because
     * verifyValidSignature throws while it is empty.
     */
    private String BASE_64_ENCODED_PUBLIC_KEY = "";

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
        void onConsumeFinished(BillingResult result, String token);
        void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
    }

    /**
     * Listener for the Billing client state to become connected
     */
    public interface ServiceConnectedListener {
        void onServiceConnected(int resultCode);
    }

    public BillingManager(Activity activity,String base64EncodedPublicKey, final BillingUpdatesListener updatesListener) {
        LogWawa.i(TAG+"Creating Billing client.");
        mActivity = activity;
        BASE_64_ENCODED_PUBLIC_KEY = base64EncodedPublicKey;
        mBillingUpdatesListener = updatesListener;

        // Pending purchases must be enabled for one-time products when building the client.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        // Registers this object as the PurchasesUpdatedListener, so results of launchBillingFlow
        // come back through onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).enablePendingPurchases(pendingPurchasesParams).build();

        LogWawa.i(TAG+"Starting setup.");

        // The callback runs only when setup returns OK; on any other code the listener's
        // onBillingClientSetupFinished is never called and no inventory query happens.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // Notifying the listener that billing client is ready
                mBillingUpdatesListener.onBillingClientSetupFinished();
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                LogWawa.i(TAG+"Setup successful. Querying inventory.");
                queryPurchases();
            }
        });
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cleared first so that a non-OK result reports an empty list instead of the previous
        // purchases.
        mPurchases.clear();
        int responseCode = result.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // handlePurchase drops purchases whose signature fails, so the forwarded list can be
            // shorter; e.g. 3 purchases with one bad signature forward 2.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
        // Called for every response code, including errors and cancellation, so the listener must
        // check result before trusting the list.
        mBillingUpdatesListener.onPurchasesUpdated(result, mPurchases);
    }

    /**
     * Start a purchase flow
     */
    public void initiatePurchaseFlow(SkuDetails skuDetails) {

        // When disconnected, the flow launches only after a successful reconnection; a failed
        // reconnection drops it and shows just a toast.
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                mBillingClient.launchBillingFlow(mActivity, purchaseParams);
            }
        });
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * Clean up the billing service/library
     */
    public void destroy() {
        LogWawa.i(TAG+"Destroying the manager.");
        // Only a ready connection is ended; a client that never connected is left alone.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
    }


    /**
     * Asynchronous wrapper for sku details query. Will connect to the Play Store if needed.
     */
    public void querySkuDetailsAsync(final String skuType, final List<String> skuList, final SkuDetailsResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(skuType);
                if (mBillingClient != null) {
                    mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                            // Result and list are forwarded unchanged to the caller's listener.
                            listener.onSkuDetailsResponse(result, skuDetailsList);
                        }
                    });
                }
            }
        });
    }

    /**
     * Consumes the purchase with the given token. Returns false if the token was already
     * scheduled to be consumed.
     */
    public boolean consumeAsync(final String purchaseToken, final String developerPayload) {
        // On the very first call the set is new, so no duplicate check is needed.
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            LogWawa.i(TAG+"Token was already scheduled to be consumed - skipping...");
            return false;
        }
        // Recorded before the request runs, so a repeat call with the same token returns false
        // even if the first consume failed or is still waiting for a connection.
        mTokensToBeConsumed.add(purchaseToken);

        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String token) {
                mBillingUpdatesListener.onConsumeFinished(result, token);
            }
        };

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                // developerPayload is only logged; the ConsumeParams carry just the token.
                LogWawa.i(TAG+"consumeRequest token: " + purchaseToken + " developerPayload: " + developerPayload);
                // Success or failure, the result reaches the listener's onConsumeFinished together
                // with the token.
                mBillingClient.consumeAsync(consumeParams, onConsumeListener);
            }
        });
        return true;
    }

    /**
     * Returns the value Billing client response code or -1 if the
     * client connection response was not received yet.
     */
    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    /**
     * Handles the purchase
     * <p>Note: Notice that for each purchase, we check if signature is valid on the client.
     * See {@link Security#verifyPurchase(String, String, String)}
     * </p>
     * @param purchase Purchase to be handled
     */
    private void handlePurchase(Purchase purchase) {
        // Checks the original JSON against its signature with the stored public key; failures are
        // logged and left out of mPurchases.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            LogWawa.i(TAG+"Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }

        LogWawa.i(TAG+"Got a verified purchase: " + purchase);

        mPurchases.add(purchase);
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    public void queryPurchases() {
        executeServiceRequest(() -> {
            long time = System.currentTimeMillis();
            if (mBillingClient != null) {
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
                // Results go through onPurchasesUpdated, so owned purchases pass the same
                // verification and listener path as new ones.
                mBillingClient.queryPurchasesAsync(params, this::onPurchasesUpdated);
                // Measures only the time to issue the asynchronous call, not the time until
                // results arrive.
                LogWawa.i(TAG+"Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
            }
        });
    }

    public void startServiceConnection(Runnable executeOnSuccess) {
        // Captured for the toasts shown from the connection callbacks.
        Activity curActivity = mActivity;
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogWawa.i(TAG+"startConnection onBillingSetupFinished. responseCode: "+billingResult.getResponseCode());
                // Only OK marks the service connected and runs the waiting request; any other code
                // shows a toast and the request is dropped.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }else{
                    Toast.makeText(curActivity,"Google pay is not prepared!",Toast.LENGTH_LONG).show();
                }
                // Set after executeOnSuccess has run, so code inside that callback still sees the
                // previous value, initially -1.
                mBillingClientResponseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogWawa.i(TAG+"startConnection onBillingServiceDisconnected. Google pay is not prepared!");
                Toast.makeText(curActivity,"Google pay is not prepared!",Toast.LENGTH_LONG).show();
                // Cleared so that the next executeServiceRequest reconnects before running its
                // request.
                mIsServiceConnected = false;
            }
        });
    }

    private void executeServiceRequest(Runnable runnable) {
        // Each request made while disconnected starts its own connection attempt.
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service is not connected, reconnect and run the request on success.
            startServiceConnection(runnable);
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // The public key must have been provided to the constructor
        if (BASE_64_ENCODED_PUBLIC_KEY.isEmpty()) {
            throw new RuntimeException("Please update your app's public key at: " + "BASE_64_ENCODED_PUBLIC_KEY");
        }

        // Delegates the check to Security.verifyPurchase with the key, the signed JSON and the
        // signature.
        return Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
    }
}
