/*
 * Loads an image through the devsummit event's image context from a loopback server that answers
 * 404. The test checks the path of the first recorded request and the scheme of its Authorization
 * header. The load runs on its own thread, and the test joins it before stopping the server and
 * reading the requests.
 */
package com.dralatix.utility.picasso;

import static org.junit.Assert.assertEquals;

import com.dralatix.application.QMApplication;
import com.dralatix.core.networking.LoopbackHttpServer;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QPicTest {

    @Test
    public void anEventsImageLoadSendsItsAuthenticationToItsTrustedDomain() throws Exception {
        final QMApplication app = (QMApplication) RuntimeEnvironment.getApplication();
        final QMQuickEvent event = app.getAppComponent().getMultiEventManager().getQuickEvent("devsummit");
        // Port 0 lets the server take any free port; server.url builds an address on the port it
        // got.
        final LoopbackHttpServer server = new LoopbackHttpServer(0, new LoopbackHttpServer.Answerer() {
            @Override
            public Object[] answer(LoopbackHttpServer.Request request) {
                return new Object[] {404, "image/png", ""};
            }
        });
        // Picasso loads synchronously only off the main thread.
        Thread load = new Thread(() -> {
            try {
                // get() blocks until the response arrives. The 404 makes the load fail, and the
                // catch below ignores that.
                event.getQPicContext().with(app).load(server.url("/logo.png")).get();
            } catch (Exception e) {
                // Not found: only the request matters.
            }
        });
        load.start();
        load.join();
        // join has already waited for the load, so the request was recorded before the server
        // stops.
        server.stop();
        assertEquals("/logo.png", server.requests.get(0).path);
        // Only the scheme, the text before the first space, is checked.
        assertEquals("AES", server.requests.get(0).authorization.split(" ")[0]);
    }
}
