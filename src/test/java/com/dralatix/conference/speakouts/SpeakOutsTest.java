/*
 * Drives the speak outs screens end to end under Robolectric, against the event server that setUp
 * starts and tearDown stops. Each test logs in through the full start flow and opens the Speak
 * Outs list from the main screen. It then taps a topic row and waits for a known entry of that
 * topic before posting. Posts go through the post screen that the list's menu starts. The first
 * test checks that a post shows up in its topic. The second flags an entry, forces a status update
 * until the entry is gone, and then posts with the server stopped.
 */
package com.dralatix.conference.speakouts;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class SpeakOutsTest {

    /**
     * Kept so the second test can read the flag records the server received.
     */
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
     * Clicks the first child row whose texts contain the given string and fails with an
     * AssertionError naming the text when none does; only rows currently laid out as children of
     * the RecyclerView are searched.
     */
    private static void tapRow(android.app.Activity list, String text) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (LogonTestSupport.textsOf(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the topic's speak outs from the main screen; returns the list screen. */
    private static QMStandardListFragmentActivity openTopic(String topic, String shown) throws Exception {
        // Logging in runs the whole start flow and returns the main screen; the intent it gives
        // for the Speak Outs entry builds the list, whose topics load asynchronously, hence the
        // wait before tapping.
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        final QMStandardListFragmentActivity list = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "Speak Outs")).setup().visible().get();
        idleUntil(() -> texts(list).contains(topic));
        tapRow(list, topic);
        // Waiting for a known entry of the topic confirms the tap switched the list to that topic
        // before the caller acts on it.
        idleUntil(() -> texts(list).contains(shown));
        return list;
    }

    private static WidgetDetailsFragmentActivity post(QMStandardListFragmentActivity list, String text) {
        // Under Robolectric the menu click only records the started intent, so the post screen is
        // built by hand from that intent.
        shadowOf(list).clickMenuItem(R.id.post);
        Intent intent = shadowOf(list).getNextStartedActivity();
        WidgetDetailsFragmentActivity post = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class, intent)
                .setup().visible().get();
        ((EditText) post.findViewById(R.id.postText)).setText(text);
        // Send is clicked right after the text is set and the screen is returned at once, so
        // callers poll for its finishing or its error text.
        shadowOf(post).clickMenuItem(R.id.send);
        return post;
    }

    @Test
    public void aSpeakOutPostedToATopicAppearsInIt() throws Exception {
        final QMStandardListFragmentActivity list = openTopic("Ask the Speakers", "Will the slides be shared");
        // Leading and trailing spaces are sent so that the bracketed match below shows the listed
        // text was trimmed.
        final WidgetDetailsFragmentActivity post = post(list, "  Is there a recording of the keynote?  ");
        // A successful send finishes the post screen; only after that is the list expected to show
        // the new entry.
        idleUntil(post::isFinishing);
        idleUntil(() -> texts(list).contains("[Is there a recording of the keynote?]"));
        // The new entry comes with the poster's name, and an entry of the other topic stays out of
        // this one.
        assertTrue(texts(list), texts(list).contains("[Ada Lovelace]"));
        assertFalse(texts(list), texts(list).contains("The coffee in Room A"));
    }

    @Test
    public void aFlaggedSpeakOutIsHiddenAndAFailedPostStaysOnItsScreen() throws Exception {
        final QMStandardListFragmentActivity list = openTopic("Venue Feedback", "The coffee in Room A");
        // The server takes the reported speak out off; the next data update hides it.
        list.findViewById(R.id.flagButton).performClick();
        LogonTestSupport.tapDialogOK();
        // Polling the server's flag records shows the report arrived before the status update is
        // forced.
        idleUntil(() -> !mServer.getSocial().flags().isEmpty());
        ((QMSpeakoutsComponent) LogonTestSupport.devsummit().getQMComponentsByKey()
                .get(QMSpeakoutsComponent.getComponentKey())).updateSpeakoutStatus();
        // The cast picks the event's speak outs component by its key, and updateSpeakoutStatus is
        // the data update the comment above refers to; the wait checks the flagged entry left the
        // list.
        idleUntil(() -> !texts(list).contains("The coffee in Room A"));

        // The server is gone: the post fails, says so and keeps the text.
        EventServer.stop();
        final WidgetDetailsFragmentActivity post = post(list, "More chairs, please.");
        // The error text is polled for because the send completes asynchronously.
        idleUntil(() -> texts(post).contains("[The server could not be reached. Please try again.]"));
        // The failed post leaves its screen open with the typed text unchanged, so it can be sent
        // again.
        assertFalse(post.isFinishing());
        assertEquals("More chairs, please.", ((EditText) post.findViewById(R.id.postText)).getText().toString());
    }
}
