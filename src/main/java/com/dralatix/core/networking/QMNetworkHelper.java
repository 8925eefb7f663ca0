package com.dralatix.core.networking;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the Authorization header that the app sends with its requests to the event's trusted web
 * domains.
 */
public class QMNetworkHelper {

    private String mUserAgent;

    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
    }

    /**
     * The algorithm's name and, in Base64, the app id, the user agent and the time in milliseconds
     * (joined by "|") encrypted by the algorithm with a key made from the first 16 bytes of the
     * key's SHA-256 digest.
     */
    public String getAuthenticationHeader(String appId, String key, String algorithm) throws GeneralSecurityException {
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, algorithm));
        String text = appId + "|" + mUserAgent + "|" + System.currentTimeMillis();
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return algorithm + " " + Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
