/*
 * Fetches the encryption key for a locale's full database with one blocking RPC call. It builds a
 * network context from the event's app id and the locale, sends the locale and the user's
 * authentication token as parameters, and returns the string that the network manager yields.
 * Network failures reach the caller as NetworkManagerException.
 */
package com.dralatix.core.conference.update.service;

import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionBaseCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Asks the event server (RPC getDatabaseKey: locale, then the user's token) for the key of the
 * locale's full database download; the answer's result is the key.
 */
public class DatabaseEncryptionNetworkHelperImpl extends BaseNetworkHelper implements DatabaseEncryptionNetworkHelper {

    /**
     * Used both as the RPC method name in the request body and to select the URL the call goes to.
     */
    static final String RPC_METHOD_GET_DATABASE_KEY = "getDatabaseKey";

    private final NetworkManagerInterface mNetworkManager;

    public DatabaseEncryptionNetworkHelperImpl(QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
        super(quickEvent);
        mNetworkManager = networkManager;
    }

    @Override
    public String getDatabaseKey(String locale) throws NetworkManagerException {
        // The context carries the app id and locale for the network manager, apart from the
        // request body.
        NetworkContext context = new NetworkContext();
        context.setAppId(mQuickEvent.getAppId());
        context.locale = locale;
        // The order of the add calls sets the parameter order in the request, with the locale
        // first and the token second.
        QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(RPC_METHOD_GET_DATABASE_KEY)
                .add(locale).add(mUserManager.getUserAuthenticationToken()).redact().build();
        return mNetworkManager.callRPCMethodNameSynchronous(mQuickEvent.getRPCUrl(RPC_METHOD_GET_DATABASE_KEY), context,
                requestBody, getBaseQPHeaders(), new NetworkCompletionBaseCallback(mUserManager));
    }
}
