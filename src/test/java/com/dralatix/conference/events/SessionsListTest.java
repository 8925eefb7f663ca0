package com.dralatix.conference.events;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dralatix.conference.events.view.EventsListFragment;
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
public class SessionsListTest {

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void sessionsOpenFromTheMainScreenAfterLogInAndASearchAndARowOpenASessionsDetails() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        Intent sessionsIntent = LogonTestSupport.openFromMainScreen(main, "Sessions");
        assertEquals(QMStandardListFragmentActivity.class.getName(), sessionsIntent.getComponent().getClassName());
        final QMStandardListFragmentActivity sessions = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                sessionsIntent).setup().visible().get();
        idleUntil(() -> texts(sessions).contains("Opening Keynote"));
        String shown = texts(sessions);
        assertTrue(shown, shown.contains("[09:00 - 10:00][Main Hall]") && shown.contains("[Wednesday, May 12, 2027]"));
        // The calendar strip has a chip for each of the two days.
        assertTrue(shown, shown.contains("[Wed][12][May 2027][Thu][13]"));

        EventsListFragment fragment = sessions.getCurrentFragmentContent(EventsListFragment.class);
        fragment.onSearchUpdate("thinking");
        idleUntil(() -> !texts(sessions).contains("Opening Keynote"));
        assertTrue(texts(sessions), texts(sessions).contains("[Thinking Machines][09:00 - 10:00][Main Hall]"));

        StickyListHeadersListView rows = (StickyListHeadersListView) sessions.findViewById(R.id.listView);
        rows.getWrappedList().performItemClick(null, 0, rows.getAdapter().getItemId(0));
        Intent detailsIntent = shadowOf(sessions).getNextStartedActivity();
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), detailsIntent.getComponent().getClassName());
        final WidgetDetailsFragmentActivity details = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                detailsIntent).setup().visible().get();
        idleUntil(() -> texts(details).contains("Can machines think?"));
        assertTrue(texts(details), texts(details).contains("[Room][Main Hall]"));
    }
}
