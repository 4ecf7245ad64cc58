/*
 * Checks the purchase verification that Google charging depends on. One test builds a
 * BillingManager with the key from the app's resources, queries a sku, then feeds it a paid
 * purchase and expects a refusal that names the public key and no purchase reaching the listener.
 * The other calls Security.verifyPurchase directly with a real RSA key taken from the JDK trust
 * store and with malformed inputs, and expects false in every case.
 */
package com.obreno.wawagame.sdk.wwsdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obreno.wawagame.sdk.wwsdk.GoogleSdkLib.R;
import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The purchase check that J10 rests on: no purchase passes while the app has no Play key.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * A purchase JSON with purchaseState 0, for the sku that the test queries.
     */
    private static final String PAID = "{\"orderId\":\"GPA.1\",\"productId\":\"gold_60\",\"purchaseState\":0,\"purchaseToken\":\"token-1\"}";

    /**
     * Listener that keeps every purchase BillingManager passes on, so a test can see that none got
     * through.
     */
    private static class Updates implements BillingManager.BillingUpdatesListener {
        final List<Purchase> received = new ArrayList<>();

        @Override
        public void onBillingClientSetupFinished() {
        }

        @Override
        public void onConsumeFinished(BillingResult result, String token) {
        }

        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            received.addAll(purchases);
        }
    }

    @Test
    public void aPaidPurchaseIsRefusedWhileTheAppHasNoKey() throws Exception {
        Activity game = new Device().launchAndFollow();
        Updates updates = new Updates();
        // The key is read from the app's own string resource.
        BillingManager manager = new BillingManager(game, game.getString(R.string.google_base64_pbkey), updates);
        BillingResult[] storeAnswer = new BillingResult[1];
        // The lambda stores the store's result in an array slot, because it cannot assign a local
        // variable.
        manager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, Collections.singletonList("gold_60"),
                (result, details) -> storeAnswer[0] = result);
        Events.idle();
        assertEquals(BillingClient.BillingResponseCode.OK, storeAnswer[0].getResponseCode());

        // The store (played by this test alone) answers paid, with some signature.
        try {
            // Feeds the purchase as if the store had reported it, with the OK result from the
            // query.
            manager.onPurchasesUpdated(storeAnswer[0], Collections.singletonList(new Purchase(PAID, "c2lnbmF0dXJl")));
            fail("a purchase passed without the app's key");
        } catch (RuntimeException expected) {
            // The refusal must come from the missing key and not from some other error.
            assertTrue(expected.getMessage().contains("public key"));
        }
        assertTrue(updates.received.isEmpty());
    }

    @Test
    public void verifyPurchaseRefusesBadInputAndASignatureThatDoesNotMatch() throws Exception {
        // A real RSA key, so the failure on the next line comes from the signature and not from
        // the key.
        String key = Base64.encodeToString(someonesPublicKey().getEncoded(), Base64.NO_WRAP);
        String signature = Base64.encodeToString(new byte[256], Base64.NO_WRAP);
        // A signature made of zero bytes does not match the purchase.
        assertFalse(Security.verifyPurchase(key, PAID, signature));
        // An empty key, an empty signature, another key string and a signature outside the Base64
        // alphabet are each refused with false rather than with an exception.
        assertFalse(Security.verifyPurchase("", PAID, signature));
        assertFalse(Security.verifyPurchase(key, PAID, ""));
        assertFalse(Security.verifyPurchase("bm90IGEga2V5", PAID, signature));
        assertFalse(Security.verifyPurchase(key, PAID, "%%%"));
    }

    /**
     * An RSA public key whose private key nobody here has: a CA's, from the JDK's trust store.
     */
    private static PublicKey someonesPublicKey() throws Exception {
        // Loads the JDK's cacerts file; a null password loads it without checking its integrity.
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            store.load(in, null);
        }
        for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements(); ) {
            Certificate certificate = store.getCertificate(aliases.nextElement());
            // Certificates with other key types are skipped, and the first RSA one is used.
            if (certificate != null && "RSA".equals(certificate.getPublicKey().getAlgorithm())) {
                return certificate.getPublicKey();
            }
        }
        // Fails setup loudly if the trust store holds no RSA certificate.
        throw new IllegalStateException("no RSA certificate in the JDK's trust store");
    }
}
