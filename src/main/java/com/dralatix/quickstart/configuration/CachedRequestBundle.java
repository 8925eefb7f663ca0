package com.dralatix.quickstart.configuration;

import android.os.Bundle;

import java.util.HashMap;

/**
 * A request kept in the web service cache until it is sent: an RPC call (method name, params as a
 * JSON array, HTTP method as method type) or a REST request (HTTP method as method, body as
 * params, the component's path and query parameters), with its headers and the broadcast that
 * tells of its sending.
 */
public class CachedRequestBundle {
    private final long mId;
    private final String mAppId;
    private final String mUrl;
    private final String mComponentUrl;
    private final String mMethod;
    private final String mMethodType;
    private final String mCachedParams;
    /**
     * Kept as HashMap, not Map, so toBundle can store them as Serializable extras.
     */
    private final HashMap<String, String> mHeaders;
    private final HashMap<String, String> mParameters;
    private final String mCallbackKey;
    private final boolean mIsREST;

    /**
     * @param id 0 for a request not stored yet
     */
    public CachedRequestBundle(long id, String appId, String url, String componentUrl, String method,
                               String methodType, String cachedParams, HashMap<String, String> headers,
                               HashMap<String, String> parameters, String callbackKey, boolean isREST) {
        mId = id;
        mAppId = appId;
        mUrl = url;
        mComponentUrl = componentUrl;
        mMethod = method;
        mMethodType = methodType;
        mCachedParams = cachedParams;
        // The maps are stored as given, not copied, so later changes to them show in this bundle
        // and in toBundle.
        mHeaders = headers;
        mParameters = parameters;
        mCallbackKey = callbackKey;
        mIsREST = isREST;
    }

    public long getId() {
        return mId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getComponentUrl() {
        return mComponentUrl;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getMethodType() {
        return mMethodType;
    }

    public String getCachedParams() {
        return mCachedParams;
    }

    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    public HashMap<String, String> getParameters() {
        return mParameters;
    }

    public String getCallbackKey() {
        return mCallbackKey;
    }

    public boolean getIsREST() {
        return mIsREST;
    }

    /**
     * The request as the extras of its callback broadcast; the id under "ID".
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Only the id uses an upper-case key; the other keys are the field names, except the body,
        // which goes under "params".
        bundle.putLong("ID", mId);
        bundle.putString("appId", mAppId);
        bundle.putString("url", mUrl);
        bundle.putString("componentUrl", mComponentUrl);
        bundle.putString("method", mMethod);
        bundle.putString("methodType", mMethodType);
        bundle.putString("params", mCachedParams);
        // A null map is stored as a null extra.
        bundle.putSerializable("headers", mHeaders);
        bundle.putSerializable("parameters", mParameters);
        bundle.putString("callbackKey", mCallbackKey);
        bundle.putBoolean("isREST", mIsREST);
        return bundle;
    }
}
