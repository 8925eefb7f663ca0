/*
 * Walks from log-in to the sessions list and checks its times, room, day heading and two-day
 * calendar strip against the server's data. It then narrows the list with a search and opens the
 * details of the one row left. Expected day texts are built from the session date stored on the
 * server, formatted with US-locale patterns, so they follow whatever date the test data holds.
 */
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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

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
        // The date is read from the server's Events row rather than written here, so the test
        // depends on no fixed date.
        LocalDate day = LocalDate.parse(EventServer.running().getData().row("devsummit", "Events", "ses-1").getString("eventDate"));
        // The heading pattern gives the full weekday, the full month, the day without padding and
        // a four-digit year.
        assertTrue(shown, shown.contains("[09:00 - 10:00][Main Hall]") && shown.contains(dayTexts(day, "EEEE, MMMM d, yyyy")));
        // The calendar strip has a chip for each of the two days.
        assertTrue(shown, shown.contains(dayTexts(day, "EEE", "d", "MMM yyyy") + dayTexts(day.plusDays(1), "EEE", "d")));

        EventsListFragment fragment = sessions.getCurrentFragmentContent(EventsListFragment.class);
        // The search text is fed to the fragment directly instead of being typed into a search
        // view.
        fragment.onSearchUpdate("thinking");
        // Waiting for the keynote to leave shows the filter has applied before the remaining row
        // is checked.
        idleUntil(() -> !texts(sessions).contains("Opening Keynote"));
        assertTrue(texts(sessions), texts(sessions).contains("[Thinking Machines][09:00 - 10:00][Main Hall]"));

        StickyListHeadersListView rows = (StickyListHeadersListView) sessions.findViewById(R.id.listView);
        // Position 0 is the only session the search left, so the details that open are its
        // details.
        rows.getWrappedList().performItemClick(null, 0, rows.getAdapter().getItemId(0));
        Intent detailsIntent = shadowOf(sessions).getNextStartedActivity();
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), detailsIntent.getComponent().getClassName());
        final WidgetDetailsFragmentActivity details = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                detailsIntent).setup().visible().get();
        // Details load asynchronously, so the session's description is awaited before the room
        // label is checked.
        idleUntil(() -> texts(details).contains("Can machines think?"));
        assertTrue(texts(details), texts(details).contains("[Room][Main Hall]"));
    }

    /** The day in each pattern, as texts shows them. */
    private static String dayTexts(LocalDate day, String... patterns) {
        StringBuilder texts = new StringBuilder();
        for (String pattern : patterns) {
            texts.append('[').append(DateTimeFormatter.ofPattern(pattern, Locale.US).format(day)).append(']');
        }
        return texts.toString();
    }
}
