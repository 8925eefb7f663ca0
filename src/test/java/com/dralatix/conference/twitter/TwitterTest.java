/*
 * Checks the Twitter feed screen, opened from the main screen after a full login, against the
 * Twitter part of the event server started before each test. The first test checks the feed's
 * order and content, then clicks a tweet and checks that its details replace the list. The second
 * test sets the server's Twitter part to fail before the feed opens and checks that the empty-feed
 * message shows with no tweets.
 */
package com.dralatix.conference.twitter;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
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
public class TwitterTest {

    /**
     * Kept so a test can switch the server's Twitter part to failing.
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
     * The feed holds the replacement's tweets of the event's hash code, the latest first; a tweet
     * opens its details.
     */
    @Test
    public void theFeedComesFromTwitterAndATweetOpensItsDetails() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        final QMStandardListFragmentActivity feed = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "Twitter")).setup().visible().get();
        // Waiting for a tweet's text shows the feed finished loading before its order is checked.
        idleUntil(() -> texts(feed).contains("Compilers in Practice"));
        String shown = texts(feed);
        // Comparing positions in the joined text checks which author line is listed first.
        assertTrue(shown, shown.indexOf("[Ada Lovelace @ada]") < shown.indexOf("[Grace Hopper @grace]"));
        assertTrue(shown, shown.contains("[Slides of the opening keynote are up. #devsummit]"));
        assertFalse(shown, shown.contains("Tea with"));

        StickyListHeadersListView rows = (StickyListHeadersListView) feed.findViewById(R.id.listView);
        // The click goes to the wrapped ListView inside the sticky-header view; position 1 is the
        // second tweet, whose details the checks below expect.
        rows.getWrappedList().performItemClick(null, 1, rows.getAdapter().getItemId(1));
        LogonTestSupport.idle();
        // The tweet's details take the list's place.
        shown = texts(feed);
        assertTrue(shown, shown.contains("[Grace Hopper @grace]"));
        assertTrue(shown, shown.contains("[Compilers in Practice starts at 10:30 in Room A. #devsummit]"));
        // The first tweet's author is gone, which shows the details replaced the list rather than
        // being added to it.
        assertFalse(shown, shown.contains("Ada Lovelace"));
    }

    /**
     * When Twitter fails, the feed is empty and says so.
     */
    @Test
    public void aFailingTwitterShowsTheEmptyFeedsMessage() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        // Twitter is set to fail after the login and before the feed opens, so only the feed's
        // request meets the failure.
        mServer.getTwitter().setFailing(true);
        final QMStandardListFragmentActivity feed = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "Twitter")).setup().visible().get();
        idleUntil(() -> texts(feed).contains("No tweets to show. Log in to Twitter to see and post more."));
        assertFalse(texts(feed), texts(feed).contains("Slides"));
    }
}
