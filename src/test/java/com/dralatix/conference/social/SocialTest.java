/*
 * Robolectric tests for likes and comments on sessions: they log in, open sessions or the activity
 * feed, press like and comment controls, and check the counts shown, the social component's status
 * for the resource and what the server refused. A fresh EventServer serves each test, and its
 * social store can seed likes before log in. Screens are built directly with Robolectric, and some
 * are destroyed at the end of the test.
 */
package com.dralatix.conference.social;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static com.dralatix.conference.logon.LogonTestSupport.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.snap.SingleEventFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eventserver.EventServer;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * Also used to seed a like from another attendee before log in.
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

    @Test
    public void aLikeAndACommentOnASessionShowInItsCountsAndCommentsOnceTheServerTookThem() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        final QMStandardListFragmentActivity sessions = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "Sessions")).setup().visible().get();
        idleUntil(() -> texts(sessions).contains("Opening Keynote"));
        StickyListHeadersListView rows = (StickyListHeadersListView) sessions.findViewById(R.id.listView);
        // Opens the first session row; the session's id is read later from the comment screen's
        // intent.
        rows.getWrappedList().performItemClick(null, 0, rows.getAdapter().getItemId(0));
        final WidgetDetailsFragmentActivity details = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                shadowOf(sessions).getNextStartedActivity()).setup().visible().get();
        // The like button exists only once the details have loaded.
        idleUntil(() -> details.findViewById(R.id.likeButton) != null);

        details.findViewById(R.id.likeButton).performClick();
        // After the like, the details show "[You]".
        idleUntil(() -> texts(details).contains("[You]"));

        details.findViewById(R.id.commentButton).performClick();
        Intent postIntent = shadowOf(details).getNextStartedActivity();
        final WidgetDetailsFragmentActivity post = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                postIntent).setup().visible().get();
        ((EditText) post.findViewById(R.id.comment_content)).setText("  Great keynote!  ");
        shadowOf(post).clickMenuItem(R.id.send);
        // The comment screen closes as soon as Send is pressed, before the server answers.
        assertTrue(post.isFinishing());

        QMQuickEvent event = LogonTestSupport.devsummit();
        QMSocialComponent social = (QMSocialComponent) event.getQMComponentsByKey().get(QMSocialComponent.getComponentKey());
        // The comment screen carries the session's id as the "ID" extra; status is then looked up
        // by resource type "Events" and that id.
        String sessionId = postIntent.getStringExtra("ID");
        final QMSocialStatusObject status = social.getSocialStatusForResource("Events", sessionId);
        // The comment count reaches 1 once the server takes the comment, and the like made above
        // counts 1.
        idleUntil(() -> status.getCommentCount() == 1);
        assertEquals(1, status.getLikeCount());
        // The details screen shows the count too.
        idleUntil(() -> texts(details).contains("[1]"));

        // The comment count opens the comments list, showing the server's comments under the counts.
        details.findViewById(R.id.commentCountLabel).performClick();
        ActivityController<WidgetDetailsFragmentActivity> list = Robolectric.buildActivity(
                WidgetDetailsFragmentActivity.class, shadowOf(details).getNextStartedActivity()).setup().visible();
        final WidgetDetailsFragmentActivity comments = list.get();
        idleUntil(() -> texts(comments).contains("Great keynote!"));
        assertTrue(texts(comments), texts(comments).contains("[1]"));
        // Closed as the process ends: its loader would otherwise read comments again on later tests' data updates.
        list.pause().stop().destroy();
    }

    @Test
    public void theLikeCountOfASessionLikedByGraceAndAdaListsBothAndARowOpensTheAttendeesDetails() throws Exception {
        // Grace (att-2) likes ses-2 before log in, so the user's like makes two.
        mServer.getSocial().like("devsummit", "Events", "ses-2", "att-2");
        ActivityController<QMStandardListFragmentActivity> feedScreen = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(LogonTestSupport.logInFromTheStart(), "Activity Feed")).setup().visible();
        final QMStandardListFragmentActivity feed = feedScreen.get();
        final RecyclerView cards = (RecyclerView) feed.findViewById(R.id.listView);
        // Waits until the feed has laid out cards and shows the "Compilers in Practice" card.
        idleUntil(() -> cards.getChildCount() > 0 && texts(feed).contains("[Compilers in Practice]"));
        cards.getChildAt(0).findViewById(R.id.likeButton).performClick();
        // The first card's texts end with its room and a like count of 2: Grace's seeded like plus
        // the user's.
        idleUntil(() -> textsOf(cards.getChildAt(0)).endsWith("[Room A][2]"));

        // The like label opens the list of those who liked.
        cards.getChildAt(0).findViewById(R.id.likeLabel).performClick();
        ActivityController<QMStandardListFragmentActivity> likesScreen = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().visible();
        final QMStandardListFragmentActivity likes = likesScreen.get();
        idleUntil(() -> texts(likes).contains("[Grace Hopper]"));
        // Only the two who liked are listed; Alan Turing is not.
        assertTrue(texts(likes), texts(likes).contains("[Ada Lovelace]") && !texts(likes).contains("Alan Turing"));
        assertEquals("Likes", likes.getSupportActionBar().getTitle());
        StickyListHeadersListView rows = (StickyListHeadersListView) likes.findViewById(R.id.listView);
        // The first row's intent must lead to the attendee's details.
        rows.getWrappedList().performItemClick(null, 0, rows.getAdapter().getItemId(0));
        Intent grace = shadowOf(likes).getNextStartedActivity();
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), grace.getComponent().getClassName());
        // Both screens are destroyed, newest first.
        likesScreen.pause().stop().destroy();
        feedScreen.pause().stop().destroy();
    }

    @Test
    public void likingTwiceCountsOnceAndAnEmptyRefusedOrOfflineCommentIsNotCounted() throws Exception {
        // Logging in sets up the event and its social component; no screen is shown.
        LogonTestSupport.logInFromTheStart();
        QMSocialComponent social = (QMSocialComponent) LogonTestSupport.devsummit().getQMComponentsByKey()
                .get(QMSocialComponent.getComponentKey());
        final List<Boolean> answers = new ArrayList<>();
        // Records only whether each call was taken, not the error.
        QMCallback<Boolean> callback = (taken, e) -> answers.add(taken);
        social.whatDoYouThinkOfThisResource("Events", "ses-2", QMSocialNetworkHelper.SocialAction.Like, callback);
        social.whatDoYouThinkOfThisResource("Events", "ses-2", QMSocialNetworkHelper.SocialAction.Like, callback);
        // The server refuses an empty comment, and a change to a comment that does not exist.
        social.comment("Events", "ses-2", null, "  ", QMSocialNetworkHelper.SocialAction.Add, callback);
        social.comment("Events", "ses-2", "comment-99", "Edited", QMSocialNetworkHelper.SocialAction.Edit, callback);
        // Waits for all four answers; the like was sent twice, yet the count below stays at 1.
        idleUntil(() -> answers.size() == 4);
        assertEquals(2, Collections.frequency(answers, false));
        QMSocialStatusObject status = social.getSocialStatusForResource("Events", "ses-2");
        assertEquals(1, status.getLikeCount());
        assertEquals(0, status.getCommentCount());

        // The comment screen sends no empty comment: it says so (in a snackbar) and stays.
        Intent postIntent = social.getCommentPostIntent(RuntimeEnvironment.getApplication(), "Events", "ses-2", "", "");
        WidgetDetailsFragmentActivity post = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                postIntent).setup().visible().get();
        ((EditText) post.findViewById(R.id.comment_content)).setText("   ");
        shadowOf(post).clickMenuItem(R.id.send);
        // Runs the pending UI work so the snackbar's text is in the view tree.
        LogonTestSupport.idle();
        assertTrue(texts(post), texts(post).contains("[Your comment is empty.]"));
        assertFalse(post.isFinishing());

        // Offline, a comment is not sent either: the screen stays with the text kept.
        shadowOf((ConnectivityManager) post.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) post.findViewById(R.id.comment_content)).setText("Great keynote!");
        shadowOf(post).clickMenuItem(R.id.send);
        LogonTestSupport.idle();
        assertFalse(post.isFinishing());
        // The typed text stays in the field for a later try.
        assertEquals("Great keynote!", ((EditText) post.findViewById(R.id.comment_content)).getText().toString());
    }
}
