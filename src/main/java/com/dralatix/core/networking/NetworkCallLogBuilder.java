package com.dralatix.core.networking;

import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;

/**
 * Gathers the values of one request or answer into a single log message, written by log() under
 * the network request or response key.
 */
public class NetworkCallLogBuilder {
    private final QMContext mQMContext;
    private final boolean mIsRequest;
    private final StringBuilder mMessage;

    /**
     * @param target    the URL or file the call is about, which heads the message
     * @param isRequest true for a request, false for an answer
     */
    public NetworkCallLogBuilder(QMContext qmContext, String target, boolean isRequest) {
        mQMContext = qmContext;
        mIsRequest = isRequest;
        // The message starts "Request <target>" or "Response <target>".
        mMessage = new StringBuilder(isRequest ? "Request " : "Response ").append(target);
    }

    public NetworkCallLogBuilder logValueSameLine(String name, String value) {
        // Example: ("status", "200") adds the line "status: 200".
        mMessage.append('\n').append(name).append(": ").append(value);
        return this;
    }

    public NetworkCallLogBuilder logValueSeparateLine(String name, String value) {
        // The value starts on its own line, for multi-line values such as JSON bodies.
        mMessage.append('\n').append(name).append(":\n").append(value);
        return this;
    }

    public void log() {
        // Written at debug level. Each call logs every value gathered so far.
        QL.with(mQMContext, this)
                .key(mIsRequest ? QL.LOG_KEY.NetworkRequest : QL.LOG_KEY.NetworkResponse)
                .d(mMessage.toString());
    }
}
