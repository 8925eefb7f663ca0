package com.dralatix.core.networking;

import android.content.Context;

import javax.inject.Inject;

import retrofit.client.Client;

/**
 * The network manager the event's helpers are given (NetworkModule binds NetworkManagerInterface
 * to it). The plain NetworkManagerRetrofit beneath it is what the web service cache sends its
 * stored requests back out through.
 */
public class NetworkManagerCachingRetrofit extends NetworkManagerRetrofit {

    @Inject
    public NetworkManagerCachingRetrofit(Context context, Client client, NetworkManagerLogLevel logLevel,
                                         NetworkTrustedDomainManager trustedDomainManager) {
        super(context, client, logLevel, trustedDomainManager);
    }
}
