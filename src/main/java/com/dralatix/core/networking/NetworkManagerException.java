package com.dralatix.core.networking;

import java.io.IOException;

import retrofit.RetrofitError;

/**
 * A request to a server that failed: no connection, an HTTP error, or an error answer. An error
 * answer's code, or the HTTP status, is kept as the error code (0 when there is none).
 */
public class NetworkManagerException extends Exception {

    /**
     * The code of the answer refusing the user's authentication token (also the HTTP status).
     */
    public static final int ERROR_CODE_INVALID_TOKEN = 401;

    /**
     * An answer's error code or HTTP status. 0 means there is neither, and it never matches
     * ERROR_CODE_INVALID_TOKEN.
     */
    private final int mErrorCode;
    private String mResponseData;

    public NetworkManagerException(String message) {
        // No error code: 0.
        this(message, 0);
    }

    /**
     * A call the server answered with an error: its code and its own message.
     */
    public NetworkManagerException(String message, int errorCode, String responseData) {
        this(message, errorCode);
        // Set only by this constructor; null for every other one.
        mResponseData = responseData;
    }

    public NetworkManagerException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public NetworkManagerException(String message, Throwable cause) {
        // A cause with no code, such as a lost connection, gets 0.
        this(message, cause, 0);
    }

    public NetworkManagerException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    /**
     * The server's own message of a failed call; null when the server gave none.
     */
    public String getResponseData() {
        return mResponseData;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * True when the server was not reached, so the same request may go through later.
     */
    public boolean isConnectionError() {
        Throwable cause = getCause();
        // Retrofit's NETWORK kind wraps I/O failures. HTTP errors and error answers give false, so
        // the caching manager does not keep them.
        return cause instanceof IOException
                || (cause instanceof RetrofitError && ((RetrofitError) cause).getKind() == RetrofitError.Kind.NETWORK);
    }
}
