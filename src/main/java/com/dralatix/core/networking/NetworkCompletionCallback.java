package com.dralatix.core.networking;

import java.util.HashMap;

/**
 * Told how a request ended: the answer's HTTP headers, its result (the RPC result as text, or the
 * downloaded file's path) and the failure, or null on success.
 */
public interface NetworkCompletionCallback {

    /**
     * @return true when the outcome has been dealt with
     */
    boolean done(HashMap<String, String> headers, String result, NetworkManagerException e);
}
