/*
 * Tests the devsummit event's web service cache against LoopbackHttpServer instances on 127.0.0.1.
 * It covers a page saved for offline use, an unreachable RPC call kept and later sent by the cache
 * worker, failures that are not kept, the attempt limit, and a kept request with empty arguments.
 * setUp fetches the event's components, and tearDown stops every server started through serve.
 * await idles the main looper between polls, and outcomes are read from the broadcasts sent under
 * CALLBACK_KEY.
 */
package com.dralatix.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.core.networking.LoopbackHttpServer;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.quickstart.configuration.CachedRequestBundle;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebServiceCacheTest {

    /**
     * Set as each request's callback key, so sendStatuses can pick this test's broadcasts out of
     * all those the app sent.
     */
    private static final String CALLBACK_KEY = "com.dralatix.test.REQUEST_SENT";
    private static final String OK = "{\"id\":1,\"result\":true,\"error\":null}";
    /**
     * Arrives with HTTP 200 but carries an error object, so any failure here comes from the body,
     * not the status.
     */
    private static final String REFUSED = "{\"id\":1,\"result\":null,\"error\":{\"code\":500,\"message\":\"refused\"}}";

    private QMApplication app;
    private QMQuickEvent event;
    private WebserviceCacheManagerInterface cache;
    /**
     * Lists every server started through serve, so tearDown stops them even when a test fails
     * midway.
     */
    private final List<LoopbackHttpServer> servers = new ArrayList<>();

    @Before
    public void setUp() {
        app = (QMApplication) RuntimeEnvironment.getApplication();
        event = app.getAppComponent().getMultiEventManager().getQuickEvent("devsummit");
        cache = event.getQuickEventComponent().getWebCacheManager();
    }

    @After
    public void tearDown() {
        for (LoopbackHttpServer server : servers) {
            server.stop();
        }
    }

    /**
     * Answers every request with status 200 and the same content type and body.
     */
    private LoopbackHttpServer serve(int port, final String contentType, final String body) throws Exception {
        LoopbackHttpServer server = new LoopbackHttpServer(port, new LoopbackHttpServer.Answerer() {
            @Override
            public Object[] answer(LoopbackHttpServer.Request request) {
                return new Object[] {200, contentType, body};
            }
        });
        servers.add(server);
        return server;
    }

    /**
     * Polls up to 800 times, 25 ms apart, for about 20 seconds in all. Idling before each check
     * lets callbacks posted to the main thread run, and a condition that never holds fails the
     * test with the given message.
     */
    private static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail(what);
    }

    private static int freePort() throws Exception {
        // Binding port 0 reveals a free port, and closing the socket leaves nothing listening
        // there until a test starts a server on it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /**
     * cacheRequired asks for the request to be kept if it cannot be sent. CALLBACK_KEY marks the
     * broadcasts about it.
     */
    private NetworkContext context(boolean cacheRequired) {
        NetworkContext context = new NetworkContext();
        context.setAppId("devsummit");
        context.cacheRequired = cacheRequired;
        context.callbackKey = CALLBACK_KEY;
        return context;
    }

    /**
     * Collects the retry status extra of every broadcast whose action is CALLBACK_KEY, in the
     * order the broadcasts were sent.
     */
    private List<String> sendStatuses() {
        List<String> statuses = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (CALLBACK_KEY.equals(intent.getAction())) {
                statuses.add(intent.getStringExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS));
            }
        }
        return statuses;
    }

    @Test
    public void urlCacheKeepsAPageForOfflineUse() throws Exception {
        LoopbackHttpServer server = serve(0, "text/html", "<html>About</html>");
        final String url = server.url("/about.html");
        final UrlCache urlCache = UrlCache.getInstance();

        // Registration fetches the page in the background, so await polls until getLocalHtml gives
        // a non-empty result.
        urlCache.registerCache(app, url, event.getQMContext(), event, new QMFileManagerCore(app));
        await("The page was not cached", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !urlCache.getLocalHtml(url).isEmpty();
            }
        });

        String local = urlCache.getLocalHtml(url);
        // The returned value is a file URL, and the file behind it must hold the body exactly as
        // served.
        assertTrue(local.startsWith("file:///"));
        assertEquals("<html>About</html>", FileUtils.readFileToString(new File(local.substring(8)), "UTF-8"));
        // A URL that was never registered gives an empty string.
        assertEquals("", urlCache.getLocalHtml(server.url("/other.html")));
    }

    @Test
    public void unreachableRequestIsKeptAndSentByTheCacheWorker() throws Exception {
        // Nothing listens on this port yet, so the first call cannot connect. A server comes up on
        // the same port later.
        int port = freePort();
        QPJsonRequestBody body = new QPJsonRequestBody.Builder("submitLog").add("devsummit").add("JSONUpdate").build();
        final NetworkManagerException[] failure = new NetworkManagerException[1];
        // The callback stores the exception it is handed; a successful call would leave failure[0]
        // null and make the await below time out.
        event.getQuickEventComponent().getNetworkManager().callRPCMethodName(
                "http://127.0.0.1:" + port + "/rpc/devsummit/submitLog", context(true), body, null,
                new NetworkCompletionCallback() {
                    @Override
                    public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                        failure[0] = e;
                        return true;
                    }
                });
        await("The call did not end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failure[0] != null;
            }
        });
        // The connection error is the case in which the request is kept.
        assertTrue(failure[0].isConnectionError());

        // The server comes up; the cache worker that keeping the request started sends it.
        final LoopbackHttpServer server = serve(port, "application/json", OK);
        // The event's cache empties once the worker has sent the kept request.
        await("The cached request was not sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cache.getCachedRequests("devsummit").isEmpty();
            }
        });
        // The sent body carries the method name and the params in the order they were added to the
        // builder.
        JSONObject sent = new JSONObject(server.requests.get(0).body);
        assertEquals("/rpc/devsummit/submitLog", server.requests.get(0).path);
        assertEquals("submitLog", sent.getString("method"));
        assertEquals("[\"devsummit\",\"JSONUpdate\"]", sent.getJSONArray("params").toString());
        // Only the last status is checked.
        List<String> statuses = sendStatuses();
        assertEquals(WebServiceCacheManagerImpl.WEBSERVICE_CACHE_SEND_STATUS.successful.name(),
                statuses.get(statuses.size() - 1));
    }

    @Test
    public void onlyRequestsThatCantReachTheServerAreKept() throws Exception {
        NetworkManagerInterface networkManager = event.getQuickEventComponent().getNetworkManager();
        QPJsonRequestBody body = new QPJsonRequestBody.Builder("submitLog").add("devsummit").build();
        String refusingUrl = serve(0, "application/json", REFUSED).url("/rpc/devsummit/submitLog");
        String unreachableUrl = "http://127.0.0.1:" + freePort() + "/rpc/devsummit/submitLog";

        // Refused by the server although caching was asked for; unreachable without caching.
        for (Object[] call : new Object[][] {{refusingUrl, true}, {unreachableUrl, false}}) {
            try {
                // Each call must throw NetworkManagerException, and the cache must still be empty
                // afterwards. A call that returns fails the test.
                networkManager.callRPCMethodNameSynchronous((String) call[0], context((Boolean) call[1]), body, null, null);
                fail("The call to " + call[0] + " succeeded");
            } catch (NetworkManagerException expected) {
                assertTrue(cache.getCachedRequests("devsummit").isEmpty());
            }
        }
    }

    /**
     * Keeps a submitLog call to the server, with the given arguments, as the cache does for a
     * request that must not be lost; returns it as the cache reads it back.
     */
    private CachedRequestBundle keepSubmitLog(LoopbackHttpServer server, String arguments) {
        // Writes the row straight to the cache database, then reads it back through the cache
        // manager, so the test holds the bundle as the cache returns it. get(0) relies on the
        // event's cache being empty beforehand.
        WebServiceCacheDatabase.getInstance(app).insert(new CachedRequestBundle(0, "devsummit",
                server.url("/rpc/devsummit/submitLog"), null, "submitLog", "POST", arguments,
                new HashMap<String, String>(), new HashMap<String, String>(), CALLBACK_KEY, false));
        return cache.getCachedRequests("devsummit").get(0);
    }

    @Test
    public void requestThatKeepsFailingIsGivenUpAfterItsAttempts() throws Exception {
        LoopbackHttpServer server = serve(0, "application/json", REFUSED);
        CachedRequestBundle request = keepSubmitLog(server, "[\"devsummit\"]");
        // The worker is driven directly, one attempt per sendCache call.
        CacheWorker worker = new CacheWorker(app, "devsummit");

        // Each refused attempt returns false. The request stays kept until the attempt numbered
        // MAX_ATTEMPTS, which drops it; if MAX_ATTEMPTS were 3, the sizes seen would be 1, 1, 0.
        for (int attempt = 1; attempt <= WebServiceCacheManagerImpl.MAX_ATTEMPTS; attempt++) {
            assertFalse(worker.sendCache(request));
            assertEquals(attempt < WebServiceCacheManagerImpl.MAX_ATTEMPTS ? 1 : 0,
                    cache.getCachedRequests("devsummit").size());
        }

        // One status per attempt, fail_but_will_retry_again first and fail_no_more_chances last,
        // and every attempt reaches the server.
        List<String> statuses = sendStatuses();
        assertEquals(WebServiceCacheManagerImpl.MAX_ATTEMPTS, statuses.size());
        assertEquals(WebServiceCacheManagerImpl.WEBSERVICE_CACHE_SEND_STATUS.fail_but_will_retry_again.name(),
                statuses.get(0));
        assertEquals(WebServiceCacheManagerImpl.WEBSERVICE_CACHE_SEND_STATUS.fail_no_more_chances.name(),
                statuses.get(statuses.size() - 1));
        assertEquals(WebServiceCacheManagerImpl.MAX_ATTEMPTS, server.requests.size());
    }

    @Test
    public void requestKeptWithoutItsArgumentsFailsInsteadOfStoppingTheWorker() throws Exception {
        LoopbackHttpServer server = serve(0, "application/json", REFUSED);
        CachedRequestBundle request = keepSubmitLog(server, "");
        CacheWorker worker = new CacheWorker(app, "devsummit");

        // Empty arguments give a false result and one retry status rather than an exception out of
        // sendCache.
        assertFalse(worker.sendCache(request));
        assertEquals(Collections.singletonList(WebServiceCacheManagerImpl.WEBSERVICE_CACHE_SEND_STATUS
                .fail_but_will_retry_again.name()), sendStatuses());
        // The server saw no request, so the attempt failed before anything was sent.
        assertTrue(server.requests.isEmpty());
    }
}
