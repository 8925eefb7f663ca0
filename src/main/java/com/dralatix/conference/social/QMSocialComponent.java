package com.dralatix.conference.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.social.event.QMSocialCommentsListRefreshEvent;
import com.dralatix.conference.social.event.QMSocialStatusInitEvent;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.conference.social.service.QMSocialNetworkHelperImpl;
import com.dralatix.conference.social.view.QMSocialCommentPostFragment;
import com.dralatix.conference.social.view.QMSocialCommentsListFragment;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Likes and comments on the event's objects (sessions, photos, speak outs, exhibitors...), kept on
 * the event's server: the objects' social statuses, a like or comment sent and the status read
 * again once the server took it, and the comment screens. The configuration turns likes and
 * comments off per kind (sessionLikes="false", photoComments="false"...); emojiStickers="true"
 * offers stickers as comments.
 */
public class QMSocialComponent extends QMScreenlessComponent {

    /**
     * The name is what getComponentName returns; the key, through getComponentKey, is how other
     * code finds this component in the event's component map.
     */
    private static final String COMPONENT_NAME = "Social";
    private static final String COMPONENT_KEY = "social";

    /** In a comment screen's extras: true for the post screen, false for the comments list. */
    static final String EXTRA_POST = "socialPost";
    /** In the who likes screen's extras: the object whose likes it lists. */
    private static final String EXTRA_LIKED_ID = "likedObjectId";
    /**
     * The who likes screen reads one page of at most 100 attendee ids, from offset 0; anyone past
     * that is not listed.
     */
    private static final int WHO_LIKES_LIMIT = 100;

    private QMSocialNetworkHelper mNetworkHelper;
    private String mCurrentFragmentTag;

    public QMSocialComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        // The helper is made before registering on the bus, because a status init event delivered
        // before it existed would reach a null helper.
        mNetworkHelper = new QMSocialNetworkHelperImpl(context, getQMQuickEvent(),
                getQuickEventComponent().getNetworkManager());
        QMEventBus.getInstance().register(this);
    }

    public QMSocialNetworkHelper getNetworkHelper() {
        return mNetworkHelper;
    }

    /**
     * The status kept for the object, whose counts change when the server's are read.
     */
    public QMSocialStatusObject getSocialStatusForResource(String targetComponentName, String objectId) {
        // Never null: the helper keeps a new status the first time an object is asked for, and
        // later reads update that same object.
        return mNetworkHelper.getSocialStatusForResource(targetComponentName, objectId);
    }

    /**
     * Sends a like or unlike; once the server took it, the object's status is read again and then
     * the callback is told (false and the failure when the server refused it).
     */
    public void whatDoYouThinkOfThisResource(String targetComponentName, String objectId,
                                             QMSocialNetworkHelper.SocialAction action, QMCallback<Boolean> callback) {
        mNetworkHelper.whatDoYouThinkOfThisObject(targetComponentName, objectId, action,
                reloadStatusThen(targetComponentName, objectId, callback));
    }

    /**
     * Sends a new comment (Add), a changed one (Edit) or its removal (Delete); once the server took
     * it, the object's status is read again, and the comments lists shown reload.
     */
    public void comment(String targetComponentName, String objectId, String commentId, String comment,
                        QMSocialNetworkHelper.SocialAction action, QMCallback<Boolean> callback) {
        mNetworkHelper.commentThisObject(targetComponentName, objectId, commentId, comment, action,
                reloadStatusThen(targetComponentName, objectId, callback));
    }

    /**
     * Reads the object's status from the server in the background, unless it was read before and
     * the event does not force it.
     */
    @Subscribe
    public void onSocialStatusInitEvent(QMSocialStatusInitEvent event) {
        QMSocialStatusObject status = getSocialStatusForResource(event.getTargetComponentName(), event.getObjectId());
        // A status still at NEW_TIMESTAMP has not been read, or was reset by invalidateCache, so
        // it is read again even without force.
        if (event.isForce() || status.getTimeStamp() == QMSocialStatusObject.NEW_TIMESTAMP) {
            // Calling the callback as if a send was taken reuses the read-and-refresh path without
            // sending anything; with no callback, only the refresh event follows.
            reloadStatusThen(event.getTargetComponentName(), event.getObjectId(), null).done(true, null);
        }
    }

    private QMCallback<Boolean> reloadStatusThen(final String targetComponentName, final String objectId,
                                                 final QMCallback<Boolean> callback) {
        return new QMCallback<Boolean>() {
            @Override
            public void done(Boolean taken, final Exception e) {
                // When the server refused the send, nothing is read again and the caller gets
                // false with the failure.
                if (!taken) {
                    if (callback != null) {
                        callback.done(false, e);
                    }
                    return;
                }
                // initSocialStatusForObjects blocks on the network, so it runs on an io thread;
                // the refresh event and the callback come back on the main thread.
                Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        mNetworkHelper.initSocialStatusForObjects(targetComponentName, new String[]{objectId});
                        // A failed read is swallowed by the helper, so this always gives true: the
                        // callback hears true even when the kept status stayed as it was.
                        return true;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean read) {
                                // This is posted after every taken send, likes included, so open
                                // comments lists reload after a like too.
                                QMEventBus.getInstance().post(new QMSocialCommentsListRefreshEvent());
                                if (callback != null) {
                                    callback.done(true, null);
                                }
                            }
                        });
            }
        };
    }

    /**
     * The list of those who like the object: the attendees component's list of them (see
     * getWhoLikes), under the likes title; null when the event has no attendees.
     */
    public Intent getWhoLikesIntent(Context context, String targetComponentName, String objectId) {
        // The list is the attendees component's own screen; without that component there is no
        // screen to show.
        QMComponent attendees = getQMQuickEvent().getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey());
        if (attendees == null) {
            return null;
        }
        // getWhoLikes reads "component_name" and EXTRA_LIKED_ID back from these extras, so the
        // keys must stay the same on both sides.
        return attendees.getMainViewIntent(context).putExtra("component_name", targetComponentName)
                .putExtra(EXTRA_LIKED_ID, objectId).putExtra("activity_title", getLocaler().getString(L.LABEL_TITLE_LIKES));
    }

    /**
     * The attendee ids of those who like the object that a who likes screen's extras name, read
     * from the server; null for the extras of another screen.
     */
    public List<String> getWhoLikes(Bundle extras) {
        // Extras without EXTRA_LIKED_ID, or no extras at all, belong to another screen and give
        // null without asking the server.
        String objectId = extras == null ? null : extras.getString(EXTRA_LIKED_ID);
        return objectId == null ? null : mNetworkHelper.getWhoLikes(extras.getString("component_name"), objectId, 0,
                WHO_LIKES_LIMIT, null);
    }

    /**
     * The screen to write a comment on the object, or to change the comment of commentId (whose
     * text is comment).
     */
    public Intent getCommentPostIntent(Context context, String targetComponentName, String objectId,
                                       String commentId, String comment) {
        Intent intent = getCommentScreenIntent(context, targetComponentName, objectId, true);
        intent.putExtra(QMBundleKeys.SOCIAL_COMMENT_ID, commentId);
        intent.putExtra(QMBundleKeys.SOCIAL_COMMENT_CONTENT, comment);
        intent.putExtra("activity_title", getLocaler().getString(L.LABEL_TITLE_COMMENT));
        return intent;
    }

    /**
     * The object's comments, under its like and comment buttons.
     */
    public Intent getCommentsListViewIntent(Context context, String targetComponentName, String objectId) {
        Intent intent = getCommentScreenIntent(context, targetComponentName, objectId, false);
        intent.putExtra("activity_title", getLocaler().getString(L.LABEL_TITLE_COMMENT));
        return intent;
    }

    /**
     * prepareBundle's extras go in first, so the keys put after them win when the same key is in
     * both.
     */
    private Intent getCommentScreenIntent(Context context, String targetComponentName, String objectId, boolean post) {
        Intent intent = new Intent(context, WidgetDetailsFragmentActivity.class);
        intent.putExtras(prepareBundle(context));
        intent.putExtra("component_name", targetComponentName);
        intent.putExtra("ID", objectId);
        // getDetailFragment reads this flag to choose between the post screen and the comments
        // list.
        intent.putExtra(EXTRA_POST, post);
        return intent;
    }

    /**
     * Which comments screen shows, and for which object.
     */
    public void setCurrentFragmentTag(String tag, String targetComponentName, String objectId) {
        // Kept as one string, e.g. tag "list" for object 42 of Events gives "list/Events/42".
        mCurrentFragmentTag = tag + "/" + targetComponentName + "/" + objectId;
    }

    public boolean allowQMEmojiStickers() {
        // Stickers are off unless the setting is exactly "true"; a missing setting turns them off,
        // the opposite of the likes and comments settings.
        return "true".equals(getField("emojiStickers"));
    }

    public boolean isSessionLikesEnabled() {
        return isOn("sessionLikes");
    }

    public boolean isSessionCommentsEnabled() {
        return isOn("sessionComments");
    }

    public boolean isPhotoLikesEnabled() {
        return isOn("photoLikes");
    }

    public boolean isPhotoCommentsEnabled() {
        return isOn("photoComments");
    }

    public boolean isSpeakOutLikesEnabled() {
        return isOn("speakOutLikes");
    }

    public boolean isSpeakOutCommentsEnabled() {
        return isOn("speakOutComments");
    }

    public boolean isExhibitorLikesEnabled() {
        return isOn("exhibitorLikes");
    }

    public boolean isLikesEnabledForComponent(String targetComponentName) {
        // E.g. "Events" reads the setting "sessionLikes", and "Gallery" reads "photoLikes".
        return isOn(kind(targetComponentName) + "Likes");
    }

    public boolean isCommentsEnabledForComponent(String targetComponentName) {
        return isOn(kind(targetComponentName) + "Comments");
    }

    /**
     * The configuration's prefix of the component's settings: "session" for Events, "photo" for
     * Gallery, "speakOut" for Speakouts, else the name in lower case.
     */
    private static String kind(String targetComponentName) {
        // A switch on a null string throws, so the component name must not be null.
        switch (targetComponentName) {
            case "Events":
                return "session";
            case "Gallery":
                return "photo";
            case "Speakouts":
                return "speakOut";
            case "Exhibitors":
                return "exhibitor";
            default:
                return targetComponentName.toLowerCase();
        }
    }

    private boolean isOn(String setting) {
        // On unless the setting is exactly "false": a missing setting, or any other value, leaves
        // the feature on.
        return !"false".equals(getField(setting));
    }

    @Override
    public void tearDown() {
        // Undoes the register in setup; after this, status init events are no longer handled here.
        QMEventBus.getInstance().unregister(this);
    }

    /**
     * The comment screen the details screen's extras name: the post screen or the comments list.
     */
    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // The context must be the details activity started with getCommentScreenIntent's extras;
        // without EXTRA_POST the flag reads false and the comments list shows.
        Bundle extras = ((Activity) context).getIntent().getExtras();
        if (extras.getBoolean(EXTRA_POST)) {
            return QMSocialCommentPostFragment.newInstance(extras);
        }
        return QMSocialCommentsListFragment.newInstance(extras);
    }

    @Override
    public QMStandardListProvider getListFragmentInterface() {
        return new QMSocialCommentsListProvider(this);
    }
}
