/*
 * Drives the documents screens end to end under Robolectric, against a local event server that is
 * started and logged into before each test. The shared helpers open and tapRow are also used by
 * DocumentsErrorTest. open builds a list activity from the intent the main screen fires, and
 * tapRow clicks a row by its text. The tests check the listing, adding to and removing from my
 * documents as the server records them, the PDF hand-off to the detail screen, a second open from
 * the device, and category headers.
 */
package com.dralatix.conference.documents;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.tap;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * Kept so that tests can read what the server stored for the account, not only what the
     * screens show.
     */
    private EventServer mServer;
    private SingleEventFragmentActivity mMain;

    @Before
    public void setUp() throws Exception {
        mServer = LogonTestSupport.startServer();
        mMain = LogonTestSupport.logInFromTheStart();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * Opens the component from the main screen.
     */
    static QMStandardListFragmentActivity open(SingleEventFragmentActivity main, String component) {
        Intent intent = LogonTestSupport.openFromMainScreen(main, component);
        // Fails early if the main screen routes the component to another activity, before anything
        // is built.
        assertEquals(QMStandardListFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is brought through its lifecycle and made visible so that its rows exist to
        // be read and tapped.
        return Robolectric.buildActivity(QMStandardListFragmentActivity.class, intent).setup().visible().get();
    }

    /** Taps the row of the list showing the text. */
    static void tapRow(android.app.Activity list, String text) {
        // Only what the tap starts is left to be seen.
        while (shadowOf(list).getNextStartedActivity() != null) {
        }
        // Only rows laid out as children of the RecyclerView are searched, so a row outside them
        // is not found and ends in the AssertionError.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (LogonTestSupport.textsOf(rows.getChildAt(i)).contains(text)) {
                // Only the first matching row is clicked; the return keeps a later match from
                // being tapped as well.
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void documentsListTheServersDocumentsAndOpenThemAndMyDocumentsFollowTheServer() throws Exception {
        final QMStandardListFragmentActivity documents = open(mMain, "Documents");
        // Waiting for one known title shows the list has loaded before the other titles are
        // checked.
        idleUntil(() -> texts(documents).contains("Wi-Fi Access"));
        // Passing texts as the message prints the whole screen when the check fails; the other
        // assertions do the same.
        assertTrue(texts(documents), texts(documents).contains("Conference Guide") && texts(documents).contains("Acme Tools Brochure"));

        // Adding reaches the server and my documents lists the document.
        tap(documents, "Add to My Documents");
        // The add reaches the server asynchronously, so the stored ids are awaited before they are
        // compared.
        idleUntil(() -> !mServer.getAccounts().myDocumentIds("devsummit", "ada@devsummit.test").isEmpty());
        // Exactly one id, doc-2, is stored, so the one tap added one document.
        assertEquals(Collections.singletonList("doc-2"), mServer.getAccounts().myDocumentIds("devsummit", "ada@devsummit.test"));
        // A second list built from the main screen shows the added document but not the other, so
        // it follows the server's my documents rather than the full list.
        final QMStandardListFragmentActivity myDocuments = open(mMain, "My Documents");
        idleUntil(() -> texts(myDocuments).contains("Acme Tools Brochure"));
        assertTrue(texts(myDocuments), !texts(myDocuments).contains("Conference Guide"));
        // Removing takes it off there and on the server.
        tap(myDocuments, "Remove from My Documents");
        idleUntil(() -> !texts(myDocuments).contains("Acme Tools Brochure"));
        // The screen and the server are awaited separately, since the row can leave before the
        // server has recorded the removal.
        idleUntil(() -> mServer.getAccounts().myDocumentIds("devsummit", "ada@devsummit.test").isEmpty());

        // A PDF is downloaded, then handed to the annotation screen, which ends at its licence check.
        tapRow(documents, "Conference Guide");
        // The download runs in the background, so the started activity is awaited with peek, which
        // leaves it queued for the get that follows.
        idleUntil(() -> shadowOf(documents).peekNextStartedActivity() != null);
        Intent annotation = shadowOf(documents).getNextStartedActivity();
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), annotation.getComponent().getClassName());
        final WidgetDetailsFragmentActivity pdf = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class, annotation)
                .setup().visible().get();
        // The viewer finishes itself on the licence failure; the test waits for that and then
        // reads the toast it left.
        idleUntil(pdf::isFinishing);
        assertEquals("The PDF library's licence key is not valid", ShadowToast.getTextOfLatestToast());
    }

    /** A downloaded document shows as downloaded and opens again from the device, with no download. */
    @Test
    public void aDocumentOpenedTwiceIsDownloadedOnce() throws Exception {
        final QMStandardListFragmentActivity documents = open(mMain, "Documents");
        idleUntil(() -> texts(documents).contains("Conference Guide"));
        tapRow(documents, "Conference Guide");
        // The row gains a Downloaded marker once the file is on the device, and the second tap
        // relies on that.
        idleUntil(() -> texts(documents).contains("[Conference Guide][Venue, schedule and practical information.][Downloaded]"));
        tapRow(documents, "Conference Guide");
        // There is no wait here: the second tap starts the viewer at once, which shows the file
        // opens from the device without a download.
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), shadowOf(documents).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows stand under their category's header, one header a category. */
    @Test
    public void documentsStandUnderTheirCategoryHeaders() throws Exception {
        final QMStandardListFragmentActivity documents = open(mMain, "Documents");
        idleUntil(() -> texts(documents).contains("Wi-Fi Access"));
        String shown = texts(documents);
        // Each title follows its header directly, and because the first and last index of
        // [General] match, the general documents share one header.
        assertTrue(shown, shown.contains("[Exhibitors][Acme Tools Brochure]") && shown.contains("[General][Conference Guide]")
                && shown.indexOf("[General]") == shown.lastIndexOf("[General]"));
    }
}
