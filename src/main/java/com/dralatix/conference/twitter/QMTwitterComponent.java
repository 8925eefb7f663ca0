/*
 * Twitter component that reads its hash code and tweet tag from configuration fields, builds
 * intents and fragments for the list and detail screens, and forwards feed loading, posting, login
 * and follow actions to a TwitterHelper. setup must run first: it creates the helper, the DAO and
 * the list provider, and the forwarding methods use the helper with no null check.
 * refresh(Context) loads feeds for the configured hash code asynchronously and posts them on the
 * event bus, while refreshSynchronous returns them directly. The helper and DAO can be swapped
 * through setters.
 */
package com.dralatix.conference.twitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.twitter.dao.TwitterDAO;
import com.dralatix.conference.twitter.dao.TwitterDAOImpl;
import com.dralatix.conference.twitter.event.TwitterOnGetTweetsEvent;
import com.dralatix.conference.twitter.service.TwitterHelper;
import com.dralatix.conference.twitter.service.TwitterHelperClassicAdaptee;
import com.dralatix.conference.twitter.service.TwitterStatusRelationshipWrapper;
import com.dralatix.conference.twitter.service.TwitterUserRelationshipWrapper;
import com.dralatix.conference.twitter.view.TwitterListFragment;
import com.dralatix.conference.twitter.view.details.TwitterDetailFragmentActivity;
import com.dralatix.conference.twitter.view.details.TwitterDetailViewFragmentHelper;
import com.dralatix.conference.twitter.view.details.TwitterDetailsFragment;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Status;

public class QMTwitterComponent extends QMComponentBase {

	private static final String COMPONENT_KEY = "twitter";
	private static final String COMPONENT_NAME = "Twitter";
	
	public static final String TWITTER_CONSUMER_KEY = "twitterConKey";
	public static final String TWITTER_CONSUMER_SECRET = "twitterConSecret";

    /**
     * Names of the configuration fields that getHashCode and getTweetTag read through getField.
     */
    public static final String FIELD_HASH_CODE = "twitterHashCode";
    public static final String FIELD_TWEET_TAG = "twitterTweetTags";

	/**
	 * Created in setup and replaceable through setTwitterHelper; every feed, posting, login and
	 * relationship call in this class goes through it.
	 */
	private TwitterHelper mTwitterHelper;
    private TwitterDAO mTwitterDAO;
    /**
     * Built in setup and returned by getListFragmentInterface, so that method returns null before
     * setup.
     */
    private TwitterStandardListProvider mTwitterListProvider;
    
	public QMTwitterComponent(Context appContext, QMQuickEvent quickevent) {
		super(appContext, quickevent);
	}
	
	public static String getComponentName(){
		return COMPONENT_NAME;
	}

    public static String getComponentKey(){
        return COMPONENT_KEY;
    }

	@Override
	public void setup(Context appContext) {
        mTwitterHelper = new TwitterHelperClassicAdaptee(appContext, getQMQuickEvent());
        mTwitterDAO = new TwitterDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager(), getDatabaseManager());

		// The provider is given this component, so its list loading calls back into getHashCode
		// and refreshSynchronous here.
		mTwitterListProvider = new TwitterStandardListProvider(this, getLocaler());
		
	}


	@Override
    public void onPostSetup(Context appContext) {
        super.onPostSetup(appContext);
        // The subtitle is the configured hash code, or an empty string when the field is not set.
        setSubTitle(getHashCode());
    }

	/**
	 * Empty overrides; feeds are loaded by the refresh overloads below that take a Context.
	 */
	@Override
	public void tearDown() {}

	@Override
	public void refresh() {}

	@Override
	public void refresh(QMCallback callback) {}
	
	@Override
	@SuppressWarnings("rawtypes")
	public QMStandardListProvider getListFragmentInterface(){
		return mTwitterListProvider;
	}

	@Override
	public Intent getDetailIntent(Context c, QMObject dataObject){
		Intent i = new Intent(c, TwitterDetailFragmentActivity.class);
		// The detail screen gets the prepared bundle plus a localized title and the helper's
		// screen name.
		Bundle extras = prepareBundle(c, dataObject);
		extras.putString("activity_title", getLocaler().getString(L.LABEL_DETAILS));
        extras.putString(QMBundleKeys.TWITTER_SCREEN_NAME, getUserScreenName());
		i.putExtras(extras);
		return i;
	}

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface(){
        // A new helper object is created on each call.
        return new TwitterDetailViewFragmentHelper(getQMQuickEvent());
    }
	
	@Override
	public QMFragment getDetailFragment(Context c, QMObject dataObject){
		// Unlike getDetailIntent, these arguments carry no screen name.
		QMFragment f = new TwitterDetailsFragment();
        Bundle extras = prepareBundle(c, dataObject);
        extras.putString("activity_title", getLocaler().getString(L.LABEL_DETAILS));
        f.setArguments(extras);
        return f;
	}

	@Override
	public Intent getMainViewIntent(Context c) {
		// The main screen is the shared standard list activity, with the hash code as its
		// subtitle.
		Intent i = new Intent(c, QMStandardListFragmentActivity.class);
		i.putExtras(prepareBundle(c));
        i.putExtra("activity_sub_title", getHashCode());
		return i;
	}

	@Override
	public QMFragment getMainFragment(Bundle extras) {
		Bundle b = prepareBundle(extras);
		QMFragment frag = TwitterListFragment.newInstance(b);
		return frag;
	}

	@Override
	public Intent getSearchIntent(Context c) {
		// Logs a warning and returns null, so callers must allow for a missing search intent.
		QL.with(getQMQuickEvent().getQMContext(), this).w("Search Intent for Twitter is currently unsupported.");
		return null;
	}

    public String getHashCode(){
        String hashCode = getField(FIELD_HASH_CODE);
        // A missing field becomes an empty string, so callers can trim the value without a null
        // check.
        if(hashCode==null){
            hashCode = "";
        }
        return hashCode;
    }


    public String getTweetTag(){
        // Same null-to-empty rule as getHashCode; the list provider passes this value to the post
        // dialog as the tags for a new tweet.
        String tweetTags = getField(FIELD_TWEET_TAG);
        if(tweetTags==null){
            tweetTags = "";
        }
        return tweetTags;
    }

    public void refresh(Context context){
        // The exception argument is ignored; the event carries the result exactly as the helper
        // passed it, so subscribers must check it themselves.
        QMCallback<List<Status>> cb = new QMCallback<List<Status>>() {
            @Override
            public void done(List<Status> result, Exception e) {
                TwitterOnGetTweetsEvent event = new TwitterOnGetTweetsEvent();
                event.statuses = result;
                QMEventBus.getInstance().post(event);
            }
        };

        refresh(context,cb);
    }

    public void refresh(Context context, QMCallback<List<Status>> cb){
        refresh(context, cb, getHashCode());
    }

    public void refresh(Context context, QMCallback<List<Status>> cb, String hashCode){
        // Asynchronous: the helper delivers the feed for the given hash code through cb.
        mTwitterHelper.getFeeds(context, hashCode, cb);
    }

    public List<Status> refreshSynchronous(Context context){
        // Blocking form with loadSpecificQueryOnly true; the list provider calls the
        // three-argument form with false instead.
        return refreshSynchronous(context, getHashCode(), true);
    }

    public List<Status> refreshSynchronous(Context context, String hashCode, boolean loadSpecificQueryOnly){
        return mTwitterHelper.getFeedsSynchronous(context, hashCode, loadSpecificQueryOnly);
    }

    public List<Status> refreshSynchronous(Context context, ArrayList<String> hashCodes, long currentMaxTweetId, int currentPage, boolean getHashFromTweet){
        // The paging values are passed to the helper unchanged.
        return mTwitterHelper.getFeedsSynchronous(context, hashCodes, currentMaxTweetId, currentPage, getHashFromTweet);
    }

    public void showPostDialog(Context context, String message) {
        mTwitterHelper.showPostDialog(context, message);
    }

    public void showPostDialog(Context context, String tweetTags, QMCallback<Status> tweetDetailsRefreshCallback) {
        mTwitterHelper.showPostDialog(context, tweetTags, tweetDetailsRefreshCallback);
    }

    public void showLogoutDialog(Context context, QMCallback<Boolean> callback){
        mTwitterHelper.showLogoutConfirmDialog(context,callback);
    }

    public void showLoginDialog(Context context, Bundle extras) {
        mTwitterHelper.showLoginDialog(context, extras);
    }

    public void showLoginDialog(Context context, Bundle extras, QMCallback<Boolean> viewRefreshCallback) {
        mTwitterHelper.showLoginDialog(context, extras, viewRefreshCallback);
    }

    public void logout(Context context){
        mTwitterHelper.logout(context);
    }

    public boolean isTwitterLoginRequired() {
        return mTwitterHelper.isLoginRequired();
    }

    public void getTweetStatus(long tweetId, long tweetCreatedBy, QMCallback<TwitterStatusRelationshipWrapper> statusResultCallback) {
        mTwitterHelper.getTweetStatus(tweetId, tweetCreatedBy, statusResultCallback);
    }

    public void getUserImageUrl(QMCallback<String> userImageUrlCallback) {
        mTwitterHelper.getUserImageUrl(userImageUrlCallback);
    }

    public void tweet(String tweetBodyWithHashtag, QMCallback<Status> tweetDetailsRefreshCallback) {
        mTwitterHelper.tweet(tweetBodyWithHashtag,tweetDetailsRefreshCallback);
    }

    public void retweet(long tweetId, QMCallback<Status> tweetDetailsRefreshCallback) {
        mTwitterHelper.retweet(tweetId, tweetDetailsRefreshCallback);
    }

    public void favorite(Status status, QMCallback<Status> tweetDetailsRefreshCallback) {
        mTwitterHelper.favorite(status, tweetDetailsRefreshCallback);
    }

    public void follow(final long userId, final QMCallback<TwitterUserRelationshipWrapper> viewRefreshCallback) {
        mTwitterHelper.follow(userId, viewRefreshCallback);
    }

    public void unfollow(final long userId, final QMCallback<TwitterUserRelationshipWrapper> viewRefreshCallback) {
        mTwitterHelper.unfollow(userId, viewRefreshCallback);
    }
    
    public void setTwitterHelper(TwitterHelper twitterHelper){
    	// setup assigns the helper too, so a replacement set before setup is overwritten.
    	mTwitterHelper = twitterHelper;
    }

    public TwitterDAO getTwitterDAO() {
        return mTwitterDAO;
    }

    public void setTwitterDAO(TwitterDAO twitterDAO) {
        // As with the helper, setup overwrites a DAO set before it runs.
        mTwitterDAO = twitterDAO;
    }

    private String getUserScreenName(){
        return mTwitterHelper.getScreenName();
    }

    public long getCurrentUserId(){
        return mTwitterHelper.getCurrentUserId();
    }


    @Override
	public String getSubtitle() {
		// Same value that onPostSetup sets as the subtitle.
		return getHashCode();
	}


}
