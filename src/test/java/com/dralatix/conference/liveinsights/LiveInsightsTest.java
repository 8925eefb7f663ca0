/*
 * Checks that a session's details screen offers a Live Insights entry, and that tapping it starts
 * a web activity carrying the joined session's data. The test logs in, opens Sessions from the
 * main screen, clicks the first row and builds the details screen from the intent that click
 * started. It then taps the entry and inspects the started intent's extras: the joined session id,
 * the project id, the session name and the web view URL.
 */
package com.dralatix.conference.liveinsights;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.liveinsights.lumi.QMLumiBundleGenerator;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.QMWebActivity;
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
public class LiveInsightsTest {

    @Before
    public void setUp() throws Exception {
        // The server must be up on the app's configured port before the log in starts.
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stops the server after each test so its port is free for the next one.
        EventServer.stop();
    }

    /**
     * A session joined to a live insights session offers its board, opened with the bundle of the
     * joined session.
     */
    @Test
    public void aSessionsLiveInsightsEntryOpensItsBoardWithTheJoinedSession() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        final QMStandardListFragmentActivity sessions = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "Sessions")).setup().visible().get();
        // Sessions arrive from the server asynchronously, so the list must be waited for before
        // row 0 is clicked.
        idleUntil(() -> texts(sessions).contains("Opening Keynote"));
        StickyListHeadersListView rows = (StickyListHeadersListView) sessions.findViewById(R.id.listView);
        // Clicking position 0 on the wrapped list opens the first session, which the wait above
        // shows is the keynote.
        rows.getWrappedList().performItemClick(null, 0, rows.getAdapter().getItemId(0));
        final WidgetDetailsFragmentActivity details = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                shadowOf(sessions).getNextStartedActivity()).setup().visible().get();
        // The entry appears only once the details have loaded.
        idleUntil(() -> texts(details).contains("Live Insights"));

        LogonTestSupport.tap(details, "Live Insights");
        Intent board = shadowOf(details).getNextStartedActivity();
        assertEquals(QMWebActivity.class.getName(), board.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the assertion instead of matching by accident.
        assertEquals(101, board.getIntExtra(QMLumiBundleGenerator.LUMI_JOINED_SESSION_ID, 0));
        assertEquals(7, board.getIntExtra(QMLumiBundleGenerator.LUMI_PROJECT_ID, 0));
        assertEquals("Opening Keynote", board.getStringExtra(QMLumiBundleGenerator.LUMI_SESSION_NAME));
        // The URL's query carries the same project and session ids as the extras, so the URL and
        // the extras must agree.
        assertEquals("http://127.0.0.1:8089/files/devsummit/liveinsights.html?project=7&session=101",
                board.getStringExtra(QMBundleKeys.QM_WEBVIEW_URL));
    }
}
