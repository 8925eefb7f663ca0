package com.dralatix.conference.logon.service;

import android.content.Context;

import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.quickstart.configuration.QMCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Changes the logged-on user's password on the event server, and fetches the rules a password
 * must keep.
 */
public interface PasswordChangeNetworkHelper {

    /**
     * The callback gets the rules the new password breaks, none once it is changed; null with the
     * failure when the server could not be asked.
     */
    void changePassword(Context context, QMCallback<ArrayList<PasswordRule.PASSWORD_RULES>> callback, String newPassword);

    /**
     * The callback gets every rule with its value, or null with the failure.
     */
    void getPasswordRules(QMCallback<Map<PasswordRule.PASSWORD_RULES, Integer>> callback);
}
