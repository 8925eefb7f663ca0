/*
 * Tests the event's file downloader against a local HTTP server, which answers one path with a
 * 6000-byte body typed as a PDF, another with a JSON error body, and every other path with 404.
 * Each test starts a download and pumps the main looper until the callback runs. It then checks
 * the callback's file or exception, what is left on disk, the progress query and the completion
 * events caught on the shared bus. The bus listener is registered in setUp and unregistered in
 * tearDown, so completions holds only the events posted during one test.
 */
package com.dralatix.core.tools.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralatix.application.QMApplication;
import com.dralatix.core.networking.LoopbackHttpServer;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.IOUtility;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    private QMApplication app;
    private FileDownloader downloader;
    private LoopbackHttpServer server;
    /**
     * Collects every completion event the bus delivers while the listener is registered; the tests
     * check its size and its order.
     */
    private final List<QMOnFileDownloadCompleteEvent> completions = new ArrayList<>();
    private final Object busListener = new Object() {
        @Subscribe
        public void onComplete(QMOnFileDownloadCompleteEvent event) {
            completions.add(event);
        }
    };

    /**
     * What a download's callback was given.
     */
    private static class Outcome implements QMCallback<File> {
        File file;
        Exception exception;
        boolean done;

        @Override
        public void done(File result, Exception e) {
            file = result;
            exception = e;
            // download polls this flag to know the callback has run, and only then reads file and
            // exception.
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = (QMApplication) RuntimeEnvironment.getApplication();
        QMQuickEvent event = app.getAppComponent().getMultiEventManager().getQuickEvent("devsummit");
        downloader = event.getFileDownloader();
        // The answerer picks the reply by request path and returns status code, content type and
        // body, in that order.
        server = new LoopbackHttpServer(0, new LoopbackHttpServer.Answerer() {
            @Override
            public Object[] answer(LoopbackHttpServer.Request request) {
                if (request.path.equals("/files/agenda")) {
                    return new Object[] {200, "application/pdf", pdf()};
                } else if (request.path.equals("/files/refused")) {
                    // Status 200 but a JSON content type: the second test expects this to count as
                    // a failure and leave no file.
                    return new Object[] {200, "application/json", "{\"error\":\"no such file\"}"};
                }
                return new Object[] {404, "text/plain", "not found"};
            }
        });
        QMEventBus.getInstance().register(busListener);
    }

    @After
    public void tearDown() {
        QMEventBus.getInstance().unregister(busListener);
        server.stop();
    }

    /**
     * Builds the same 6000 bytes on each call, each byte being the low 8 bits of its index (index
     * 300 gives 44), so the served body and the saved file can be compared byte for byte.
     */
    private static byte[] pdf() {
        byte[] bytes = new byte[6000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        return bytes;
    }

    /**
     * The path asked for, under the app's external files dir; the downloader may add an extension,
     * as the first test shows.
     */
    private String dest(String name) {
        return new File(IOUtility.getExternalFilesDir(app), "DralaTix/devsummit/" + name).getPath();
    }

    /**
     * Waits up to 400 rounds of idling the main looper and sleeping 25 ms, about 10 seconds, and
     * fails the test if the callback has not run by then; idling lets whatever the downloader
     * posts to the main looper run.
     */
    private Outcome download(String name, String tag) throws InterruptedException {
        Outcome outcome = new Outcome();
        downloader.downloadFile(app, outcome, server.url("/files/" + name), dest(name), tag);
        for (int i = 0; i < 400 && !outcome.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        if (!outcome.done) {
            fail("The download of " + name + " did not end");
        }
        return outcome;
    }

    @Test
    public void downloadWritesTheFileAndReportsItsEnd() throws Exception {
        Outcome outcome = download("agenda", "agenda");

        // The extension comes from the answer's content type.
        assertNull(outcome.exception);
        assertEquals(dest("agenda.pdf"), outcome.file.getPath());
        assertArrayEquals(pdf(), FileUtils.readFileToByteArray(outcome.file));
        // The temporary name used while writing must be gone once the download ends.
        assertFalse(new File(dest("agenda.qmtemp.pdf")).exists());
        // -1 is what progress reports for a tag with no download running.
        assertEquals(-1, downloader.getDownloadFileProgress("agenda"));
        assertEquals(1, completions.size());
        assertEquals("agenda", completions.get(0).tag);
        assertTrue(completions.get(0).isSuccess);
    }

    @Test
    public void failedDownloadsReportTheirFailureAndLeaveNoFile() throws Exception {
        // An HTTP error, and an answer that is JSON instead of the file.
        for (String name : new String[] {"missing", "refused"}) {
            Outcome outcome = download(name, name);

            assertNull(name, outcome.file);
            assertNotNull(name, outcome.exception);
            assertFalse(name, new File(dest(name)).exists());
            assertEquals(-1, downloader.getDownloadFileProgress(name));
        }
        assertEquals(2, completions.size());
        assertFalse(completions.get(0).isSuccess);
        assertFalse(completions.get(1).isSuccess);

        // Without a tag the download is refused at once, with no request.
        int requests = server.requests.size();
        downloader.downloadFile(app, server.url("/files/agenda"), dest("untagged"), "");
        assertEquals(3, completions.size());
        assertFalse(completions.get(2).isSuccess);
        // An unchanged request count shows that nothing was sent to the server.
        assertEquals(requests, server.requests.size());
    }
}
