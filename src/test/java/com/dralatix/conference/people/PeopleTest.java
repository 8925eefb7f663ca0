/*
 * Robolectric tests that start a fresh EventServer, log in through LogonTestSupport, open a screen
 * by its title on the main screen, drive it by clicks and typed text, and then check both the
 * texts shown and what the server stored. Every screen built through show is recorded in mScreens,
 * and tearDown destroys those screens before it stops the server. The tree helpers find the first
 * TextView with an exact text and climb to the view that takes the click. Waits go through
 * idleUntil, because lists, saves and replies arrive asynchronously.
 */
package com.dralatix.conference.people;

import static com.dralatix.conference.logon.LogonTestSupport.field;
import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.tap;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.messaging.view.MessageBoxActivity;
import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Attendees, the message box, my notes and the survey, each opened from the main screen after log in.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * Started again for each test; its people and data stores are read to see what the app sent,
     * and sendMessage seeds data before log in.
     */
    private EventServer mServer;
    /** The screens a test showed, closed after it so that none stays on the event bus. */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Screens are destroyed newest first, the reverse of the order they were shown, and all of
        // them before the server stops below.
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            mScreens.get(i).pause().stop().destroy();
        }
        EventServer.stop();
    }

    private <A extends Activity> A show(Class<A> screen, Intent intent) {
        // setup() runs create, start and resume, and visible() attaches the window, so views are
        // laid out and can take clicks.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        // Recorded here so that tearDown can destroy it.
        mScreens.add(controller);
        return controller.get();
    }

    private static SingleEventFragmentActivity logIn() throws Exception {
        return LogonTestSupport.logInFromTheStart();
    }

    private static Intent open(SingleEventFragmentActivity main, String title) {
        return LogonTestSupport.openFromMainScreen(main, title);
    }

    /**
     * Taps the row showing the text.
     */
    private static void tapRow(Activity activity, String text) {
        // find returns null when no TextView in the tree shows exactly this text, and then the
        // isClickable call throws, which fails the test.
        View view = find(activity.getWindow().getDecorView(), text);
        // A label is often a plain TextView inside a row, so the loop climbs parents until it
        // reaches the view that handles the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth first in child order, so the first match wins when a text is shown twice;
     * contentEquals compares only the characters, so styled text still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the loop condition means a leaf view skips the loop and returns
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private WidgetDetailsFragmentActivity details(Intent intent) {
        // Checks where the intent leads before building the screen, so a wrong target fails on
        // this assertion rather than later.
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return show(WidgetDetailsFragmentActivity.class, intent);
    }

    @Test
    public void attendeesListTheServersRowsAndARowOpensTheAttendeesDetailsWithSendMessage() throws Exception {
        Intent listIntent = open(logIn(), "Attendees");
        final QMStandardListFragmentActivity list = show(QMStandardListFragmentActivity.class, listIntent);
        // Attendees load asynchronously; the assertion then expects one row's texts as consecutive
        // bracketed pieces.
        idleUntil(() -> texts(list).contains("Grace Hopper"));
        assertTrue(texts(list), texts(list).contains("[Grace Hopper][Rear Admiral][Compiler Works]"));

        StickyListHeadersListView rows = (StickyListHeadersListView) list.findViewById(R.id.listView);
        // Position of Grace's row, read from the shown order: 1 if "Alan Turing" comes before
        // "Grace Hopper" in the text, else 0.
        int grace = texts(list).indexOf("Alan Turing") < texts(list).indexOf("Grace Hopper") ? 1 : 0;
        // The click goes to the wrapped ListView with a null view, and the adapter gives the id
        // for that position.
        rows.getWrappedList().performItemClick(null, grace, rows.getAdapter().getItemId(grace));
        // Takes the intent the list started when the row was clicked; details() checks that it
        // targets the details screen.
        final WidgetDetailsFragmentActivity details = details(shadowOf(list).getNextStartedActivity());
        idleUntil(() -> texts(details).contains("Compiler Works"));
        String shown = texts(details);
        // Grace shows her e-mail address but not her phone number.
        assertTrue(shown, shown.contains("[Grace Hopper][Title]") && shown.contains("[Company][Compiler Works]")
                && shown.contains("[Email][grace@devsummit.test]"));
        // The phone number must not appear anywhere on the details screen.
        assertFalse(shown, shown.contains("+1 555 0102"));
        tap(details, "Send message");
        // "Send message" starts another details screen.
        assertEquals(WidgetDetailsFragmentActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMessageInTheUsersBoxShowsUnreadUntilReadAndAReplyReachesTheSender() throws Exception {
        // Seeds one unread message from att-2 to att-1 before log in, so the inbox has it when it
        // first loads.
        mServer.getPeople().sendMessage("devsummit", "att-2", "att-1", "Lunch?", "Shall we meet at noon?");
        Intent boxIntent = open(logIn(), "Messages");
        assertEquals(MessageBoxActivity.class.getName(), boxIntent.getComponent().getClassName());
        final MessageBoxActivity box = show(MessageBoxActivity.class, boxIntent);
        idleUntil(() -> texts(box).contains("Grace Hopper"));
        assertTrue(texts(box), texts(box).contains("[Inbox (1)]") && texts(box).contains("[Grace Hopper][Lunch?][\u25CF]"));

        StickyListHeadersListView rows = (StickyListHeadersListView) box.findViewById(R.id.listView);
        rows.getWrappedList().performItemClick(null, 0, rows.getAdapter().getItemId(0));
        final WidgetDetailsFragmentActivity message = details(shadowOf(box).getNextStartedActivity());
        assertTrue(texts(message), texts(message).contains("[From][Grace Hopper]"));
        // Opening the message clears the header count, and the server then records the message as
        // read.
        idleUntil(() -> texts(box).contains("[Inbox]"));
        idleUntil(() -> mServer.getPeople().messages().get(0).optInt("isRead") == 1);

        tap(message, "Reply");
        final WidgetDetailsFragmentActivity compose = details(shadowOf(message).getNextStartedActivity());
        field(compose, "subject").setText("Re: Lunch?");
        // The subject is set but the body is still empty, so this Send is refused with a prompt.
        tap(compose, "Send");
        idleUntil(() -> texts(compose).contains("[Please write your message first.]"));
        field(compose, "body").setText("Yes, at noon.");
        tap(compose, "Send");
        // The seeded message plus the reply; index 1 is the reply, sent from att-1 back to att-2.
        idleUntil(() -> mServer.getPeople().messages().size() == 2);
        JSONObject reply = mServer.getPeople().messages().get(1);
        assertEquals("att-1", reply.getString("fromAttendeeId"));
        assertEquals("att-2", reply.getString("toAttendeeId"));
        assertEquals("Yes, at noon.", reply.getString("body"));
    }

    @Test
    public void myNotesListTheUsersNotesNewestFirst() throws Exception {
        final QMStandardListFragmentActivity notes = show(QMStandardListFragmentActivity.class, open(logIn(), "My Notes"));
        idleUntil(() -> texts(notes).contains("A-0 system"));
        String shown = texts(notes);
        // Newest first: the note mentioning "A-0 system" must come before the one mentioning
        // "difference engine".
        assertTrue(shown, shown.indexOf("A-0 system") < shown.indexOf("difference engine"));
        // Another attendee's note is not listed.
        assertFalse(shown, shown.contains("Grace's own note."));
    }

    @Test
    public void aSurveySubmitNeedsAnAnswerAndTheChosenAnswerReachesTheServer() throws Exception {
        final WidgetDetailsFragmentActivity survey = details(open(logIn(), "Survey"));
        assertTrue(texts(survey), texts(survey).contains("[How was the opening keynote?][Excellent][Good][Fair]"));
        // Submit with no answer shows a prompt, and nothing reaches the server.
        tap(survey, "Submit");
        idleUntil(() -> texts(survey).contains("[Please answer every question.]"));
        assertTrue(mServer.getPeople().surveySubmissions().isEmpty());

        // Picks the answer by tapping its row; the submission then maps question q-1 to a-2.
        tapRow(survey, "Good");
        tap(survey, "Submit");
        idleUntil(() -> !mServer.getPeople().surveySubmissions().isEmpty());
        List<JSONObject> submitted = mServer.getPeople().surveySubmissions();
        // Compared as a string; with a single key, key order cannot change the text.
        assertEquals("{\"q-1\":\"a-2\"}", submitted.get(0).getJSONObject("answers").toString());
        assertEquals("att-1", submitted.get(0).getString("attendeeId"));
    }

    @Test
    public void myProfilesSwitchesKeepTheirValuesAfterManageMyInterestsAndBackAndSaveSendsThem() throws Exception {
        final WidgetDetailsFragmentActivity profile = details(open(logIn(), "My Profile"));
        // The interests list shows in the same activity, and Back returns to the profile.
        tapRow(profile, "Manage my interests");
        idleUntil(() -> texts(profile).contains("Interests:"));
        profile.onBackPressed();
        idleUntil(() -> texts(profile).contains("Allow messages"));
        // The label's parent row holds the switch.
        View messages = (View) find(profile.getWindow().getDecorView(), "Allow messages").getParent();
        // The switch for messages is still on after the round trip through the interests list.
        assertTrue(((android.widget.Checkable) messages.findViewById(R.id.toggleBtn)).isChecked());

        field(profile, "company").setText("Difference Engines Ltd");
        shadowOf(profile).clickMenuItem(R.id.save);
        idleUntil(() -> "Difference Engines Ltd".equals(mServer.getData().row("devsummit", "Attendees", "att-1").optString("company")));
        JSONObject ada = mServer.getData().row("devsummit", "Attendees", "att-1");
        // Joined with spaces so one assertion shows all three flags: messages and e-mail allowed,
        // phone not.
        assertEquals("1 1 0", ada.optString("allowMessage") + " " + ada.optString("allowEmail") + " " + ada.optString("allowPhone"));
    }

    @Test
    public void myProfileSavesAFieldAndAnOptInThatTheNextDataUpdateBrings() throws Exception {
        final WidgetDetailsFragmentActivity profile = details(open(logIn(), "My Profile"));
        // The profile opens filled from the user's own attendee row.
        assertTrue(texts(profile), texts(profile).contains("[Ada][Lovelace][Chief Programmer][Analytical Engines Ltd]"));

        // An emptied first name and an e-mail address of another attendee are refused.
        field(profile, "firstName").setText("");
        // With an empty first name, the save is refused and names the field to check.
        shadowOf(profile).clickMenuItem(R.id.save);
        idleUntil(() -> texts(profile).contains("[Please check: First name]"));
        field(profile, "firstName").setText("Ada");
        field(profile, "email").setText("grace@devsummit.test");
        // Grace's e-mail address is refused as already in use.
        shadowOf(profile).clickMenuItem(R.id.save);
        idleUntil(() -> texts(profile).contains("[That email address is already in use.]"));

        field(profile, "email").setText("ada@devsummit.test");
        field(profile, "company").setText("Difference Engines Ltd");
        // A valid save; success is read from the server's Attendees row for att-1.
        shadowOf(profile).clickMenuItem(R.id.save);
        idleUntil(() -> "Difference Engines Ltd".equals(
                mServer.getData().row("devsummit", "Attendees", "att-1").optString("company")));

        tapRow(profile, "Communication preferences");
        idleUntil(() -> texts(profile).contains("Sponsors may contact me"));
        ((View) find(profile.getWindow().getDecorView(), "Sponsors may contact me").getParent())
                .findViewById(R.id.toggleBtn).performClick();
        // The opt-ins are saved by the screen's Save button, not by the menu item used above.
        tap(profile, "Save");
        idleUntil(() -> "opt-1".equals(mServer.getData().row("devsummit", "Attendees", "att-1").optString("optInStatementIds")));

        QMQuickEvent event = LogonTestSupport.devsummit();
        // A data update must bring the server's row into the app's local attendee store; the wait
        // below shows that it did.
        event.getDataUpdateManager().triggerUpdate();
        QMAttendeesComponent attendees = (QMAttendeesComponent) event.getQMComponentsByKey().get("attendees");
        idleUntil(() -> "opt-1".equals(attendees.getQPAttendeeDAO().init("att-1").getOptInStatementIds()));
        assertEquals("Difference Engines Ltd", attendees.getQPAttendeeDAO().init("att-1").getCompany());
    }
}
