/*
 * Checks that each row of the info booths list opens a details screen whose web view shows that
 * booth's page. The test runs under Robolectric against a local event server that is started
 * before each test and stopped after it. It logs in through the start-up flow, opens the list from
 * the main screen and waits for the server's rows. It then clicks each row in turn and inspects
 * the WebView of the screen that row starts: the first loads a URL, the second loads HTML content
 * directly.
 */
package com.dralatix.conference.infobooths;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoBoothsTest {

    @Before
    public void setUp() throws Exception {
        // The server must listen on the port of the app's configured server address before any
        // screen asks it for data.
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stopping the server frees its port, so the next test's setUp can start it again.
        EventServer.stop();
    }

    /**
     * A booth with an address loads it; one with content only shows its HTML.
     */
    @Test
    public void anInfoBoothOpensItsPage() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        Intent intent = LogonTestSupport.openFromMainScreen(main, "Info Booths");
        final QMStandardListFragmentActivity list = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                intent).setup().visible().get();
        // The rows come from the server in the background; idleUntil runs the main looper until
        // the text shows or 10 s pass.
        idleUntil(() -> texts(list).contains("Registration Desk"));
        // texts brackets every visible text in view-tree order, so this match also proves the two
        // rows are adjacent and in this order.
        assertTrue(texts(list), texts(list).contains("[About the Summit][Registration Desk]"));

        WebView about = openRow(list, 0);
        // The row with an address loads it as a URL rather than as inline data.
        assertTrue(shadowOf(about).getLastLoadedUrl(), shadowOf(about).getLastLoadedUrl().endsWith("/about.html"));
        WebView desk = openRow(list, 1);
        // The row with content only is loaded as data, so its HTML is read from the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(desk).getLastLoadDataWithBaseURL().data.contains("Badges and lanyards"));
    }

    /**
     * Clicks the row at position, takes the intent the list started, asserts that it targets the
     * details screen, and builds that screen to return its web view.
     */
    private static WebView openRow(QMStandardListFragmentActivity list, int position) {
        StickyListHeadersListView rows = (StickyListHeadersListView) list.findViewById(R.id.listView);
        // The click goes to the wrapped ListView with the adapter's item id, so the item click
        // listener gets the same arguments a real tap would give.
        rows.getWrappedList().performItemClick(null, position, rows.getAdapter().getItemId(position));
        // getNextStartedActivity removes the intent from the shadow's queue, so each call of
        // openRow sees only the intent its own click started.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
        WidgetDetailsFragmentActivity screen = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class, details)
                .setup().visible().get();
        return (WebView) screen.findViewById(R.id.qmWebViewWebView);
    }
}
