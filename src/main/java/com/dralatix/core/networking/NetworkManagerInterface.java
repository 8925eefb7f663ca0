package com.dralatix.core.networking;

import com.dralatix.core.networking.retrofit.QPJsonRequestBody;

import java.util.Map;

import org.json.JSONArray;

/**
 * Talks to the event server. The server speaks JSON-RPC over HTTP POST: the request body is
 * {"id": n, "method": name, "params": [...]} and the answer {"id": n, "result": ..., "error": ...},
 * where a non-null error means the call failed; an error may be an object
 * {"code": n, "message": text}, whose code the failure keeps. Files are fetched with a plain GET
 * (or POST) of their URL.
 */
public interface NetworkManagerInterface {

    /**
     * The HTTP methods a request can be sent with.
     */
    enum RESTMethod {
        /**
         * GET and DELETE send no body, so an RPC body sent with them is dropped. Downloads send
         * POST only when asked and GET for every other value.
         */
        GET, POST, PUT, DELETE
    }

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

    /**
     * Posts the RPC call in requestBody to url and blocks until the server answers; the callback is
     * told the outcome before this returns or throws.
     *
     * @return the answer's result as text, or null for a null result
     */
    String callRPCMethodNameSynchronous(String url, NetworkContext context, QPJsonRequestBody requestBody,
                                        Map<String, String> headers, NetworkCompletionCallback callback)
            throws NetworkManagerException;

    /**
     * Posts the RPC call in requestBody to url in the background; the callback, if any, is told
     * the outcome on the main thread.
     */
    void callRPCMethodName(String url, NetworkContext context, QPJsonRequestBody requestBody,
                           Map<String, String> headers, NetworkCompletionCallback callback);

    /**
     * Downloads url to filePath in the background (an extension from the answer's content type
     * may be added to the name); the callback is told, on the main thread, the path of the file
     * written as result, or the failure.
     */
    void downloadFileAtUrl(String url, String filePath, NetworkContext context,
                           NetworkCompletionCallback callback, NetworkProgressCallback progressCallback);

    /**
     * Downloads url to dest with a GET and blocks until it is written.
     *
     * @throws NetworkManagerException when the file could not be fetched or written
     */
    void downloadFileAtUrlSynchronous(String url, String dest, NetworkContext context,
                                      NetworkProgressCallback progressCallback) throws NetworkManagerException;

    /**
     * As downloadFileAtUrlSynchronous, with a POST of an empty body.
     */
    void downloadFileAtUrlSynchronousPOST(String url, String dest, NetworkContext context,
                                          NetworkProgressCallback progressCallback) throws NetworkManagerException;
}
