/*
 * Sends the three sign-up RPCs through the base class's uncached call. The user name count is
 * parsed from the trimmed answer text, the rules come from the base class's shared request, and
 * the new account's answer is read as a JSON object for its attendeeId. Each reader turns an
 * unreadable answer into a logged error and a callback with the parse exception.
 */
package com.dralatix.conference.logon.service;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logon.model.PasswordRule;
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
 * Sends getRegisteredUsernames(userName), answered with a count; getPasswordRules(); and
 * createAccount(firstName, lastName, email, password), answered with the new attendee's row.
 */
public class SelfSignupNetworkHelperImpl extends AccountNetworkHelper implements SelfSignupNetworkHelper {

    static final String REGISTERED_USERNAMES_RPC_METHOD_NAME = "getRegisteredUsernames";
    static final String CREATE_ACCOUNT_RPC_METHOD_NAME = "createAccount";
    /**
     * Keys and value of the outcome map that postNewAttendee hands its callback.
     */
    static final String RESULT_CODE = "resultCode";
    static final String RESULT_CODE_OK = "ok";
    static final String ATTENDEE_ID = "attendeeId";

    public SelfSignupNetworkHelperImpl(QMQuickEvent quickEvent, QMLogonComponent logonComponent,
                                       NetworkManagerInterface networkManager) {
        super(quickEvent, networkManager);
    }

    @Override
    public void getRegisteredUsernames(final QMCallback<Integer> callback, String username) {
        QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(REGISTERED_USERNAMES_RPC_METHOD_NAME)
                .add(username)
                .build();
        call(requestBody, new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                if (e != null) {
                    callback.done(null, e);
                    return true;
                }
                try {
                    // Trimming lets an answer such as " 2\n" parse as 2; a null result becomes
                    // "null" and fails to parse, so the caller gets null with the
                    // NumberFormatException.
                    callback.done(Integer.valueOf(String.valueOf(result).trim()), null);
                } catch (NumberFormatException unreadable) {
                    QL.with(mQuickEvent.getQMContext(), SelfSignupNetworkHelperImpl.this).e("Unreadable user name count " + result);
                    callback.done(null, unreadable);
                }
                return true;
            }
        });
    }

    @Override
    public void getPasswordRule(QMCallback<HashMap<PasswordRule.PASSWORD_RULES, Integer>> callback) {
        requestPasswordRules(callback);
    }

    @Override
    public void postNewAttendee(final QMCallback<HashMap<String, String>> callback, String firstName, String lastName,
                                String email, String password) {
        // Only the password is marked redacted; the names and the address are added plain.
        QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(CREATE_ACCOUNT_RPC_METHOD_NAME)
                .add(firstName)
                .add(lastName)
                .add(email)
                .add(password).redact()
                .build();
        call(requestBody, new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                // Created before any check so every path hands the callback a map, never null;
                // without the ok code it stays empty.
                HashMap<String, String> outcome = new HashMap<>();
                if (e != null) {
                    callback.done(outcome, e);
                    return true;
                }
                try {
                    // An answer such as {"attendeeId":"123"} yields attendeeId 123 and resultCode
                    // ok; other fields are ignored, and a missing attendeeId throws before either
                    // entry is put.
                    JSONObject attendee = new JSONObject(String.valueOf(result));
                    outcome.put(ATTENDEE_ID, attendee.getString(ATTENDEE_ID));
                    outcome.put(RESULT_CODE, RESULT_CODE_OK);
                } catch (JSONException unreadable) {
                    QL.with(mQuickEvent.getQMContext(), SelfSignupNetworkHelperImpl.this).e("Unreadable new account " + result);
                    callback.done(outcome, unreadable);
                    return true;
                }
                callback.done(outcome, null);
                return true;
            }
        });
    }
}
