package com.dralatix.core.networking;

import retrofit.RestAdapter;

/**
 * How much of each request and response the network managers' RestAdapters log; NONE until set.
 */
public class NetworkManagerLogLevel {
    /**
     * adapterFor reads this for every request, so a change applies to requests sent after it.
     */
    private RestAdapter.LogLevel mLogLevel = RestAdapter.LogLevel.NONE;

    public RestAdapter.LogLevel getLogLevel() {
        return mLogLevel;
    }

    public void setLogLevel(RestAdapter.LogLevel logLevel) {
        mLogLevel = logLevel;
    }
}
