package com.obreno.wawagame.sdk.wwsdk.billing;

import android.text.TextUtils;
import android.util.Base64;

import com.obreno.wawagame.utils.LogWawa;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a Play purchase on the client: signedData must carry a valid SHA1withRSA signature made
 * with the private key that belongs to the app's base64 X.509 public key.
 */
public class Security {

    private static final String TAG = "Security...";

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            LogWawa.w(TAG + "Purchase verification failed: missing data.");
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // A key or signature that does not decode counts as a failed check.
            LogWawa.w(TAG + "Purchase verification failed: " + e);
            return false;
        }
    }
}
