/*
 * Checks that the documents list copes when the event server stops after the list has loaded.
 * Adding to my documents fails with a toast naming the document, and no row gains a remove action.
 * Tapping a row to download fails with a could-not-reach toast and starts no screen.
 */
package com.dralatix.conference.documents;

import static com.dralatix.conference.documents.DocumentsTest.open;
import static com.dralatix.conference.documents.DocumentsTest.tapRow;
import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.tap;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentsErrorTest {

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void aFailedAddOrDownloadShowsItsMessageAndLeavesMyDocumentsAsTheServerHasThem() throws Exception {
        LogonTestSupport.startServer();
        final QMStandardListFragmentActivity documents = open(LogonTestSupport.logInFromTheStart(), "Documents");
        idleUntil(() -> texts(documents).contains("Wi-Fi Access"));
        // The server is stopped only after the list is shown, so loading succeeds and only the add
        // and the download fail.
        EventServer.stop();
        tap(documents, "Add to My Documents");
        idleUntil(() -> "Acme Tools Brochure could not be changed on the server. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The failed add is not kept on the device, so no row offers removal.
        idleUntil(() -> !texts(documents).contains("Remove from My Documents"));

        tapRow(documents, "Wi-Fi Access");
        idleUntil(() -> "The server could not be reached. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started, so a failed download hands no file on.
        assertTrue(shadowOf(documents).peekNextStartedActivity() == null);
    }

}
