package com.dralatix.conference.logon.service;

import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.quickstart.configuration.QMCallback;

import java.util.HashMap;

/**
 * The event server's calls of the self sign-up: whether a user name is taken, the password rules,
 * and the new account.
 */
public interface SelfSignupNetworkHelper {

    /**
     * The callback gets how many users have the user name (0 when it is free), or null with the
     * failure.
     */
    void getRegisteredUsernames(QMCallback<Integer> callback, String username);

    /**
     * The callback gets every rule with its value, or null with the failure.
     */
    void getPasswordRule(QMCallback<HashMap<PasswordRule.PASSWORD_RULES, Integer>> callback);

    /**
     * Creates the account, whose user name is the e-mail address. The callback gets "resultCode"
     * "ok" and the new "attendeeId" once it exists; on a refusal or failure, a result without "ok"
     * and the failure.
     */
    void postNewAttendee(QMCallback<HashMap<String, String>> callback, String firstName, String lastName,
                         String email, String password);
}
