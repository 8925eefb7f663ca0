/*
 * Turns each call into one blocking HTTP request built from the target URL: its scheme, host and
 * port become a fresh RestAdapter's endpoint and the rest of the URL becomes the path. RPC calls
 * wrap the method name and params in a JSON-RPC body whose id comes from a per-instance counter,
 * send it through send(), and readResult() turns the answer into result text or a
 * NetworkManagerException. Asynchronous calls run the blocking ones on an I/O thread, record the
 * outcome in an Outcome and hand it to the caller's callback on the main thread. Downloads go
 * through a FileService whose QMFileConverter writes the body to disk. The onRPCSent and
 * onRPCFailed hooks let a subclass act on each RPC made with a context.
 */
package com.dralatix.core.networking;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.core.networking.retrofit.QMFileConverter;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.log.QL;
import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * Network manager that sends each request at once through a Retrofit RestAdapter on the given
 * HTTP client, logging at the configured level with redacted params masked. Headers go only to
 * trusted domains.
 */
public class NetworkManagerRetrofit implements NetworkManagerInterface {
    /**
     * Content type of every POST and PUT body; jsonBody encodes the text as UTF-8 to match it.
     */
    private static final String JSON_MIME_TYPE = "application/json; charset=UTF-8";
    /**
     * Replaces each redacted value in log lines; the marker carries its own quotes.
     */
    private static final String REDACTED = "\"[redacted]\"";

    protected final Client mClient;
    protected final NetworkManagerLogLevel mLogLevel;
    protected final NetworkTrustedDomainManager mTrustedDomainManager;
    /**
     * Id of the next JSON-RPC request, starting at 1 and rising by one for each body built.
     */
    private int mNextRequestId = 1;

    /**
     * Sends a request to a path below the adapter's endpoint; the path may carry a query.
     */
    interface RPCService {
        /**
         * encode = false because pathOf already yields the encoded path and query; encoding them
         * again would escape the "?" and every "%".
         */
        @GET("/{path}")
        Response get(@Path(value = "path", encode = false) String path);

        @DELETE("/{path}")
        Response delete(@Path(value = "path", encode = false) String path);

        @POST("/{path}")
        Response post(@Path(value = "path", encode = false) String path, @Body TypedOutput body);

        @PUT("/{path}")
        Response put(@Path(value = "path", encode = false) String path, @Body TypedOutput body);
    }

    /**
     * Fetches a file; the adapter's QMFileConverter writes the body and gives the file, or null.
     */
    interface FileService {
        @GET("/{path}")
        File get(@Path(value = "path", encode = false) String path);

        @POST("/{path}")
        File post(@Path(value = "path", encode = false) String path, @Body TypedOutput body);
    }

    /**
     * An answer's HTTP headers and body.
     */
    static class Answer {
        /**
         * Filled from the response's header list; when a name repeats, the last value wins.
         */
        final HashMap<String, String> headers = new HashMap<>();
        String body;
    }

    /**
     * How a request ended, kept until it is handed to the caller's callback.
     */
    private static class Outcome implements NetworkCompletionCallback {
        HashMap<String, String> headers;
        String result;
        NetworkManagerException exception;

        /**
         * Records instead of acting, so the outcome can cross from the I/O thread to the main
         * thread and reach the real callback there.
         */
        @Override
        public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
            this.headers = headers;
            this.result = result;
            this.exception = e;
            return true;
        }
    }

    @Inject
    public NetworkManagerRetrofit(Context context, Client client, NetworkManagerLogLevel logLevel,
                                  NetworkTrustedDomainManager trustedDomainManager) {
        mClient = client;
        mLogLevel = logLevel;
        mTrustedDomainManager = trustedDomainManager;
    }

    @Override
    public String callRPCMethodNameSynchronous(String url, String methodName, JSONArray params,
                                               Map<String, String> headers) throws NetworkManagerException {
        // A plain RPC without a context: sent as POST, with nothing redacted from the logs, no
        // appId for logging, no hooks and no callback.
        return callRPCMethodNameSynchronous(url, RESTMethod.POST, methodName, params, headers);
    }

    /**
     * As callRPCMethodNameSynchronous, sent with the given HTTP method.
     */
    public String callRPCMethodNameSynchronous(String url, RESTMethod httpMethod, String methodName,
                                               JSONArray params, Map<String, String> headers)
            throws NetworkManagerException {
        // For GET and DELETE, send ignores the body, so only the URL reaches the server, although
        // a request id is still used up.
        Answer answer = send(url, httpMethod, rpcBody(methodName, params), headers,
                Collections.<String>emptyList(), null);
        return readResult(methodName, answer.body);
    }

    @Override
    public String callRPCMethodNameSynchronous(String url, NetworkContext context, QPJsonRequestBody requestBody,
                                               Map<String, String> headers, NetworkCompletionCallback callback)
            throws NetworkManagerException {
        // Starts empty so the callback gets a map rather than null when send fails before any
        // answer arrives; when only readResult fails, the answer's headers are kept.
        HashMap<String, String> answerHeaders = new HashMap<>();
        String result;
        try {
            Answer answer = send(url, RESTMethod.POST, rpcBody(requestBody.getMethodName(), requestBody.getParams()),
                    headers, requestBody.getRedactedValues(), context.getAppId());
            answerHeaders = answer.headers;
            result = readResult(requestBody.getMethodName(), answer.body);
        } catch (NetworkManagerException e) {
            // The hook runs before the callback, so the subclass has already cached the request by
            // the time the caller is told; the exception is then rethrown to the direct caller as
            // well.
            onRPCFailed(url, context, requestBody, headers, e);
            if (callback != null) {
                callback.done(answerHeaders, null, e);
            }
            throw e;
        }
        // Reached only after a good answer, so the hook runs before the callback and never after a
        // failure.
        onRPCSent(context);
        if (callback != null) {
            callback.done(answerHeaders, result, null);
        }
        return result;
    }

    @Override
    public void callRPCMethodName(final String url, final NetworkContext context, final QPJsonRequestBody requestBody,
                                  final Map<String, String> headers, NetworkCompletionCallback callback) {
        runInBackground(new Callable<Outcome>() {
            @Override
            public Outcome call() {
                Outcome outcome = new Outcome();
                try {
                    // Passing the Outcome as the callback makes the blocking call record success
                    // or failure in it; the hooks still run here, on the I/O thread.
                    callRPCMethodNameSynchronous(url, context, requestBody, headers, outcome);
                } catch (NetworkManagerException e) {
                    // The outcome already holds it.
                }
                return outcome;
            }
        }, callback);
    }

    @Override
    public void downloadFileAtUrl(final String url, final String filePath, final NetworkContext context,
                                  NetworkCompletionCallback callback, final NetworkProgressCallback progressCallback) {
        runInBackground(new Callable<Outcome>() {
            @Override
            public Outcome call() {
                Outcome outcome = new Outcome();
                try {
                    File file = download(url, filePath, context, progressCallback, RESTMethod.GET);
                    // The result is the path of the file the converter wrote, which may differ
                    // from filePath when an extension is added; download headers are always an
                    // empty map.
                    outcome.done(new HashMap<String, String>(), file.getAbsolutePath(), null);
                } catch (NetworkManagerException e) {
                    outcome.done(new HashMap<String, String>(), null, e);
                }
                return outcome;
            }
        }, callback);
    }

    @Override
    public void downloadFileAtUrlSynchronous(String url, String dest, NetworkContext context,
                                             NetworkProgressCallback progressCallback) throws NetworkManagerException {
        download(url, dest, context, progressCallback, RESTMethod.GET);
    }

    @Override
    public void downloadFileAtUrlSynchronousPOST(String url, String dest, NetworkContext context,
                                                 NetworkProgressCallback progressCallback) throws NetworkManagerException {
        download(url, dest, context, progressCallback, RESTMethod.POST);
    }

    /**
     * Sends a REST request: body (JSON text, or null) for POST and PUT, parameters added to the
     * URL's query.
     *
     * @return the answer's body
     */
    public String callRESTMethodSynchronous(String url, RESTMethod method, String body, Map<String, String> headers,
                                            Map<String, String> parameters) throws NetworkManagerException {
        HttpUrl httpUrl = parse(url);
        if (parameters != null) {
            HttpUrl.Builder withQuery = httpUrl.newBuilder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                withQuery.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
            httpUrl = withQuery.build();
        }
        // The body comes back as is, with no JSON-RPC parsing, so an error carried inside it does
        // not throw; only transport and HTTP failures do.
        return send(httpUrl.toString(), method, body, headers, Collections.<String>emptyList(), null).body;
    }

    /**
     * Called when an RPC call with a context reached the server and was answered without error.
     */
    protected void onRPCSent(NetworkContext context) {
    }

    /**
     * Called when an RPC call with a context failed, before its callback is told.
     */
    protected void onRPCFailed(String url, NetworkContext context, QPJsonRequestBody requestBody,
                               Map<String, String> headers, NetworkManagerException e) {
    }

    private String rpcBody(String methodName, JSONArray params) throws NetworkManagerException {
        try {
            JSONObject request = new JSONObject();
            // Each body takes the next id, so repeated calls of the same method carry different
            // ids.
            request.put("id", nextRequestId());
            request.put("method", methodName);
            request.put("params", params);
            return request.toString();
        } catch (JSONException e) {
            // The cause is a JSONException, which isConnectionError does not count, so the caching
            // subclass does not keep such a call.
            throw new NetworkManagerException("Could not build the request for " + methodName, e);
        }
    }

    /**
     * The result of a JSON-RPC answer, or its error as an exception.
     */
    private String readResult(String methodName, String answer) throws NetworkManagerException {
        JSONObject response;
        try {
            response = new JSONObject(answer);
        } catch (JSONException e) {
            throw new NetworkManagerException("Unreadable answer to " + methodName + ": " + answer, e);
        }
        // An error of {"code":401,"message":"Bad token"} throws with code 401 and message "Bad
        // token"; an error given as a plain string keeps code 0 and uses the string as its
        // message. Any non-null error takes precedence over a result.
        Object error = response.opt("error");
        if (error != null && error != JSONObject.NULL) {
            int code = 0;
            String message = error.toString();
            if (error instanceof JSONObject) {
                code = ((JSONObject) error).optInt("code");
                message = ((JSONObject) error).optString("message", message);
            }
            throw new NetworkManagerException(methodName + " failed: " + message, code, message);
        }
        Object result = response.opt("result");
        // A missing or JSON null result gives null; objects and arrays come back as their JSON
        // text.
        return result == null || result == JSONObject.NULL ? null : result.toString();
    }

    /**
     * Sends a request to url and returns the answer's headers and body.
     */
    Answer send(String url, RESTMethod method, String body, Map<String, String> headers,
                List<String> redactedValues, String appId) throws NetworkManagerException {
        HttpUrl httpUrl = parse(url);
        // A new adapter is built for each request, because its endpoint, headers, log redaction
        // and trust all depend on this URL and this call.
        RPCService service = adapterFor(httpUrl, headers, redactedValues, appId).build().create(RPCService.class);
        String path = pathOf(httpUrl);
        try {
            Response response;
            switch (method) {
                case GET:
                    response = service.get(path);
                    break;
                case DELETE:
                    response = service.delete(path);
                    break;
                case PUT:
                    response = service.put(path, jsonBody(body));
                    break;
                // The enum has four values, so this default branch is POST.
                default:
                    response = service.post(path, jsonBody(body));
                    break;
            }
            Answer answer = new Answer();
            for (Header header : response.getHeaders()) {
                answer.headers.put(header.getName(), header.getValue());
            }
            // An empty body leads readResult to fail on parsing it, because "" is not a JSON
            // object.
            if (response.getBody() == null) {
                answer.body = "";
                return answer;
            }
            InputStream in = response.getBody().in();
            try {
                answer.body = IOUtils.toString(in, "UTF-8");
            } finally {
                // Closed in finally so the stream is released even when reading fails.
                in.close();
            }
            return answer;
        } catch (RetrofitError e) {
            // The cause is kept so isConnectionError can tell an unreachable server (a network
            // RetrofitError, or an IOException here) apart from an HTTP error, whose status
            // becomes the error code.
            throw failure(url, e);
        } catch (IOException e) {
            throw new NetworkManagerException("Could not read the answer from " + url, e);
        }
    }

    private File download(String url, String filePath, NetworkContext context, NetworkProgressCallback progressCallback,
                          RESTMethod method) throws NetworkManagerException {
        HttpUrl httpUrl = parse(url);
        // A new converter for each download, since it carries the target path, the URL and the
        // progress callback.
        QMFileConverter converter = new QMFileConverter(new QMContext(context.getAppId()), new Gson(), filePath, url,
                progressCallback);
        // Headers are null here, so downloads carry no request headers, even to trusted domains.
        FileService service = adapterFor(httpUrl, null, Collections.<String>emptyList(), context.getAppId())
                .setConverter(converter).build().create(FileService.class);
        File file;
        try {
            if (method == RESTMethod.POST) {
                file = service.post(pathOf(httpUrl), new TypedByteArray("application/octet-stream", new byte[0]));
            } else {
                file = service.get(pathOf(httpUrl));
            }
        } catch (RetrofitError e) {
            throw failure(url, e);
        }
        // A download for which the converter gave no file fails here instead of returning null.
        if (file == null) {
            throw new NetworkManagerException("No file was downloaded from " + url);
        }
        return file;
    }

    private RestAdapter.Builder adapterFor(HttpUrl httpUrl, final Map<String, String> headers,
                                           final List<String> redactedValues, String appId) {
        // Trust is judged once, on the full URL.
        final boolean trusted = mTrustedDomainManager.isTrustedDomainWithURL(httpUrl.toString());
        final QMContext qmContext = new QMContext(appId);
        // The endpoint is the server; the rest of the URL goes into the path.
        return new RestAdapter.Builder()
                .setEndpoint(httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port())
                .setClient(mClient)
                .setLogLevel(mLogLevel.getLogLevel())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        // Every occurrence of each listed value is replaced before the line is
                        // logged.
                        for (String value : redactedValues) {
                            message = message.replace(value, REDACTED);
                        }
                        // All adapter output goes under the request log key, response lines
                        // included.
                        QL.with(qmContext, NetworkManagerRetrofit.this).key(QL.LOG_KEY.NetworkRequest).d(message);
                    }
                })
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // No headers are sent when the map is null or the domain is not trusted.
                        if (headers != null && trusted) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                request.addHeader(header.getKey(), header.getValue());
                            }
                        }
                    }
                });
    }

    private static HttpUrl parse(String url) throws NetworkManagerException {
        // A null or unparsable URL fails with no cause, so isConnectionError is false and the
        // caching subclass does not keep the call.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new NetworkManagerException("Not a URL: " + url);
        }
        return httpUrl;
    }

    private static String pathOf(HttpUrl httpUrl) {
        String path = httpUrl.encodedPath().substring(1);
        if (httpUrl.encodedQuery() != null) {
            path += "?" + httpUrl.encodedQuery();
        }
        return path;
    }

    private static TypedOutput jsonBody(String body) {
        try {
            // A null body is sent as an empty one; UTF-8 is always supported, so the
            // AssertionError covers a case that cannot occur.
            return new TypedByteArray(JSON_MIME_TYPE, (body == null ? "" : body).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static NetworkManagerException failure(String url, RetrofitError e) {
        // Only an HTTP error that has a response gives a status, so a 401 becomes
        // ERROR_CODE_INVALID_TOKEN; every other kind of failure gets 0.
        int status = e.getKind() == RetrofitError.Kind.HTTP && e.getResponse() != null ? e.getResponse().getStatus() : 0;
        return new NetworkManagerException("Request to " + url + " failed: " + e.getMessage(), e, status);
    }

    /**
     * Runs the work on an I/O thread and tells the callback its outcome on the main thread.
     */
    private static void runInBackground(Callable<Outcome> work, final NetworkCompletionCallback callback) {
        // The Outcome carries headers, result and failure from the I/O thread to the main thread;
        // with a null callback the outcome is dropped.
        Single.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Outcome>() {
                    @Override
                    public void accept(Outcome outcome) {
                        if (callback != null) {
                            callback.done(outcome.headers, outcome.result, outcome.exception);
                        }
                    }
                });
    }

    /**
     * Synchronized because background calls on several I/O threads may build request bodies at the
     * same time.
     */
    private synchronized int nextRequestId() {
        return mNextRequestId++;
    }
}
