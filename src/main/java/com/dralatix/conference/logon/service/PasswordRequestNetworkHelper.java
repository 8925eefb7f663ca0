package com.dralatix.conference.logon.service;

import com.dralatix.quickstart.configuration.QMCallback;

/**
 * Asks the event server to mail a user a password.
 */
public interface PasswordRequestNetworkHelper {

    /**
     * The callback gets true once the server has sent the mail; false with the failure when the
     * server refused (no such user) or could not be reached.
     *
     * @param isPasswordReset true for a new password in place of the user's, false for a first one
     */
    void requestPassword(QMCallback<Boolean> callback, String email, boolean isPasswordReset);
}
