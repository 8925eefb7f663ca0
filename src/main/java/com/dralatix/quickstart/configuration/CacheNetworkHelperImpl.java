package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerRetrofit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CacheNetworkHelper over the plain (non-caching) Retrofit network manager.
 */
public class CacheNetworkHelperImpl implements CacheNetworkHelper {
    /**
     * The event server's RPC taking an analytics session; its params are the app id and the
     * session.
     */
    static final String SUBMIT_ANALYTICS_SESSION_RPC_METHOD_NAME = "submitAnalyticsSession";

    private final Context mContext;
    private final NetworkManagerRetrofit mNetworkManager;

    public CacheNetworkHelperImpl(Context context, NetworkManagerRetrofit networkManager) {
        mContext = context;
        mNetworkManager = networkManager;
    }

    @Override
    public void sendAnalyticsSession(String appId, String analyticsUrl, JSONObject session) throws NetworkManagerException {
        JSONArray params = new JSONArray();
        params.put(appId);
        params.put(session);
        mNetworkManager.callRPCMethodNameSynchronous(analyticsUrl, SUBMIT_ANALYTICS_SESSION_RPC_METHOD_NAME, params, null);
    }
}
