/*
 * Sends held-back work through the Retrofit manager's synchronous calls, each blocking until the
 * server answers. An analytics session goes as an RPC with the app id and session as params. A
 * cached REST request goes to the url joined with its component path, and a cached RPC call goes
 * with the HTTP method named by methodType. Only the REST path catches NetworkManagerException,
 * logging it and returning false; the other two let it reach the caller.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.NetworkManagerRetrofit;
import com.dralatix.core.tools.log.QL;

import java.util.Map;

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

    private final NetworkManagerRetrofit mNetworkManager;

    public CacheNetworkHelperImpl(Context context, NetworkManagerRetrofit networkManager) {
        mNetworkManager = networkManager;
    }

    @Override
    public void sendAnalyticsSession(String appId, String analyticsUrl, JSONObject session) throws NetworkManagerException {
        JSONArray params = new JSONArray();
        // The app id goes first and the session second, matching the RPC's params.
        params.put(appId);
        params.put(session);
        mNetworkManager.callRPCMethodNameSynchronous(analyticsUrl, SUBMIT_ANALYTICS_SESSION_RPC_METHOD_NAME, params, null);
    }

    @Override
    public boolean sendCachedRESTRequest(long id, String callbackKey, String appId, String url, String componentUrl,
                                         NetworkManagerInterface.RESTMethod method, String cachedParams,
                                         Map<String, String> headers, Map<String, String> parameters) {
        try {
            // A null componentUrl adds nothing: url "base" with "/items" gives "base/items", and
            // with null gives "base".
            mNetworkManager.callRESTMethodSynchronous(url + (componentUrl == null ? "" : componentUrl), method,
                    cachedParams, headers, parameters);
            return true;
        } catch (NetworkManagerException e) {
            // The failure is logged under the Cache key with a context built from appId, and the
            // method reports false instead of throwing.
            QL.with(new QMContext(appId), this).key(QL.LOG_KEY.Cache).w("Cached request " + id + " not sent", e);
            return false;
        }
    }

    @Override
    public boolean sendCacheSynchronous(long id, String callbackKey, String appId, String url, String method,
                                        String methodType, JSONArray arguments, Map<String, String> headers)
            throws NetworkManagerException {
        // methodType must exactly name a RESTMethod constant; otherwise valueOf throws
        // IllegalArgumentException (NullPointerException for null), which is not caught here.
        mNetworkManager.callRPCMethodNameSynchronous(url, NetworkManagerInterface.RESTMethod.valueOf(methodType),
                method, arguments, headers);
        // True only means the call returned; every failure arrives as an exception, so this method
        // never returns false.
        return true;
    }
}
