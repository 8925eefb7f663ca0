package com.dralatix.core.networking;

import android.util.Base64;

import com.dralatix.qmactivity.QMWebFragment;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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
        // SHA-256 gives 32 bytes. Only the first 16 are kept, a 128-bit key, whatever the key's
        // length.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, algorithm));
        // A null user agent goes in as the text "null". The millisecond time makes each header
        // differ, even for the same app and agent.
        String text = appId + "|" + mUserAgent + "|" + System.currentTimeMillis();
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 on one line, as an HTTP header value must be.
        return algorithm + " " + Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * A client for the event's own requests (its images): a request to one of the event's trusted
     * domains carries the event's authentication headers, one to any other host none.
     */
    public static OkHttpClient createClient(final QMQuickEvent quickEvent) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                // Headers are looked up from each request's own URL. header() replaces a
                // same-named header the request already has.
                for (Map.Entry<String, String> header : QMWebFragment.getAuthHeaders(quickEvent, chain.request().urlString()).entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
                return chain.proceed(request.build());
            }
        });
        return client;
    }
}
