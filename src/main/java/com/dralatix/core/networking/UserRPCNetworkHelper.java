package com.dralatix.core.networking;

import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashMap;

/**
 * Sends the signed-in user's own RPCs (profile, messages, interests, surveys) to the event's
 * server, never cached: the user's authentication token first, then the call's params.
 */
public class UserRPCNetworkHelper extends BaseNetworkHelper {

    private final NetworkManagerInterface mNetworkManager;

    public UserRPCNetworkHelper(QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
        super(quickEvent);
        mNetworkManager = networkManager;
    }

    /**
     * Sends the call in the background; the callback is told the server's answer (a JSON text), or
     * null and the failure.
     */
    public void call(String methodName, final QMCallback<String> callback, Object... params) {
        // The token is always the first param and is redacted so it is masked in logs. The call's
        // own params follow in order, unmasked.
        QPJsonRequestBody.Builder builder = new QPJsonRequestBody.Builder(methodName)
                .add(mUserManager.getUserAuthenticationToken()).redact();
        for (Object param : params) {
            builder.add(param);
        }
        QPJsonRequestBody requestBody = builder.build();
        NetworkContext networkContext = new NetworkContext();
        networkContext.setAppId(mQuickEvent.getAppId());
        networkContext.callbackKey = "";
        networkContext.cacheRequired = false;
        mNetworkManager.callRPCMethodName(mQuickEvent.getRPCUrl(methodName), networkContext, requestBody,
                getBaseQPHeaders(), new NetworkCompletionCallback() {
                    @Override
                    public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                        // A null result reaches the callback as the text "null". The return value
                        // is ignored by the manager.
                        callback.done(e == null ? String.valueOf(result) : null, e);
                        return true;
                    }
                });
    }
}
