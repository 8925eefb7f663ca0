/*
 * Checks the Retrofit network manager against a LoopbackHttpServer whose answer depends on how the
 * path ends. getStatus gets a JSON-RPC error with code 401, busy gets an HTTP 503, removed gets an
 * empty body, and any other path gets a JSON-RPC result. The tests check that failures keep their
 * codes and that a refused token logs the user out. They also check that a session header goes
 * only to a host on the trusted domain list, and that a REST answer with no content comes back as
 * an empty string.
 */
package com.dralatix.core.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.squareup.okhttp.OkHttpClient;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.client.OkClient;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerRetrofitTest {

    private QMApplication app;
    private LoopbackHttpServer server;

    @Before
    public void setUp() throws Exception {
        app = (QMApplication) RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which server.url then puts into each address.
        server = new LoopbackHttpServer(0, new LoopbackHttpServer.Answerer() {
            @Override
            public Object[] answer(LoopbackHttpServer.Request request) {
                if (request.path.endsWith("/getStatus")) {
                    return new Object[] {200, "application/json",
                            "{\"id\":1,\"result\":null,\"error\":{\"code\":401,\"message\":\"invalid token\"}}"};
                } else if (request.path.endsWith("/busy")) {
                    return new Object[] {503, "text/plain", "busy"};
                } else if (request.path.endsWith("/removed")) {
                    return new Object[] {200, "text/plain", ""};
                }
                return new Object[] {200, "application/json", "{\"id\":1,\"result\":{\"ok\":1},\"error\":null}"};
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call gets a new context naming the devsummit app.
     */
    private static NetworkContext context() {
        NetworkContext context = new NetworkContext();
        context.setAppId("devsummit");
        return context;
    }

    @Test
    public void failuresKeepTheirCodeAndARefusedTokenLogsTheUserOut() throws Exception {
        QMQuickEvent event = app.getAppComponent().getMultiEventManager().getQuickEvent("devsummit");
        QMUserManager user = event.getQMUserManager();
        NetworkManagerInterface networkManager = event.getQuickEventComponent().getNetworkManager();
        // The same body is sent to both paths, because the server answers by path, not by the
        // method named in the body.
        QPJsonRequestBody body = new QPJsonRequestBody.Builder("getStatus").add("en").add("token").redact().build();

        // An HTTP error fails the call with its status and leaves the user alone.
        user.setUserLoggedIn(true);
        user.setUserAuthenticationToken("token");
        try {
            // A failing call throws NetworkManagerException; the callback gets the user manager so
            // it can act on the error.
            networkManager.callRPCMethodNameSynchronous(server.url("/rpc/devsummit/busy"), context(), body, null,
                    new NetworkCompletionBaseCallback(user));
            fail("A 503 answer succeeded");
        } catch (NetworkManagerException e) {
            // The 503 status becomes the error code, and it is not a connection error because the
            // server did answer.
            assertEquals(503, e.getErrorCode());
            assertFalse(e.isConnectionError());
        }
        // An HTTP error alone leaves the user logged in.
        assertTrue(user.getUserLoggedIn());

        // An error answer refusing the token logs the user out.
        try {
            networkManager.callRPCMethodNameSynchronous(server.url("/rpc/devsummit/getStatus"), context(), body, null,
                    new NetworkCompletionBaseCallback(user));
            fail("An error answer succeeded");
        } catch (NetworkManagerException e) {
            // The 401 error inside a 200 answer maps to the invalid token code, and the user's
            // login and token are cleared.
            assertEquals(NetworkManagerException.ERROR_CODE_INVALID_TOKEN, e.getErrorCode());
        }
        assertFalse(user.getUserLoggedIn());
        assertNull(user.getUserAuthenticationToken());
    }

    @Test
    public void headersGoOnlyToTrustedDomains() throws Exception {
        NetworkManagerRetrofit networkManager = new NetworkManagerRetrofit(app, new OkClient(new OkHttpClient()),
                new NetworkManagerLogLevel(), new NetworkTrustedDomainManagerImpl(Arrays.asList("localhost")));
        HashMap<String, String> headers = new HashMap<>();
        headers.put(BaseNetworkHelper.HEADER_SESSION, "session-1");
        QPJsonRequestBody body = new QPJsonRequestBody.Builder("ping").build();

        // Swapping the host to localhost reaches the same loopback server under the trusted name.
        String trusted = networkManager.callRPCMethodNameSynchronous(
                server.url("/rpc/devsummit/ping").replace("127.0.0.1", "localhost"), context(), body, headers, null);
        // The untrusted call's result is not checked; only the headers it sent matter.
        networkManager.callRPCMethodNameSynchronous(server.url("/rpc/devsummit/ping"), context(), body, headers, null);

        // The returned string is the result part of the JSON-RPC answer.
        assertEquals("{\"ok\":1}", trusted);
        // Requests are recorded in arrival order: index 0 is the trusted call, which carried the
        // session header, and index 1 is the untrusted call, which did not.
        assertEquals("session-1", server.requests.get(0).session);
        assertNull(server.requests.get(1).session);
    }

    @Test
    public void aRestAnswerWithNoContentIsAnEmptyBody() throws Exception {
        NetworkManagerRetrofit networkManager = new NetworkManagerRetrofit(app, new OkClient(new OkHttpClient()),
                new NetworkManagerLogLevel(), new NetworkTrustedDomainManagerImpl(Arrays.asList("localhost")));
        // The removed path answers 200 with an empty body, and the DELETE call with no body or
        // headers returns it as an empty string.
        assertEquals("", networkManager.callRESTMethodSynchronous(server.url("/rest/devsummit/removed"),
                NetworkManagerInterface.RESTMethod.DELETE, null, null, null));
    }
}
