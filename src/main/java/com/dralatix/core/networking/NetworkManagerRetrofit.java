package com.dralatix.core.networking;

import android.content.Context;

import com.squareup.okhttp.HttpUrl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * Network manager that sends each request at once through a Retrofit RestAdapter on the given
 * HTTP client, logging at the configured level.
 */
public class NetworkManagerRetrofit implements NetworkManagerInterface {
    private static final String JSON_MIME_TYPE = "application/json; charset=UTF-8";

    protected final Context mContext;
    protected final Client mClient;
    protected final NetworkManagerLogLevel mLogLevel;
    protected final NetworkTrustedDomainManager mTrustedDomainManager;
    private int mNextRequestId = 1;

    /**
     * Posts a raw body to a path below the adapter's endpoint; the path may carry a query.
     */
    interface RPCService {
        @POST("/{path}")
        Response post(@Path(value = "path", encode = false) String path, @Body TypedOutput body);
    }

    @Inject
    public NetworkManagerRetrofit(Context context, Client client, NetworkManagerLogLevel logLevel,
                                  NetworkTrustedDomainManager trustedDomainManager) {
        mContext = context;
        mClient = client;
        mLogLevel = logLevel;
        mTrustedDomainManager = trustedDomainManager;
    }

    @Override
    public String callRPCMethodNameSynchronous(String url, String methodName, JSONArray params,
                                               Map<String, String> headers) throws NetworkManagerException {
        String answer;
        try {
            JSONObject request = new JSONObject();
            request.put("id", nextRequestId());
            request.put("method", methodName);
            request.put("params", params);
            answer = postSynchronous(url, request.toString(), headers);
        } catch (JSONException e) {
            throw new NetworkManagerException("Could not build the request for " + methodName, e);
        }
        try {
            JSONObject response = new JSONObject(answer);
            Object error = response.opt("error");
            if (error != null && error != JSONObject.NULL) {
                throw new NetworkManagerException(methodName + " failed: " + error);
            }
            Object result = response.opt("result");
            return result == null || result == JSONObject.NULL ? null : result.toString();
        } catch (JSONException e) {
            throw new NetworkManagerException("Unreadable answer to " + methodName + ": " + answer, e);
        }
    }

    /**
     * Posts a JSON body to url and returns the answer's body.
     */
    protected String postSynchronous(String url, String jsonBody, final Map<String, String> headers)
            throws NetworkManagerException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // The endpoint is the server; the rest of the URL goes into the @POST path.
        String endpoint = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port();
        String path = httpUrl.encodedPath().substring(1);
        if (httpUrl.encodedQuery() != null) {
            path += "?" + httpUrl.encodedQuery();
        }
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(mClient)
                .setLogLevel(mLogLevel.getLogLevel())
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                request.addHeader(header.getKey(), header.getValue());
                            }
                        }
                    }
                })
                .build();
        RPCService service = restAdapter.create(RPCService.class);
        try {
            Response response = service.post(path, new TypedByteArray(JSON_MIME_TYPE, jsonBody.getBytes("UTF-8")));
            InputStream in = response.getBody().in();
            try {
                return IOUtils.toString(in, "UTF-8");
            } finally {
                in.close();
            }
        } catch (RetrofitError e) {
            throw new NetworkManagerException("Request to " + url + " failed: " + e.getMessage(), e);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        } catch (IOException e) {
            throw new NetworkManagerException("Could not read the answer from " + url, e);
        }
    }

    private synchronized int nextRequestId() {
        return mNextRequestId++;
    }
}
