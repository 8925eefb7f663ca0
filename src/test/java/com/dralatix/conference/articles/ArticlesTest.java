/*
 * Robolectric test of the news list against a local event server. After logging in, it opens the
 * list from the main screen and checks the order of the articles and which rows carry a picture.
 * It then opens an article's details and checks that the article's button fires an intent for its
 * page. setUp starts the server and tearDown stops it.
 */
package com.dralatix.conference.articles;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * The list shows the latest first, a picture only for the article that has one; an article's
     * details show its title, writer and date, and its button opens its page.
     */
    @Test
    public void articlesOpenFromTheMainScreenAndAnArticleShowsItsDetails() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        final QMStandardListFragmentActivity list = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "News")).setup().visible().get();
        // Waiting for the second article's title ensures both rows are loaded before their order
        // is checked.
        idleUntil(() -> texts(list).contains("Workshop seats"));
        assertTrue(texts(list), texts(list).contains("[Dev Summit 2027 opens its doors][The Programme Team]"
                + "[Workshop seats are filling up][Grace Hopper]"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listView);
        // Only row 0 has a picture; the image view of row 1 is gone, not just empty.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.imageView1).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.imageView1).getVisibility());

        rows.getChildAt(1).performClick();
        // Robolectric records the started intent instead of launching it, so the details screen is
        // built from it by hand.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
        WidgetDetailsFragmentActivity article = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class, details)
                .setup().visible().get();
        // The text is matched only up to "Posted on", so the check does not depend on how the date
        // is formatted.
        assertTrue(texts(article), texts(article).contains("[Workshop seats are filling up][Grace Hopper][Posted on "));
        LogonTestSupport.tap(article, "Read the article");
        // The button starts an intent whose data string is the article's address.
        assertEquals("http://news.devsummit.test/workshops", shadowOf(article).getNextStartedActivity().getDataString());
    }
}
