/*
 * Manages speak outs. setup builds the three DAOs, the topics list provider and the network helper
 * that the other methods share, so it must run first. The main screen lists topics, and a topic
 * opens its speak outs, whose menu opens the post screen through getPostSpeakoutIntent or
 * getEditSpeakoutIntent. That screen calls postSpeakOut, and deleteSpeakOut works the same way.
 * send forwards a JSON request through the helper; on success it starts the event's data update so
 * the local tables catch up, then tells the callback whether the request worked.
 */
package com.dralatix.conference.speakouts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.speakouts.dao.SpeakOutDAO;
import com.dralatix.conference.speakouts.dao.SpeakOutTopicDAO;
import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.conference.speakouts.model.QMSpeakOutTopic;
import com.dralatix.conference.speakouts.view.details.SpeakOutPostFragment;
import com.dralatix.conference.speakouts.view.SpeakOutTopicListFragment;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashMap;

/**
 * The event's speak outs: its topics, each topic's speak outs (newest first) and the user's own
 * posted, changed or deleted through the server (postSpeakOut, deleteSpeakOut), after which the
 * event's data update brings the topic's rows.
 */
public class QMSpeakoutsComponent extends QMScreenlessComponent {

    private static final String COMPONENT_NAME = "Speakouts";
    private static final String COMPONENT_KEY = "speakouts";

    /** The post screen's extras: the topic, and the speak out being changed. */
    public static final String EXTRA_TOPIC_ID = "speakOutTopicId";
    /**
     * Set only by getEditSpeakoutIntent; the post screen treats its absence as a new post.
     */
    public static final String EXTRA_SPEAKOUT_ID = "speakOutId";
    /**
     * The existing text, which the post screen prefills into its editor.
     */
    public static final String EXTRA_CONTENT = "speakOutContent";

    private SpeakOutDAO mSpeakOutDAO;
    private SpeakOutTopicDAO mSpeakOutTopicDAO;
    private MyFlaggedContentDAO mMyFlaggedContentDAO;
    /**
     * One provider serves the topic list for the component's whole life, while each topic's speak
     * out list gets a fresh provider in getDetailFragment.
     */
    private QMSpeakOutsRecyclerViewTopicsStandardListProvider mTopicsProvider;
    /**
     * Shared by postSpeakOut and deleteSpeakOut through send.
     */
    private PostNetworkHelper mNetworkHelper;

    public QMSpeakoutsComponent(Context context, QMQuickEvent quickEvent) {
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
        QMQuickEvent quickEvent = getQMQuickEvent();
        mSpeakOutDAO = new SpeakOutDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mSpeakOutTopicDAO = new SpeakOutTopicDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mMyFlaggedContentDAO = new MyFlaggedContentDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mTopicsProvider = new QMSpeakOutsRecyclerViewTopicsStandardListProvider(this);
        mNetworkHelper = new PostNetworkHelper(quickEvent);
    }

    public SpeakOutDAO getSpeakOutDAO() {
        return mSpeakOutDAO;
    }

    public SpeakOutTopicDAO getSpeakOutTopicDAO() {
        return mSpeakOutTopicDAO;
    }

    public MyFlaggedContentDAO getMyFlaggedContentDAO() {
        return mMyFlaggedContentDAO;
    }

    public Drawable getPlaceholderDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.bg_speakout);
    }

    public QMSocialComponent getSocialComponent() {
        // Looks the social component up by its key among the event's components. The result is
        // null when the event has none, which is what isSocialEnabled tests.
        return (QMSocialComponent) getQMQuickEvent().getQMComponentsByKey().get(QMSocialComponent.getComponentKey());
    }

    public boolean isSocialEnabled() {
        return getSocialComponent() != null;
    }

    /**
     * True when a speak out may show its author: attendees are public and the author is a
     * published attendee.
     */
    public boolean shouldDisplayUserInfo(QMAttendee attendee, QMQuickEvent quickEvent) {
        // No attendees component means false. The attendee must not be null, since it is read
        // without a check.
        QMAttendeesComponent attendees = (QMAttendeesComponent) quickEvent.getQMComponentsByKey()
                .get(QMAttendeesComponent.getComponentKey());
        // All four conditions must hold, so an attendee that does not exist hides the author even
        // when attendees are public.
        return attendees != null && attendees.isPubliclyAvailable() && attendee.exists() && attendee.getPublish();
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        // Opens the standard list activity with the component's bundle; getMainFragment gives the
        // same list as a fragment.
        return new Intent(context, QMStandardListFragmentActivity.class).putExtras(prepareBundle(context));
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        QMFragment fragment = new QMRecyclerViewStandardListFragment();
        // Here prepareBundle is given the incoming extras rather than a context.
        fragment.setArguments(prepareBundle(extras));
        return fragment;
    }

    @Override
    public QMRecyclerViewStandardListProvider getRecyclerViewFragmentInterface() {
        return mTopicsProvider;
    }

    /**
     * The speak outs of the topic; with no topic, the post screen that the screen's intent names.
     */
    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // No object means the post screen was requested. getPostSpeakoutIntent opens
        // WidgetDetailsFragmentActivity, and its intent extras (the topic, plus the id and text
        // for an edit) become the fragment's arguments. In every other case qmObject must not be
        // null, since its id is read below.
        if (qmObject == null && context instanceof Activity) {
            return SpeakOutPostFragment.newInstance(((Activity) context).getIntent().getExtras());
        }
        // A new provider is made for each topic, since it holds that topic's id.
        QMSpeakOutsRecyclerViewStandardListProvider provider = new QMSpeakOutsRecyclerViewStandardListProvider(this, getLocaler());
        // The topic's server id, from QMSpeakOutTopic.getObjectId.
        provider.setTopic(qmObject.getObjectId());
        QMRecyclerViewStandardListFragment fragment = new SpeakOutTopicListFragment();
        fragment.setQMStandardListProvider(provider);
        fragment.setArguments(prepareBundle(context, qmObject));
        // This runs after setArguments so the arguments exist; SpeakOutTopicListFragment reads
        // this id when its post item is chosen.
        fragment.getArguments().putString(EXTRA_TOPIC_ID, qmObject.getObjectId());
        return fragment;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        return new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject));
    }

    /**
     * The screen that posts a speak out to the topic.
     */
    public Intent getPostSpeakoutIntent(Context context, String topicId) {
        // fragmentName names the post fragment for the details activity to show, and the topic id
        // tells that fragment where to post.
        return new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context))
                .putExtra("fragmentName", SpeakOutPostFragment.class.getName())
                .putExtra(EXTRA_TOPIC_ID, topicId);
    }

    /**
     * The screen that changes the user's speak out.
     */
    public Intent getEditSpeakoutIntent(Context context, QMSpeakOut speakOut) {
        // Adds the speak out's id and current text to the post intent; these make the post screen
        // show the edit title and prefill the editor.
        return getPostSpeakoutIntent(context, speakOut.getSpeakOutTopicId())
                .putExtra(EXTRA_SPEAKOUT_ID, speakOut.getSpeakoutId())
                .putExtra(EXTRA_CONTENT, speakOut.getContent());
    }

    /**
     * Posts the text to the topic (a new speak out when speakOutId is null, else a change of that
     * one); once the server took it the event's data update brings it. The callback is told on
     * the main thread whether the server took it.
     */
    public void postSpeakOut(String topicId, String speakOutId, String content, QMCallback<Boolean> callback) {
        // Arguments go in the order token, topic, speak out id, content; a null speakOutId posts a
        // new speak out.
        send(new QPJsonRequestBody.Builder("postSpeakOut").add(getQMQuickEvent().getQMUserManager().getUserAuthenticationToken())
                .redact().add(topicId).add(speakOutId).add(content).build(), callback);
    }

    /**
     * Works like postSpeakOut without the content. No local row is removed here; the data update
     * started on success brings the change.
     */
    public void deleteSpeakOut(QMCallback<Boolean> callback, String topicId, String speakOutId) {
        send(new QPJsonRequestBody.Builder("deleteSpeakOut").add(getQMQuickEvent().getQMUserManager().getUserAuthenticationToken())
                .redact().add(topicId).add(speakOutId).build(), callback);
    }

    /**
     * Brings the topics' speak outs from the server through the event's data update.
     */
    public void updateSpeakoutStatus() {
        // Only starts the update; the new rows arrive when the update completes, not when this
        // returns.
        getQMQuickEvent().getDataUpdateManager().triggerUpdate();
    }

    private void send(QPJsonRequestBody requestBody, final QMCallback<Boolean> callback) {
        // The component's network manager is looked up on each send.
        mNetworkHelper.send(getQuickEventComponent().getNetworkManager(), requestBody, new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                // The update starts only on success and before the callback, so a screen that
                // closes on success has already set the refresh going.
                if (e == null) {
                    updateSpeakoutStatus();
                }
                // The first argument is true exactly when there was no exception; the exception
                // itself is passed along to the caller.
                callback.done(e == null, e);
                return true;
            }
        });
    }

    /**
     * Sends the user's speak out changes (the components' post screens share it).
     */
    public static class PostNetworkHelper extends BaseNetworkHelper {

        public PostNetworkHelper(QMQuickEvent quickEvent) {
            super(quickEvent);
        }

        public void send(NetworkManagerInterface networkManager, QPJsonRequestBody requestBody, NetworkCompletionCallback callback) {
            // Delegates to the base helper's callUncached.
            callUncached(networkManager, requestBody, callback);
        }
    }
}
