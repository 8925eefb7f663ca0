package com.dralatix.core.networking;

import com.dralatix.conference.core.user.QMUserManager;

import java.util.HashMap;

/**
 * Completion callback that deals with the failures common to every call of a signed-in user:
 * when the server refuses the user's token, the user is logged out. Callers extend it and call
 * super.done first.
 */
public class NetworkCompletionBaseCallback implements NetworkCompletionCallback {
    private final QMUserManager mUserManager;

    public NetworkCompletionBaseCallback(QMUserManager userManager) {
        mUserManager = userManager;
    }

    /**
     * @return true when the failure was dealt with here, so the caller has nothing left to do
     */
    @Override
    public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
        // Only an invalid token counts. Successes and all other failures return false and are left
        // to the subclass.
        if (e != null && e.getErrorCode() == NetworkManagerException.ERROR_CODE_INVALID_TOKEN) {
            mUserManager.logOut();
            return true;
        }
        return false;
    }
}
