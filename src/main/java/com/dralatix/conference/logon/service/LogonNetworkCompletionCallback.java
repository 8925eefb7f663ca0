package com.dralatix.conference.logon.service;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.core.networking.NetworkCompletionBaseCallback;

/**
 * Completion callback of a log on request, which knows the type of the log on it answers.
 */
public class LogonNetworkCompletionCallback extends NetworkCompletionBaseCallback {

    private final LogonNetworkHelper.TYPE mType;

    public LogonNetworkCompletionCallback(QMUserManager userManager, LogonNetworkHelper.TYPE type) {
        super(userManager);
        // The type is fixed per request, so whoever handles the answer can tell which kind of log
        // on it belongs to.
        mType = type;
    }

    public LogonNetworkHelper.TYPE getType() {
        return mType;
    }
}
