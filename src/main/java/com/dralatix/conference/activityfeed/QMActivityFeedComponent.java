package com.dralatix.conference.activityfeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.conference.activityfeed.model.TwitterFeedItem;
import com.dralatix.conference.activityfeed.view.ActivityFeedFragment;
import com.dralatix.conference.activityfeed.view.ActivityFeedPostFragment;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.dataSource.GalleryFeedItem;
import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.event.QMSocialStatusInitEvent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.speakouts.dao.SpeakOutFeedItem;
import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.conference.twitter.QMTwitterComponent;
import com.dralatix.conference.twitter.TwitterStandardListProvider;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMCommonPostActivity;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.dralatix.utility.ActivityUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import twitter4j.Status;

/**
 * The activity feed: cards of the sessions on most attendees' schedules (popular sessions), then
 * the latest speak outs and photos of the event's components, newest first, then the latest
 * tweets (without a Twitter log in, a card asking for it instead). A card opens
 * its item; the post screen posts a speak out, or a photo with its caption.
 */
public class QMActivityFeedComponent extends QMScreenlessComponent {

    private static final String COMPONENT_NAME = "ActivityFeed";
    private static final String COMPONENT_KEY = "activity-feed";
    /** The most cards of each kind. */
    private static final int LIMIT = 20;

    public QMActivityFeedComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        // The list screen receives the component's bundle. getMainFragment builds the same
        // arguments from the extras it is given.
        return new Intent(context, QMStandardListFragmentActivity.class).putExtras(prepareBundle(context));
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        QMFragment fragment = new ActivityFeedFragment();
        fragment.setArguments(prepareBundle(extras));
        return fragment;
    }

    /**
     * The screen that posts a speak out or a photo to the feed.
     */
    public Intent getPostIntent(Context context) {
        // fragmentName tells the common post screen which fragment class to show.
        return new Intent(context, QMCommonPostActivity.class).putExtras(prepareBundle(context))
                .putExtra("fragmentName", ActivityFeedPostFragment.class.getName());
    }

    private QMComponent get(String key) {
        // Returns null when the event has no component under this key.
        return getQMQuickEvent().getQMComponentsByKey().get(key);
    }

    /**
     * The feed's items from the event's database: popular sessions first, then speak outs and
     * photos, newest first, and last the card asking to log in to Twitter when the user is not
     * logged in (the tweets come through loadTweets). The sessions' and speak outs' likes and
     * comments are read from the server in the background.
     */
    public List<Object> getFeedItems(Context context) {
        List<Object> items = new ArrayList<>();
        List<Object> latest = new ArrayList<>();
        QMEventsComponent events = (QMEventsComponent) get(QMEventsComponent.getComponentKey());
        if (events != null) {
            // The time window and minimum attendee count come from the component's fields; when a
            // field is absent, the defaults are 1440 and 1.
            Cursor cursor = events.getEventDAO().getPopularEvents(context, System.currentTimeMillis(), 0, true,
                    getNumber("popularEventsTimeWindow", 1440), getNumber("popularEventsMinAttendees", 1));
            // items is still empty here, so items.size() counts only sessions and caps them at
            // LIMIT.
            while (cursor.moveToNext() && items.size() < LIMIT) {
                QMEvent event = events.getEventDAO().init(cursor);
                // Posts one status request per kept session or speak out: at most 2 × LIMIT = 40
                // per call, and none when the event has no social component.
                readSocialStatus(QMEventsComponent.getComponentName(), event.getObjectId());
                items.add(event);
            }
            cursor.close();
        }
        QMAttendeesComponent attendees = (QMAttendeesComponent) get(QMAttendeesComponent.getComponentKey());
        QMSpeakoutsComponent speakOuts = (QMSpeakoutsComponent) get(QMSpeakoutsComponent.getComponentKey());
        if (speakOuts != null) {
            Cursor cursor = speakOuts.getSpeakOutDAO().getListingData();
            // Each component is capped before merging: up to 20 speak outs and 20 photos, so
            // latest holds at most 40. The rows kept are the first 20 in the DAO's order, which
            // may not be the 20 newest.
            for (int i = 0; cursor.moveToNext() && i < LIMIT; i++) {
                QMSpeakOut speakOut = speakOuts.getSpeakOutDAO().init(cursor);
                readSocialStatus(QMSpeakoutsComponent.getComponentName(), speakOut.getObjectId());
                latest.add(new SpeakOutFeedItem(speakOut, attendees.getQPAttendeeDAO()));
            }
            cursor.close();
        }
        QMGalleryComponent gallery = (QMGalleryComponent) get(QMGalleryComponent.getComponentKey());
        if (gallery != null) {
            Cursor cursor = gallery.getPhotoDAO().getListingData();
            for (int i = 0; cursor.moveToNext() && i < LIMIT; i++) {
                latest.add(new GalleryFeedItem(gallery.getPhotoDAO().init(cursor),
                        cursor.getLong(cursor.getColumnIndexOrThrow("createdTimestamp")), attendees.getQPAttendeeDAO()));
            }
            cursor.close();
        }
        // Sorts newest first, because b is compared before a: times 100 and 300 put the 300 item
        // first. Collections.sort is stable, so items with equal times keep their order.
        Collections.sort(latest, (a, b) -> Long.compare(timeOf(b), timeOf(a)));
        // Sessions always stay ahead of speak outs and photos, whatever their times.
        items.addAll(latest);
        QMTwitterComponent twitter = (QMTwitterComponent) get(QMTwitterComponent.getComponentKey());
        if (twitter != null && twitter.isTwitterLoginRequired()) {
            // The card with no tweet stands for the request to log in.
            items.add(new TwitterFeedItem(null));
        }
        return items;
    }

    private void readSocialStatus(String componentName, String objectId) {
        if (get(QMSocialComponent.getComponentKey()) != null) {
            // Only posted to the bus, so getFeedItems does not wait for any statuses.
            QMEventBus.getInstance().post(new QMSocialStatusInitEvent(componentName, objectId, true));
        }
    }

    /**
     * The latest tweets of the event, when the user is logged in to Twitter; the callback hears
     * them (on the main thread) unless they can't be read.
     */
    public void loadTweets(Context context, final QMCallback<List<Object>> callback) {
        QMTwitterComponent twitter = (QMTwitterComponent) get(QMTwitterComponent.getComponentKey());
        // When there is no Twitter component or no log in, the callback is never called, so
        // callers must not wait for it.
        if (twitter == null || twitter.isTwitterLoginRequired()) {
            return;
        }
        twitter.refresh(context, new QMCallback<List<Status>>() {
            @Override
            public void done(List<Status> tweets, Exception e) {
                // The callback hears only successes. An error or a null list leaves it uncalled.
                if (e == null && tweets != null) {
                    List<Object> items = new ArrayList<>();
                    // At most LIMIT tweets, or fewer if fewer came back.
                    for (int i = 0; i < Math.min(LIMIT, tweets.size()); i++) {
                        items.add(new TwitterFeedItem(tweets.get(i)));
                    }
                    callback.done(items, null);
                }
            }
        });
    }

    private int getNumber(String field, int defaultValue) {
        String value = getField(field);
        // A field that isn't a number throws NumberFormatException; only an absent field falls
        // back to the default.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    private static long timeOf(Object item) {
        // Speak outs are ordered by modified time and photos by creation time. Any other type here
        // throws ClassCastException.
        return item instanceof SpeakOutFeedItem ? ((SpeakOutFeedItem) item).getModifiedTimestamp()
                : ((GalleryFeedItem) item).getCreatedTimestamp();
    }

    /**
     * Opens the card's item: a session's details, a speak out's topic (in the feed's screen), a
     * photo's details, a tweet's details; the card asking to log in to Twitter opens the log in,
     * and loggedIn hears when the user logged in.
     */
    public void openFeedItem(Activity activity, Object item, QMCallback<Boolean> loggedIn) {
        if (item instanceof QMEvent) {
            activity.startActivity(get(QMEventsComponent.getComponentKey()).getDetailIntent(activity, (QMEvent) item));
        } else if (item instanceof SpeakOutFeedItem) {
            QMSpeakoutsComponent speakOuts = (QMSpeakoutsComponent) get(QMSpeakoutsComponent.getComponentKey());
            QMSpeakOut speakOut = ((SpeakOutFeedItem) item).getItem();
            ActivityUtility.setActivityFragmentContent(activity, speakOuts.getDetailFragment(activity,
                    speakOuts.getSpeakOutTopicDAO().init(speakOut.getSpeakOutTopicId())), true);
        } else if (item instanceof GalleryFeedItem) {
            QMPhoto photo = ((GalleryFeedItem) item).getItem();
            activity.startActivity(((QMGalleryComponent) get(QMGalleryComponent.getComponentKey()))
                    .getPhotoDetailIntent(activity, photo, null));
        } else {
            // Every item not matched above is taken to be a TwitterFeedItem; any other type throws
            // ClassCastException.
            QMTwitterComponent twitter = (QMTwitterComponent) get(QMTwitterComponent.getComponentKey());
            TwitterFeedItem tweet = (TwitterFeedItem) item;
            if (!tweet.isLogin()) {
                twitter.showLoginDialog(activity, null, loggedIn);
            } else {
                activity.startActivity(((TwitterStandardListProvider) twitter.getListFragmentInterface())
                        .getOnListItemClickedIntent(activity, 0, 0, new ArrayList<>(Collections.singletonList(tweet.getStatus()))));
            }
        }
    }
}
