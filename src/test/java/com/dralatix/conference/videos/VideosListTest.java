/*
 * Opens Videos from the main screen after a full login and checks that both videos are listed in
 * order with their descriptions. It then narrows the list with a search and clicks the one row
 * left. The play intent must target VideoPlayActivity with a URI under the event's files on the
 * local test server, whatever port it runs on.
 */
package com.dralatix.conference.videos;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.common.VideoPlayActivity;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragment;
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
public class VideosListTest {

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void videosOpenFromTheMainScreenAndARowFoundBySearchPlaysItsVideo() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        Intent videosIntent = LogonTestSupport.openFromMainScreen(main, "Videos");
        final QMStandardListFragmentActivity videos = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                videosIntent).setup().visible().get();
        idleUntil(() -> texts(videos).contains("Venue Tour"));
        // The exact joined string pins the order: each title is followed by its own description.
        assertTrue(texts(videos), texts(videos).contains(
                "[Keynote Highlights][The opening keynote in five minutes.][Venue Tour][Find your way around the halls.]"));

        // The search is applied through the list fragment's onSearchUpdate, and the filtered list
        // is polled for because it updates asynchronously.
        videos.getCurrentFragmentContent(QMStandardListFragment.class).onSearchUpdate("tour");
        idleUntil(() -> !texts(videos).contains("Keynote Highlights"));
        StickyListHeadersListView rows = (StickyListHeadersListView) videos.findViewById(R.id.listView);
        // After filtering, position 0 is the venue tour row.
        rows.getWrappedList().performItemClick(null, 0, rows.getAdapter().getItemId(0));
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The port is matched by pattern rather than fixed, and the failure message is the URI
        // itself.
        assertTrue(play.getStringExtra(QMBundleKeys.VIDEOS_URI),
                play.getStringExtra(QMBundleKeys.VIDEOS_URI).matches("http://127\\.0\\.0\\.1:\\d+/files/devsummit/venue\\.mp4"));
    }
}
