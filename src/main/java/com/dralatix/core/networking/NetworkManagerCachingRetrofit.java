package com.dralatix.core.networking;

import android.content.Context;

import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.CachedRequestBundle;
import com.dralatix.webservice.WebserviceCacheManagerInterface;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit.client.Client;

/**
 * The network manager the event's helpers are given (NetworkModule binds NetworkManagerInterface
 * to it). An RPC call whose context requires caching and that can't reach the server is kept in
 * the web service cache; each call the server answers has the cache send out what it holds. The
 * plain NetworkManagerRetrofit beneath it is what the web service cache sends its stored requests
 * back out through.
 */
public class NetworkManagerCachingRetrofit extends NetworkManagerRetrofit {
    /**
     * Keeps the requests that could not reach the server and sends them out again.
     */
    private final WebserviceCacheManagerInterface mCacheManager;

    @Inject
    public NetworkManagerCachingRetrofit(Context context, Client client, NetworkManagerLogLevel logLevel,
                                         NetworkTrustedDomainManager trustedDomainManager,
                                         WebserviceCacheManagerInterface cacheManager) {
        super(context, client, logLevel, trustedDomainManager);
        mCacheManager = cacheManager;
    }

    @Override
    protected void onRPCSent(NetworkContext context) {
        // Runs after every RPC the server answered, whatever its context, so stored requests go
        // out once the server is reachable again.
        mCacheManager.sendCachedRequests();
    }

    @Override
    protected void onRPCFailed(String url, NetworkContext context, QPJsonRequestBody requestBody,
                               Map<String, String> headers, NetworkManagerException e) {
        // Only connection failures are kept. An HTTP error or an error answer would fail the same
        // way when sent again.
        if (context.cacheRequired && e.isConnectionError()) {
            // Stored as a POST of the params' JSON text. The headers, including the session they
            // held at failure time, are copied into a new map (an empty one for null), so later
            // changes to the caller's map do not reach the stored request.
            mCacheManager.cacheRequest(new CachedRequestBundle(0, context.getAppId(), url, null,
                    requestBody.getMethodName(), RESTMethod.POST.name(), requestBody.getParams().toString(),
                    headers == null ? new HashMap<String, String>() : new HashMap<>(headers),
                    new HashMap<String, String>(), context.callbackKey, false));
        }
    }
}
