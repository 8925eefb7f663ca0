package com.dralatix.core.networking;

/**
 * What a request is made for: the event it belongs to and, for a request that may wait, whether
 * it is kept in the web service cache when the server can't be reached and which broadcast tells
 * of its later sending.
 */
public class NetworkContext {
    /**
     * The action of the broadcast sent when a cached copy of the request has been sent or given
     * up; empty for none.
     */
    public String callbackKey;
    /**
     * True to keep the request in the web service cache when the server can't be reached.
     */
    public boolean cacheRequired;
    public String locale;
    public String attendeeId;
    /**
     * The event's app id. A request kept in the web service cache is stored under it.
     */
    private String mAppId;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }
}
