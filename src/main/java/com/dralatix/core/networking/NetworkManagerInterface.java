package com.dralatix.core.networking;

import java.util.Map;

import org.json.JSONArray;

/**
 * Talks to the event server. The server speaks JSON-RPC over HTTP POST: the request body is
 * {"id": n, "method": name, "params": [...]} and the answer {"id": n, "result": ..., "error": ...},
 * where a non-null error means the call failed.
 */
public interface NetworkManagerInterface {

    /**
     * Posts one RPC call to url and blocks until the server answers.
     *
     * @param headers extra HTTP headers, or null
     * @return the answer's result as text (JSON for objects and arrays), or null for a null result
     * @throws NetworkManagerException when the request can't be made, the server answers with an
     *                                 HTTP error status, or the answer carries an error
     */
    String callRPCMethodNameSynchronous(String url, String methodName, JSONArray params,
                                        Map<String, String> headers) throws NetworkManagerException;
}
