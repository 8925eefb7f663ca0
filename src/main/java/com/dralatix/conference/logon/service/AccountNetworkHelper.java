package com.dralatix.conference.logon.service;

import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Base of the network helpers of the user's account (password request and change, sign up): sends
 * their RPCs to the event server, never cached, and fetches the server's password rules.
 */
abstract class AccountNetworkHelper extends BaseNetworkHelper {

    static final String PASSWORD_RULES_RPC_METHOD_NAME = "getPasswordRules";

    /**
     * Every account call of the subclasses goes through this manager.
     */
    private final NetworkManagerInterface mNetworkManager;

    AccountNetworkHelper(QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
        super(quickEvent);
        mNetworkManager = networkManager;
    }

    /**
     * Sends the request in the background; the callback is told the outcome on the main thread.
     */
    void call(QPJsonRequestBody requestBody, NetworkCompletionCallback callback) {
        // Account calls are not kept for a later sending, and nothing is told of one.
        callUncached(mNetworkManager, requestBody, callback);
    }

    /**
     * Gives the callback every rule with its value; on a failure, or an answer that can't be read,
     * null and the failure.
     */
    void requestPasswordRules(final QMCallback<? super HashMap<PasswordRule.PASSWORD_RULES, Integer>> callback) {
        // The callback takes "? super HashMap", so both the Map callback of a password change and
        // the HashMap callback of sign up fit. The request has no parameters.
        call(new QPJsonRequestBody.Builder(PASSWORD_RULES_RPC_METHOD_NAME).build(), new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                if (e != null) {
                    callback.done(null, e);
                    return true;
                }
                HashMap<PasswordRule.PASSWORD_RULES, Integer> rules;
                try {
                    // String.valueOf turns a null result into the text "null", which JSONObject
                    // rejects, so a null answer also reaches the failure branch.
                    rules = PasswordRule.parseRules(new JSONObject(String.valueOf(result)));
                } catch (JSONException unreadable) {
                    // The raw answer is logged to show what could not be read.
                    QL.with(mQuickEvent.getQMContext(), AccountNetworkHelper.this).e("Unreadable password rules " + result);
                    callback.done(null, unreadable);
                    return true;
                }
                callback.done(rules, null);
                return true;
            }
        });
    }
}
