/*
 * Robolectric tests of the activity feed against a local event server. Each test logs in from the
 * start, opens the feed from the main screen and waits for its Twitter log-in card. It then drives
 * cards, dialogs and the post screen, checking the feed's texts and the server's records. setUp
 * starts the server and keeps it for these checks, and tearDown closes the feed's activity before
 * stopping the server. texts and textsOf render visible texts as bracketed pieces, and the
 * assertions match these as substrings.
 */
package com.dralatix.conference.activityfeed;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static com.dralatix.conference.logon.LogonTestSupport.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dralatix.conference.gallery.view.upload.GalleryPhotoUploadDialogFragment;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMCommonPostActivity;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import eventserver.EventServer;

/** A screen tall enough for every card of the feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ActivityFeedTest {

    /**
     * Read by tests for the server's stored rows and the flags it received.
     */
    private EventServer mServer;
    /**
     * Set by openFeed and used by tearDown, so every test here opens the feed first.
     */
    private ActivityController<QMStandardListFragmentActivity> mFeed;

    @Before
    public void setUp() throws Exception {
        mServer = LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The feed's screen closes, so no later data update reads its cards again.
        mFeed.pause().stop().destroy();
        EventServer.stop();
    }

    /** Opens the feed from the main screen once logged in; returns it once its cards show. */
    private QMStandardListFragmentActivity openFeed() throws Exception {
        // setup() runs create, start and resume, and visible() attaches the window so the list is
        // laid out and creates its card views.
        mFeed = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(LogonTestSupport.logInFromTheStart(), "Activity Feed")).setup().visible();
        final QMStandardListFragmentActivity feed = mFeed.get();
        // Returning only once this card shows lets tests count and index cards without racing the
        // feed's loading.
        idleUntil(() -> texts(feed).contains("[Log in to Twitter to see the event's tweets here.]"));
        return feed;
    }

    private static View card(Activity feed, int position) {
        // getChildAt indexes attached child views, not adapter positions; it matches card
        // positions because the tall screen qualifier keeps every card attached.
        return ((RecyclerView) feed.findViewById(R.id.listView)).getChildAt(position);
    }

    @Test
    public void theFeedListsPopularSessionsSpeakOutsAndPhotosAndALikeShowsOnItsCard() throws Exception {
        final QMStandardListFragmentActivity feed = openFeed();
        // The sessions on attendees' schedules, then the speak outs and photos, newest first.
        assertEquals(texts(feed), 7, ((RecyclerView) feed.findViewById(R.id.listView)).getChildCount());
        // The expected day is taken from the server's stored session row and formatted with US
        // month names as the card shows it, so the assertion does not fix a date.
        String day = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).format(
                LocalDate.parse(mServer.getData().row("devsummit", "Events", "ses-2").getString("eventDate")));
        assertTrue(texts(feed), texts(feed).contains("[Popular session][Compilers in Practice][" + day + ", 10:30 - 11:30][Room A]"));
        assertTrue(texts(feed), texts(feed).contains("[Grace Hopper][Mar 1, 2026][Will the slides be shared after the talks?]"));
        assertTrue(texts(feed), texts(feed).contains("[Grace Hopper][Coffee break]"));

        // Card 0 is the popular session, and a like must make the count after its room read 1.
        card(feed, 0).findViewById(R.id.likeButton).performClick();
        idleUntil(() -> textsOf(card(feed, 0)).endsWith("[Room A][1]"));
    }

    @Test
    public void aCardOpensItsItem() throws Exception {
        final QMStandardListFragmentActivity feed = openFeed();
        // tapRow finds the row by its text, so the order of the cards does not matter here.
        LogonTestSupport.tapRow(feed.findViewById(R.id.listView), "Compilers in Practice");
        // Robolectric records a launched intent instead of starting the activity, so the details
        // screen is built by hand from the feed's last started intent.
        final Activity session = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().visible().get();
        idleUntil(() -> texts(session).contains("[How a compiler finds your bugs.]"));

        LogonTestSupport.tapRow(feed.findViewById(R.id.listView), "Coffee break");
        final Activity photo = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().visible().get();
        idleUntil(() -> texts(photo).contains("[Coffee break]"));

        // A speak out opens its topic's speak outs in the feed's screen.
        LogonTestSupport.tapRow(feed.findViewById(R.id.listView), "The coffee in Room A runs out by ten.");
        // The topic's speak outs replace the list inside the same activity, so the test waits
        // first for the feed's cards to go and then for the new list.
        idleUntil(() -> !texts(feed).contains("Popular session"));
        idleUntil(() -> texts(feed).contains("[The coffee in Room A runs out by ten.]"));
        // A speak out from another topic must not appear in the topic's list.
        assertFalse(texts(feed), texts(feed).contains("Will the slides be shared"));
    }

    @Test
    public void aTwitterLogInFromItsCardBringsTheEventsTweetsIntoTheFeed() throws Exception {
        final QMStandardListFragmentActivity feed = openFeed();
        LogonTestSupport.tapRow(feed.findViewById(R.id.listView), "Log in to Twitter to see the event's tweets here.");
        // The Twitter log-in is a framework AlertDialog, not the support one the post screen uses,
        // hence the full class name.
        android.app.AlertDialog login = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The fields sit in a layout inside the dialog's custom view, with the user name first and
        // the password second.
        ViewGroup fields = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText("ada");
        ((EditText) fields.getChildAt(1)).setText("Engine1843");
        login.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The tweets follow the other cards, in place of the log in card.
        final RecyclerView cards = (RecyclerView) feed.findViewById(R.id.listView);
        // The adapter's item count is checked rather than the attached views, so the wait ends as
        // soon as the tweets reach the list.
        idleUntil(() -> cards.getAdapter().getItemCount() == 8);
        idleUntil(() -> texts(feed).contains("[Slides of the opening keynote are up. #devsummit]"));
        assertFalse(texts(feed), texts(feed).contains("Log in to Twitter"));
        // A tweet's card shows its author's name above the tweet, and the handle.
        assertTrue(texts(feed), texts(feed).contains("[Ada Lovelace][Slides of the opening keynote are up. #devsummit]"));
    }

    /** Opens the post screen from the feed, with the text typed. */
    private static QMCommonPostActivity post(Activity feed, String text) {
        // clickMenuItem runs the feed's menu handling for the post action without a visible menu.
        shadowOf(feed).clickMenuItem(R.id.post);
        QMCommonPostActivity post = Robolectric.buildActivity(QMCommonPostActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().visible().get();
        ((EditText) post.findViewById(R.id.postText)).setText(text);
        return post;
    }

    @Test
    public void thePostScreenPostsASpeakOutOrAPhotoThatTheFeedThenLists() throws Exception {
        final QMStandardListFragmentActivity feed = openFeed();
        // Text of spaces only counts as empty, so the screen stays open and shows a message
        // instead of sending.
        final QMCommonPostActivity empty = post(feed, "  ");
        shadowOf(empty).clickMenuItem(R.id.send);
        idleUntil(() -> texts(empty).contains("[Your post is empty.]"));
        assertFalse(empty.isFinishing());
        assertEquals("[Posted on][Ask the Speakers]", textsOf(empty.findViewById(R.id.socialStatusPostHeadingLayout)));
        assertEquals("New Post", empty.getSupportActionBar().getTitle().toString());

        // Leading and trailing spaces are trimmed, as the feed later shows the text without them.
        final QMCommonPostActivity speakOut = post(feed, "  Where is the after-party?  ");
        shadowOf(speakOut).clickMenuItem(R.id.send);
        idleUntil(speakOut::isFinishing);
        // The new speak out's card shows the logged-in attendee's name.
        idleUntil(() -> texts(feed).contains("[Ada Lovelace]"));
        assertTrue(texts(feed), texts(feed).contains("[Where is the after-party?]"));

        // A picture chosen from the device's pictures, turned, goes to the gallery with the text as its caption.
        final QMCommonPostActivity photo = post(feed, "Our booth");
        photo.findViewById(R.id.postPhotoButton).performClick();
        // Pending main-looper work runs first, so the choice dialog fragment is committed and can
        // be found by its tag.
        LogonTestSupport.idle();
        DialogFragment choice = (DialogFragment) photo.getSupportFragmentManager()
                .findFragmentByTag(GalleryPhotoUploadDialogFragment.class.getName());
        ListView options = ((AlertDialog) choice.getDialog()).getListView();
        // performItemClick takes the child view, its position and its id; index 1 is the second
        // option.
        options.performItemClick(options.getChildAt(1), 1, 1);
        Intent picker = shadowOf(photo).getNextStartedActivityForResult().intent;
        // An 80 by 60 PNG is encoded in memory and registered under a content Uri, so the screen's
        // ContentResolver can open the chosen picture.
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri chosen = Uri.parse("content://media/external/images/media/8");
        shadowOf(photo.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png.toByteArray()));
        // The picker's result is delivered as if the user had chosen that Uri.
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(chosen));
        // The preview layout becomes visible once the picture has been read.
        idleUntil(() -> photo.findViewById(R.id.imageLayoutView).getVisibility() == View.VISIBLE);
        photo.findViewById(R.id.rotateRightButton).performClick();
        shadowOf(photo).clickMenuItem(R.id.send);
        idleUntil(photo::isFinishing);
        // The photo's card pairs the poster's name with the caption typed on the post screen.
        idleUntil(() -> texts(feed).contains("[Ada Lovelace][Our booth]"));
    }

    @Test
    public void aSpeakOutFlaggedFromItsCardLeavesTheFeed() throws Exception {
        final QMStandardListFragmentActivity feed = openFeed();
        // Card 3 is the speak out about the coffee, and tapDialogOK confirms its flag.
        card(feed, 3).findViewById(R.id.flagButton).performClick();
        LogonTestSupport.tapDialogOK();
        // The flag reaches the server asynchronously, so the test waits for the first one before
        // reading it.
        idleUntil(() -> !mServer.getSocial().flags().isEmpty());
        assertEquals("so-2", mServer.getSocial().flags().get(0).getString("objectId"));
        ((QMSpeakoutsComponent) LogonTestSupport.devsummit().getQMComponentsByKey()
                .get(QMSpeakoutsComponent.getComponentKey())).updateSpeakoutStatus();
        idleUntil(() -> !texts(feed).contains("The coffee in Room A"));
        assertTrue(texts(feed), texts(feed).contains("Will the slides be shared"));
    }
}
