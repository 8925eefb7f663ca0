package com.dralatix.webservice;

import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.CachedRequestBundle;

import java.util.ArrayList;

/**
 * The web service cache of one event: requests that could not reach the server, kept until they
 * are sent or have used up their attempts.
 */
public interface WebserviceCacheManagerInterface {

    /**
     * Keeps the request and starts sending out the cache.
     *
     * @return the stored request's id
     */
    long cacheRequest(CachedRequestBundle request);

    /**
     * The requests of the event appId, oldest first.
     */
    ArrayList<CachedRequestBundle> getCachedRequests(String appId);

    /**
     * Removes one stored request, whichever event it belongs to. An unknown id changes nothing.
     */
    void deleteCache(long id);

    /**
     * Counts one more failed attempt to send the request id.
     *
     * @return true while the request has attempts left
     */
    boolean increaseAttemptCount(long id);

    /**
     * Drops every request of the event.
     */
    void clearCache();

    /**
     * Starts the cache worker sending out the event's requests, when there are any.
     */
    void sendCachedRequests();

    CacheNetworkHelper getCacheNetworkHelper();
}
