package com.dralatix.quickstart.configuration;

import com.dralatix.core.networking.NetworkManagerException;

import org.json.JSONObject;

/**
 * Sends what the app held back for later (such as an analytics session) to the event server,
 * straight away and without caching it again.
 */
public interface CacheNetworkHelper {

    /**
     * Sends one analytics session of the event appId to analyticsUrl, blocking until the server
     * has taken it.
     */
    void sendAnalyticsSession(String appId, String analyticsUrl, JSONObject session) throws NetworkManagerException;
}
