/*
 * Opens the schedule screens after a log in from the start of the app, against a local event
 * server started for each test, whose data the tests change to see whether the screens follow.
 * Robolectric only records the activities a screen starts, so each step takes the recorded intent
 * and builds the next screen with start, which also checks the screen's class. Rows are tapped
 * through the sticky-header list's wrapped list, widgets are found by the text they show, and
 * screen text is read through texts. The tests cover My Schedule with likes, refresh and
 * long-press removal with and without the server, a track's sessions, and a session's venue with
 * its map.
 */
package com.dralatix.conference.myschedule;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference.myschedule.view.MyScheduleSocialListFragment;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * My schedule, tracks and a venue's details, opened after log in as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {

    private EventServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * visible() attaches the window after create, start and resume, so views are laid out and can
     * be clicked.
     */
    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * The click goes to the wrapped ListView with a null view and the adapter's id for that
     * position, and the intent recorded for the next started screen is returned.
     */
    private static Intent tapRow(Activity list, int position) {
        StickyListHeadersListView rows = (StickyListHeadersListView) list.findViewById(R.id.listView);
        rows.getWrappedList().performItemClick(null, position, rows.getAdapter().getItemId(position));
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Taps the innermost tappable view that shows the text.
     */
    private static boolean tapWidgetShowing(View view, String text) {
        // Children are tried before the view itself, so the innermost clickable view showing the
        // text is clicked rather than one that encloses it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapWidgetShowing(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Only a view with a click listener is searched for the text, and only a matching one is
        // clicked.
        return view.hasOnClickListeners() && contains(view, text) && view.performClick();
    }

    /**
     * True if any TextView in the subtree contains the text; a view that is neither a TextView nor
     * a ViewGroup gives false, because the loop condition checks for a group.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void myScheduleShowsTheUsersSessionsWithTheirLikesAndASessionAddedOnTheServerAfterASwipeRefresh() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        QMSocialComponent social = (QMSocialComponent) LogonTestSupport.devsummit().getQMComponentsByKey()
                .get(QMSocialComponent.getComponentKey());
        final List<Boolean> liked = new ArrayList<>();
        // Likes ses-2 and records whether the like was taken; the wait below holds until the
        // callback has run.
        social.whatDoYouThinkOfThisResource("Events", "ses-2", QMSocialNetworkHelper.SocialAction.Like, (taken, e) -> liked.add(taken));
        idleUntil(() -> !liked.isEmpty());
        // Nothing kept: the list reads the counts from the server.
        social.getNetworkHelper().purgeCache();
        final QMStandardListFragmentActivity schedule = start(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "My Schedule"));
        // "1 like" shows only after the counts have come from the server.
        idleUntil(() -> texts(schedule).contains("1 like"));
        String shown = texts(schedule);
        // Each text in a row appears in brackets in screen order: the time, an empty text, the
        // title, the room, two empty texts and the like count.
        assertTrue(shown, shown.contains("[10:30 - 11:30][][Compilers in Practice][Room A][][][1 like]"));
        // This row's text ends at the open bracket, so its like count is not checked.
        assertTrue(shown, shown.contains("[09:00 - 10:00][][Thinking Machines][Main Hall][][]["));
        // Opening Keynote is not in this user's schedule until the server row is added below.
        assertFalse(shown, shown.contains("Opening Keynote"));

        // A MySchedules row for att-1 and ses-1 goes straight into the server's data; the refresh
        // is then done by setting the layout refreshing and calling the fragment's onRefresh,
        // instead of a swipe.
        mServer.getData().put("devsummit", "MySchedules",
                new JSONObject().put("myScheduleId", "sch-9").put("attendeeId", "att-1").put("eventId", "ses-1"));
        ((SwipeRefreshLayout) schedule.findViewById(R.id.swipe_container)).setRefreshing(true);
        schedule.getCurrentFragmentContent(MyScheduleSocialListFragment.class).onRefresh();
        idleUntil(() -> texts(schedule).contains("Opening Keynote"));
    }

    /**
     * Logs in from the start, opens My Schedule and waits for a row the removal tests use.
     */
    private static QMStandardListFragmentActivity openMySchedule() throws Exception {
        final QMStandardListFragmentActivity schedule = start(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(LogonTestSupport.logInFromTheStart(), "My Schedule"));
        idleUntil(() -> texts(schedule).contains("Compilers in Practice"));
        return schedule;
    }

    /**
     * Long-presses the row showing the text and picks the removal that its menu offers.
     */
    private static void removeByLongPress(Activity list, String text) {
        // Only rows laid out as children are searched, and each one that matches is long-pressed;
        // the latest dialog is then taken as that row's menu.
        ViewGroup rows = ((StickyListHeadersListView) list.findViewById(R.id.listView)).getWrappedList();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (contains(rows.getChildAt(i), text)) {
                rows.getChildAt(i).performLongClick();
            }
        }
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The removal must be the menu's first item, since item 0 is the one clicked.
        assertEquals("Remove from My Schedule", menu.getListView().getAdapter().getItem(0).toString());
        menu.getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void aSessionTakenOffByLongPressLeavesTheListAndTheServerAndTheNextUpdateLeavesItOff() throws Exception {
        final QMStandardListFragmentActivity schedule = openMySchedule();
        removeByLongPress(schedule, "Compilers in Practice");
        idleUntil(() -> !texts(schedule).contains("Compilers in Practice"));
        // The removal also deletes the server row sch-1.
        assertNull(mServer.getData().row("devsummit", "MySchedules", "sch-1"));

        mServer.getData().put("devsummit", "MySchedules",
                new JSONObject().put("myScheduleId", "sch-9").put("attendeeId", "att-1").put("eventId", "ses-1"));
        // Here onRefresh is called without setting the layout refreshing first.
        schedule.getCurrentFragmentContent(MyScheduleSocialListFragment.class).onRefresh();
        idleUntil(() -> texts(schedule).contains("Opening Keynote"));
        // The removed session stays off even after an update from the server.
        assertFalse(texts(schedule).contains("Compilers in Practice"));
    }

    @Test
    public void aSessionTheServerCanNotTakeOffStaysWithTheConnectionError() throws Exception {
        final QMStandardListFragmentActivity schedule = openMySchedule();
        // The list has already loaded, so only the removal call meets the stopped server.
        EventServer.stop();
        removeByLongPress(schedule, "Compilers in Practice");
        // This connection error is shown as a toast, not in a dialog.
        idleUntil(() -> "The server could not be reached. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(schedule).contains("Compilers in Practice"));
    }

    @Test
    public void aTrackOpensItsSessions() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        final QMStandardListFragmentActivity tracks = start(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "Tracks"));
        idleUntil(() -> texts(tracks).contains("Machine Intelligence"));
        // A track row shows its name and then the start of its description.
        assertTrue(texts(tracks), texts(tracks).contains("[Languages and Tools][Compilers, debuggers"));

        // The second row's sessions must show that track's session with its time and room, and no
        // session from another track.
        final QMStandardListFragmentActivity sessions = start(QMStandardListFragmentActivity.class, tapRow(tracks, 1));
        idleUntil(() -> texts(sessions).contains("Thinking Machines"));
        String shown = texts(sessions);
        assertTrue(shown, shown.contains("Machine Intelligence") && shown.contains("[09:00 - 10:00][Main Hall]"));
        assertFalse(shown, shown.contains("Compilers in Practice") || shown.contains("Opening Keynote"));
    }

    private WidgetDetailsFragmentActivity openVenue() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        final QMStandardListFragmentActivity sessions = start(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "Sessions"));
        idleUntil(() -> texts(sessions).contains("Opening Keynote"));
        // The first session's details must name its venue before the venue can be tapped.
        final WidgetDetailsFragmentActivity session = start(WidgetDetailsFragmentActivity.class, tapRow(sessions, 0));
        idleUntil(() -> texts(session).contains("Harbour Conference Centre"));
        assertTrue(texts(session), texts(session).contains("[Venue][Harbour Conference Centre]"));

        // The venue's intent is then read from what the session screen recorded as started.
        tapWidgetShowing(session.getWindow().getDecorView(), "Harbour Conference Centre");
        final WidgetDetailsFragmentActivity venue = start(WidgetDetailsFragmentActivity.class,
                shadowOf(session).getNextStartedActivity());
        idleUntil(() -> texts(venue).contains("1 Quay Street"));
        return venue;
    }

    @Test
    public void aSessionsVenueOpensItsDetails() throws Exception {
        WidgetDetailsFragmentActivity venue = openVenue();
        // The map asks for the location, and the venue's screen hands the user's answer on.
        LogonTestSupport.answerPermission(venue, true);
        assertTrue(texts(venue), texts(venue).contains("[Address][1 Quay Street, Port City]")
                && texts(venue).contains("Three halls on the waterfront"));
        // The venue map shows the venue where its coordinates put it.
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) venue.getSupportFragmentManager()
                .findFragmentById(R.id.mapWidgetFragment)).getMapAsync(m -> map[0] = m);
        // The map is read at once after getMapAsync, so its callback must already have run; a
        // delta of 0 asks for the exact coordinates.
        assertEquals(51.5033, map[0].getMarkers().get(0).getPosition().latitude, 0);
        assertEquals(-0.1196, map[0].getCamera().target.longitude, 0);
    }

    @Test
    public void backFromAVenuesDetails() throws Exception {
        WidgetDetailsFragmentActivity venue = openVenue();
        // After the permission is refused, back must destroy the venue screen, not only finish it.
        LogonTestSupport.answerPermission(venue, false);
        LogonTestSupport.back(venue);
        assertTrue(venue.isDestroyed());
    }
}
