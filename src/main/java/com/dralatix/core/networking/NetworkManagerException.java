package com.dralatix.core.networking;

/**
 * A request to a server that failed: no connection, an HTTP error, or an error answer.
 */
public class NetworkManagerException extends Exception {

    public NetworkManagerException(String message) {
        super(message);
    }

    public NetworkManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
