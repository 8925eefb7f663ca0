/*
 * Drives the sessions list after logging in against the test server, then feeds the calendar strip
 * hand-made day cursors. It also exercises the cursor filter with a stub client whose query result
 * the test swaps between calls. Finally it checks time and date formatting under a fixed default
 * time zone and several locales, and the separator rules of the string builder.
 */
package com.dralatix.qmactivity;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.widget.LinearLayout;

import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorFilter;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.StringFormatter;

import eventserver.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The rules the lists rest on: the row count a filter reports, a filter's cursor, the calendar
 * strip's days, and how the schedule's dates and times are written.
 */
@RunWith(RobolectricTestRunner.class)
public class ListFrameworkRulesTest {

    /**
     * Builds a cursor with one row per date and ids counting up from 1; with no arguments it is an
     * empty cursor with the same two columns.
     */
    private static MatrixCursor days(String... dates) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "eventDate"});
        for (int i = 0; i < dates.length; i++) {
            cursor.addRow(new Object[]{i + 1, dates[i]});
        }
        return cursor;
    }

    @Test
    public void aSearchWithoutRowsShowsTheEmptyTextAndTheStripHasAChipForEachRunOfADay() throws Exception {
        // The server is stopped in finally, so a failed assertion still shuts it down.
        LogonTestSupport.startServer();
        try {
            final QMStandardListFragmentActivity sessions = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                    LogonTestSupport.openFromMainScreen(LogonTestSupport.logInFromTheStart(), "Sessions")).setup().visible().get();
            idleUntil(() -> texts(sessions).contains("Opening Keynote"));
            EventsListFragment fragment = sessions.getCurrentFragmentContent(EventsListFragment.class);

            // A query that matches nothing must show the empty text, and clearing the query must
            // bring the rows back and hide that text again.
            fragment.onSearchUpdate("no such session");
            idleUntil(() -> texts(sessions).contains("No results found."));
            fragment.onSearchUpdate("");
            idleUntil(() -> texts(sessions).contains("Opening Keynote") && !texts(sessions).contains("No results found."));

            LinearLayout chips = (LinearLayout) sessions.findViewById(R.id.horizontalListLayout);
            // Four rows over two days, in the runs first, first, second, first, give three chips:
            // one chip per run of equal consecutive dates, not one per distinct date.
            fragment.getCalendarStrip().setData(days("2027-05-12", "2027-05-12", "2027-05-13", "2027-05-12"));
            assertEquals(3, chips.getChildCount());
            // An empty cursor clears the chips left by the previous data.
            fragment.getCalendarStrip().setData(days());
            assertEquals(0, chips.getChildCount());
        } finally {
            EventServer.stop();
        }
    }

    @Test
    public void aCursorFilterChangesTheCursorOnlyForANewOneAndAnimatesOneResultOnly() {
        final List<Boolean> changes = new ArrayList<>();
        // One-element arrays let the anonymous client change what it returns and records, while
        // the test reads the same values.
        final Cursor[] current = {days("2027-05-12")};
        final Cursor[] next = {days("2027-05-13")};
        QMRecyclerViewCursorFilter filter = new QMRecyclerViewCursorFilter(new QMRecyclerViewCursorFilter.CursorFilterClient() {
            public CharSequence convertToString(Cursor cursor) {
                return null;
            }

            public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
                return next[0];
            }

            public Cursor getCursor() {
                return current[0];
            }

            public void changeCursor(Cursor cursor, boolean deleteAnimation) {
                current[0] = cursor;
                changes.add(deleteAnimation);
            }
        });
        // first is kept so the test can check that later filters do not replace it.
        Cursor first = next[0];
        filter.setDeleteAnimation(true);
        filter.filter("a");
        idle();
        assertSame(first, current[0]);
        // Filter b gets the cursor that is already current, so no change is recorded; filter c
        // then gets null, which is ignored too, so changes stays [true].
        filter.filter("b");
        idle();
        next[0] = null;
        filter.filter("c");
        idle();
        assertSame(first, current[0]);
        assertEquals("[true]", changes.toString());
        // An empty cursor is new, so it is applied, but with deleteAnimation false, because the
        // animation flag covers one result only.
        next[0] = days();
        filter.filter("d");
        idle();
        assertEquals("[true, false]", changes.toString());
    }

    /**
     * The filter's result arrives through the main looper, so this idles it 50 times with 10 ms
     * sleeps, about half a second, instead of waiting on a signal.
     */
    private static void idle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void scheduleTimesAreWallClockTimesAndDaysAreWrittenInTheLanguage() {
        TimeZone device = TimeZone.getDefault();
        // The default zone is set away from UTC for the wall-clock check and restored in finally,
        // so other tests keep the device zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Vancouver"));
        try {
            // 2027-05-12 09:00 as wall-clock milliseconds.
            assertEquals("09:00", DateTimeExtensions.formatTime(null, 1810112400L, "HH:mm"));
            assertEquals("Wednesday, May 12, 2027", DateTimeExtensions.formatLocaleDate("2027-05-12", DateFormat.FULL, "en_US"));
        } finally {
            TimeZone.setDefault(device);
        }
        // A locale code with an underscore picks language and country; a pattern string is used as
        // it is given.
        assertEquals("mercredi 12 mai 2027", DateTimeExtensions.formatLocaleDate("2027-05-12", DateFormat.FULL, "fr_CA"));
        assertEquals("May 2027", DateTimeExtensions.formatLocaleDate("2027-05-12", "MMM yyyy", "en"));
        // A date that cannot be parsed comes back unchanged.
        assertEquals("2027-13-45", DateTimeExtensions.formatLocaleDate("2027-13-45", DateFormat.FULL, "en"));

        // Trace: a and its separator, null skipped with no separator, b and its separator,
        // nextLine adds a newline, the empty string adds nothing, then c; so a separator still
        // follows the last item before a line break.
        assertEquals("a, b, \nc", new StringFormatter().append("a", ", ").append(null, ", ").append("b", ", ")
                .nextLine().append("").append("c").getResultString());
    }
}
