package com.dralatix.quickstart.configuration;

import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends what the app held back for later (such as an analytics session or a request kept in the
 * web service cache) to the event server, straight away and without caching it again.
 */
public interface CacheNetworkHelper {

    /**
     * Sends one analytics session of the event appId to analyticsUrl, blocking until the server
     * has taken it.
     */
    void sendAnalyticsSession(String appId, String analyticsUrl, JSONObject session) throws NetworkManagerException;

    /**
     * Sends the cached REST request id to url followed by componentUrl, blocking until the
     * server answers.
     *
     * @param cachedParams the request's body, or null
     * @param parameters   query parameters, or null
     * @return true when the server took it
     */
    boolean sendCachedRESTRequest(long id, String callbackKey, String appId, String url, String componentUrl,
                                  NetworkManagerInterface.RESTMethod method, String cachedParams,
                                  Map<String, String> headers, Map<String, String> parameters);

    /**
     * Sends the cached RPC call id to url with the HTTP method methodType, blocking until the
     * server answers.
     *
     * @return true when the server took it
     * @throws NetworkManagerException when it could not be sent or the server answered an error
     */
    boolean sendCacheSynchronous(long id, String callbackKey, String appId, String url, String method,
                                 String methodType, JSONArray arguments, Map<String, String> headers)
            throws NetworkManagerException;
}
