/*
 * Builds the changePassword request with a token chosen by whether a log on is waiting on a
 * password change, and reads the answer as a JSON array of rule names. An empty array during such
 * a log on promotes the temporary token and marks the user logged on before the caller hears of
 * it. getPasswordRules just hands its callback to the base class's shared rules request.
 */
package com.dralatix.conference.logon.service;

import android.content.Context;

import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.core.networking.NetworkCompletionBaseCallback;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends changePassword(token, newPassword), whose answer lists the names of the rules the password
 * breaks, and getPasswordRules(). A log on that waits for a password change sends its temporary
 * token, and once the change is made that token becomes the user's and the user is logged on.
 */
public class PasswordChangeNetworkHelperImpl extends AccountNetworkHelper implements PasswordChangeNetworkHelper {

    static final String CHANGE_PASSWORD_RPC_METHOD_NAME = "changePassword";

    public PasswordChangeNetworkHelperImpl(QMQuickEvent quickEvent, Context context, NetworkManagerInterface networkManager) {
        super(quickEvent, networkManager);
    }

    @Override
    public void changePassword(Context context, final QMCallback<ArrayList<PasswordRule.PASSWORD_RULES>> callback,
                               String newPassword) {
        // Read once, before sending, so the answer is handled by the state at request time even if
        // the flag changes while the call runs.
        final boolean pendingLogon = mUserManager.getNeedChangePassword();
        // Kept in a final local so the token stored on success is the very one the server
        // accepted.
        final String token = pendingLogon ? mUserManager.getUserAuthenticationTemporaryToken()
                : mUserManager.getUserAuthenticationToken();
        QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(CHANGE_PASSWORD_RPC_METHOD_NAME)
                .add(token).redact()
                .add(newPassword).redact()
                .build();
        call(requestBody, new NetworkCompletionBaseCallback(mUserManager) {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                if (e != null) {
                    // The base callback sees the failure first with the user manager it was given,
                    // then the caller gets null.
                    super.done(headers, result, e);
                    callback.done(null, e);
                    return true;
                }
                ArrayList<PasswordRule.PASSWORD_RULES> brokenRules = new ArrayList<>();
                try {
                    // A null result becomes the text "null", which is not a JSON array, so it
                    // lands in the unreadable branch.
                    JSONArray names = new JSONArray(String.valueOf(result));
                    for (int i = 0; i < names.length(); i++) {
                        // An unknown rule name makes valueOf throw, so the whole answer is treated
                        // as unreadable rather than skipping that name.
                        brokenRules.add(PasswordRule.PASSWORD_RULES.valueOf(names.getString(i)));
                    }
                } catch (JSONException | IllegalArgumentException unreadable) {
                    QL.with(mQuickEvent.getQMContext(), PasswordChangeNetworkHelperImpl.this).e("Unreadable password change answer " + result);
                    callback.done(null, unreadable);
                    return true;
                }
                // For example "[]" during a pending log on logs the user on; ["minLength"] changes
                // nothing and hands the caller [minLength]; "[]" with no pending log on just
                // reports success.
                if (brokenRules.isEmpty() && pendingLogon) {
                    // The temporary token becomes the user's token before it is cleared, then the
                    // pending flag is dropped and the user is marked logged on with the current
                    // time as last seen.
                    mUserManager.setUserAuthenticationToken(token);
                    mUserManager.setUserAuthenticationTemporaryToken(null);
                    mUserManager.setNeedChangePassword(false);
                    mUserManager.setUserLoggedIn(true);
                    mUserManager.setUserLastSeenMillis(System.currentTimeMillis());
                }
                callback.done(brokenRules, null);
                return true;
            }
        });
    }

    @Override
    public void getPasswordRules(QMCallback<Map<PasswordRule.PASSWORD_RULES, Integer>> callback) {
        // A Map callback fits because the base request accepts any callback of a supertype of
        // HashMap.
        requestPasswordRules(callback);
    }
}
