/*
 * Sends the address and the reset flag as the two positional RPC arguments, and reports success as
 * the absence of a network failure.
 */
package com.dralatix.conference.logon.service;

import android.content.Context;

import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashMap;

/**
 * Sends the password request RPC: requestPassword(email, isPasswordReset).
 */
public class PasswordRequestNetworkHelperImpl extends AccountNetworkHelper implements PasswordRequestNetworkHelper {

    static final String REQUEST_PASSWORD_RPC_METHOD_NAME = "requestPassword";

    public PasswordRequestNetworkHelperImpl(QMQuickEvent quickEvent, Context context, NetworkManagerInterface networkManager) {
        super(quickEvent, networkManager);
    }

    @Override
    public void requestPassword(final QMCallback<Boolean> callback, String email, boolean isPasswordReset) {
        // The order of add calls sets the order of the RPC's arguments: email first, then the
        // reset flag.
        QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(REQUEST_PASSWORD_RPC_METHOD_NAME)
                .add(email)
                .add(isPasswordReset)
                .build();
        call(requestBody, new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                // The answer's body is not read; any call that ends without an exception counts as
                // true.
                callback.done(e == null, e);
                return true;
            }
        });
    }
}
