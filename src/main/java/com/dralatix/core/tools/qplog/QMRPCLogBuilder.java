package com.dralatix.core.tools.qplog;

import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Builds an error report for the event server and sends it with the submitLog RPC: begin() starts
 * a report, log() sends the one begun (nothing when none was) in the background. A report that
 * can't reach the server waits in the web service cache.
 */
public class QMRPCLogBuilder {
    /**
     * Both the request body and the RPC URL use this name.
     */
    static final String SUBMIT_LOG_RPC_METHOD_NAME = "submitLog";

    /**
     * The part of the app a report comes from.
     */
    public enum RPC_LOG_SYSTEM_KEYS {
        Unknown, DatabaseUpdate, JSONUpdate
    }

    private final QMQuickEvent mQuickEvent;
    private final NetworkManagerInterface mNetworkManager;
    /**
     * Guards log(): set by begin(), cleared on send.
     */
    private boolean mBegun;
    private RPC_LOG_SYSTEM_KEYS mSystemCode;
    private String mErrorNumber;
    private String mLogMessage;
    private String mLogDetails;

    public QMRPCLogBuilder(QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
        mQuickEvent = quickEvent;
        mNetworkManager = networkManager;
    }

    /**
     * Starts a new report, dropping one begun and not sent.
     */
    public QMRPCLogBuilder begin() {
        // Every field is reset, so a report never carries values from the one before.
        mBegun = true;
        // Default so that log() always has a system code name to send.
        mSystemCode = RPC_LOG_SYSTEM_KEYS.Unknown;
        mErrorNumber = null;
        mLogMessage = null;
        mLogDetails = null;
        return this;
    }

    public QMRPCLogBuilder systemCode(RPC_LOG_SYSTEM_KEYS systemCode) {
        // Must not be null, since log() calls name() on it.
        mSystemCode = systemCode;
        return this;
    }

    public QMRPCLogBuilder errorNumber(String errorNumber) {
        mErrorNumber = errorNumber;
        return this;
    }

    public QMRPCLogBuilder logMessage(String logMessage) {
        mLogMessage = logMessage;
        return this;
    }

    public QMRPCLogBuilder logDetails(String logDetails) {
        mLogDetails = logDetails;
        return this;
    }

    /**
     * Sends the report begun, if any: params app id, system code, error number, message, details.
     */
    public void log() {
        if (!mBegun) {
            return;
        }
        // Cleared before sending, so a second log() without a new begin() sends nothing.
        mBegun = false;
        // The params are positional: the server reads them in this order.
        QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(SUBMIT_LOG_RPC_METHOD_NAME)
                .add(mQuickEvent.getAppId())
                .add(mSystemCode.name())
                .add(mErrorNumber)
                .add(mLogMessage)
                .add(mLogDetails)
                .build();
        NetworkContext context = new NetworkContext();
        context.setAppId(mQuickEvent.getAppId());
        context.callbackKey = "";
        // Lets the report wait in the web service cache when the server can't be reached.
        context.cacheRequired = true;
        // No callbacks are given: nothing hears the outcome.
        mNetworkManager.callRPCMethodName(mQuickEvent.getRPCUrl(SUBMIT_LOG_RPC_METHOD_NAME), context, requestBody,
                null, null);
    }
}
