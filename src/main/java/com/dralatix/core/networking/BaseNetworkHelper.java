package com.dralatix.core.networking;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;

import java.util.HashMap;

/**
 * Base of the network helpers of one event: the event, its user and the headers every request
 * to the event server carries.
 */
public class BaseNetworkHelper {
    /**
     * The header carrying the user's server session.
     */
    public static final String HEADER_SESSION = "X-QM-Session";

    protected QMQuickEvent mQuickEvent;
    protected QMUserManager mUserManager;

    public BaseNetworkHelper(QMQuickEvent quickEvent) {
        mQuickEvent = quickEvent;
        // The user manager is taken once, here. Each header build reads its current session.
        mUserManager = quickEvent.getQMUserManager();
    }

    /**
     * Sends the RPC of the event in the background, neither cached nor kept for a later sending;
     * the callback is told the outcome on the main thread.
     */
    protected void callUncached(NetworkManagerInterface networkManager, QPJsonRequestBody requestBody,
                                NetworkCompletionCallback callback) {
        NetworkContext networkContext = new NetworkContext();
        networkContext.setAppId(mQuickEvent.getAppId());
        // An empty key means no broadcast. The call is not cached, so there is no later sending to
        // announce.
        networkContext.callbackKey = "";
        // A call that cannot reach the server fails to the callback and is not kept.
        networkContext.cacheRequired = false;
        // The URL is the event's RPC URL for the body's method name.
        networkManager.callRPCMethodName(mQuickEvent.getRPCUrl(requestBody.getMethodName()), networkContext,
                requestBody, getBaseQPHeaders(), callback);
    }

    /**
     * A new map each call, so a caller may change it: the user's session when there is one.
     */
    public HashMap<String, String> getBaseQPHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String session = mUserManager.getUserSessionToken();
        // Without a session token, the header is left out rather than sent empty.
        if (!TextUtility.isEmpty(session)) {
            headers.put(HEADER_SESSION, session);
        }
        return headers;
    }
}
