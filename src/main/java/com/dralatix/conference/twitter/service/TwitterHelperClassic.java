/*
 * Connects the Twitter component to Twitter. Every twitter4j client is built from one shared
 * configuration. Feeds are read synchronously, and each user action (log in, tweet, retweet,
 * favourite, follow, unfollow, look up) runs on its own thread through inBackground, with the
 * result handed back on the main thread. Login state is the user's access token, kept in a
 * per-event SharedPreferences file. requireLogin, reader and user all read that file, so logging
 * in or out changes which client the next call gets. Dialogs need the caller's Activity context,
 * while the stored application context serves resources and preferences.
 */
package com.dralatix.conference.twitter.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.twitter.QMTwitterComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import twitter4j.Query;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter through twitter4j, at the app's Twitter address (R.string.twitterApiUrl) with the
 * event's consumer key and secret (the Twitter component's fields): the feed is read with the
 * application's bearer token, or the user's access token once the user has logged in (with name
 * and password, xAuth); the user's token is kept per event on the device.
 */
public class TwitterHelperClassic {

    /**
     * Tweets asked for per code in one request, so a page of three codes can hold up to 60 before
     * duplicates are dropped.
     */
    static final int PAGE_SIZE = 20;
    /**
     * Keys in the per-event preferences file. login writes all four in one edit and logout removes
     * them together.
     */
    private static final String TOKEN = "token", SECRET = "secret", SCREEN_NAME = "screenName", USER_ID = "userId";

    /**
     * The application context, kept so the helper never holds an Activity; it is used for
     * resources and preferences, while dialogs use the context passed in.
     */
    protected final Context mContext;
    protected final QMQuickEvent mQuickEvent;
    protected final Localer mLocaler;
    /**
     * Bound to the main looper, so inBackground delivers callbacks on the main thread whichever
     * thread created the helper.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public TwitterHelperClassic(Context context, QMQuickEvent quickEvent) {
        mContext = context.getApplicationContext();
        mQuickEvent = quickEvent;
        mLocaler = quickEvent.getLocaler();
    }

    /**
     * True while no user is logged in to Twitter on this device.
     */
    public boolean requireLogin() {
        // Only the token is checked; the secret, name and id are written alongside it by login.
        return prefs().getString(TOKEN, null) == null;
    }

    public String getScreenName() {
        return prefs().getString(SCREEN_NAME, "");
    }

    public long getCurrentUserId() {
        return prefs().getLong(USER_ID, -1);
    }

    public void logout(Context context) {
        // Clears the whole per-event file, so requireLogin turns true at once and reader falls
        // back to application-only access.
        prefs().edit().clear().apply();
    }

    public List<Status> getFeedsSynchronous(Context context, String hashCode, boolean loadSpecificQueryOnly) {
        ArrayList<String> codes = new ArrayList<>();
        // With loadSpecificQueryOnly the whole string is one query, commas included. Otherwise it
        // is split on commas, trimmed, and blanks are dropped: "#conf, @team ,," gives ["#conf",
        // "@team"].
        for (String code : loadSpecificQueryOnly ? new String[]{hashCode} : hashCode.split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        // Starts at the newest tweets: max id 0 sets no upper bound and page 1 is the first
        // timeline page. No text filter is applied.
        return getFeedsSynchronous(context, codes, 0, 1, false);
    }

    public List<Status> getFeedsSynchronous(Context context, ArrayList<String> hashCodes, long currentMaxTweetId,
                                            int currentPage, boolean getHashFromTweet) {
        // Keyed by tweet id, so a tweet found under two codes is kept once.
        Map<Long, Status> statuses = new LinkedHashMap<>();
        try {
            Twitter twitter = reader();
            for (String code : hashCodes) {
                List<Status> found;
                // A code starting with "@" reads that user's timeline with the "@" stripped, paged
                // by currentPage. Any other code is a search query, which pages only by max id.
                if (code.startsWith("@")) {
                    twitter4j.Paging paging = new twitter4j.Paging(currentPage, PAGE_SIZE);
                    if (currentMaxTweetId > 0) {
                        // Twitter's max id is inclusive, so subtracting one leaves out the oldest
                        // tweet already shown: with currentMaxTweetId 1000 the request returns ids
                        // up to 999.
                        paging.setMaxId(currentMaxTweetId - 1);
                    }
                    found = twitter.getUserTimeline(code.substring(1), paging);
                } else {
                    Query query = new Query(code).count(PAGE_SIZE);
                    if (currentMaxTweetId > 0) {
                        query.setMaxId(currentMaxTweetId - 1);
                    }
                    found = twitter.search(query).getTweets();
                }
                for (Status status : found) {
                    // With getHashFromTweet a tweet is kept only if its text contains the code,
                    // ignoring case, so "#Conf" keeps a tweet saying "#conf rocks".
                    if (!getHashFromTweet || status.getText().toLowerCase().contains(code.toLowerCase())) {
                        statuses.put(status.getId(), status);
                    }
                }
            }
        } catch (TwitterException e) {
            // A failure on any code discards what earlier codes found. The caller gets an empty
            // list, not an exception.
            QL.with(mQuickEvent.getQMContext(), this).w("Twitter feed failed: " + e.getMessage());
            return new ArrayList<>();
        }
        List<Status> result = new ArrayList<>(statuses.values());
        // Merges the codes' results into one list, newest first by creation date.
        Collections.sort(result, new Comparator<Status>() {
            @Override
            public int compare(Status a, Status b) {
                return b.getCreatedAt().compareTo(a.getCreatedAt());
            }
        });
        return result;
    }

    public void getFeeds(final Context context, final String hashCode, QMCallback<List<Status>> callback) {
        // Since getFeedsSynchronous turns Twitter failures into an empty list, the callback
        // normally gets an empty list rather than an exception.
        inBackground(callback, new Callable<List<Status>>() {
            @Override
            public List<Status> call() {
                return getFeedsSynchronous(context, hashCode, true);
            }
        });
    }

    /**
     * Asks the user's Twitter name and password and logs the user in; the callback hears true once
     * logged in. With TWITTER_REQUEST_RETURN_TO_PREVIOUS the screen it was asked from then closes.
     */
    public void showLoginDialog(final Context context, final Bundle extras, final QMCallback<Boolean> viewRefreshCallback) {
        final EditText name = new EditText(context);
        name.setHint(mLocaler.getString(L.LABEL_USERNAME));
        final EditText password = new EditText(context);
        password.setHint(mLocaler.getString(L.LABEL_PASSWORD));
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(name);
        fields.addView(password);
        new AlertDialog.Builder(context).setTitle(mLocaler.getString(L.BUTTON_LOGIN)).setView(fields)
                .setNegativeButton(mLocaler.getString(L.BUTTON_CANCEL), null)
                .setPositiveButton(mLocaler.getString(L.BUTTON_LOGIN), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Login runs in the background, and this callback arrives on the main
                        // thread, where toasting and finishing the Activity are allowed.
                        login(name.getText().toString(), password.getText().toString(), new QMCallback<Boolean>() {
                            @Override
                            public void done(Boolean loggedIn, Exception e) {
                                // Any failure, including a network error, toasts the
                                // incorrect-login message. On success the asking screen closes
                                // only when the extras ask for it and the context is an Activity.
                                // The outer callback then hears true on success, or false with the
                                // exception.
                                if (e != null) {
                                    ActivityUtility.showSmartToastMessage(context, mLocaler.getString(L.ALERT_LOGIN_INCORRECT_MESSAGE));
                                } else if (extras != null && extras.getBoolean(QMBundleKeys.TWITTER_REQUEST_RETURN_TO_PREVIOUS)
                                        && context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                if (viewRefreshCallback != null) {
                                    viewRefreshCallback.done(e == null, e);
                                }
                            }
                        });
                    }
                }).show();
    }

    private void login(final String screenName, final String password, QMCallback<Boolean> callback) {
        inBackground(callback, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // xAuth: the name and password are traded directly for the user's access token. A
                // failure propagates through inBackground to the callback.
                AccessToken token = new TwitterFactory(configuration().build()).getInstance()
                        .getOAuthAccessToken(screenName, password);
                // apply updates the in-memory preferences at once, so requireLogin is already
                // false when the callback runs.
                prefs().edit().putString(TOKEN, token.getToken()).putString(SECRET, token.getTokenSecret())
                        .putString(SCREEN_NAME, token.getScreenName()).putLong(USER_ID, token.getUserId()).apply();
                return true;
            }
        });
    }

    public void showLogoutConfirmDialog(final Context context, final QMCallback<Boolean> callback) {
        new AlertDialog.Builder(context).setMessage(mLocaler.getString(L.ALERT_TWITTER_LOGOUT))
                .setNegativeButton(mLocaler.getString(L.BUTTON_CANCEL), null)
                .setPositiveButton(mLocaler.getString(L.BUTTON_LOGOUT), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs out synchronously before the callback hears true. Cancel calls
                        // nothing.
                        logout(context);
                        if (callback != null) {
                            callback.done(true, null);
                        }
                    }
                }).show();
    }

    /**
     * Lets the user write a tweet starting with the tags and sends it; a user not logged in logs
     * in first.
     */
    public void showPostDialog(final Context context, final String tweetTags, final QMCallback<Status> tweetDetailsRefreshCallback) {
        // Only a successful login reopens this method, which then passes the check. A cancelled or
        // failed login shows no post dialog and never calls tweetDetailsRefreshCallback.
        if (requireLogin()) {
            showLoginDialog(context, null, new QMCallback<Boolean>() {
                @Override
                public void done(Boolean loggedIn, Exception e) {
                    if (e == null) {
                        showPostDialog(context, tweetTags, tweetDetailsRefreshCallback);
                    }
                }
            });
            return;
        }
        final EditText text = new EditText(context);
        // Prefills the tags plus a space, so "#conf" becomes "#conf ". Null or empty tags leave
        // the field blank.
        text.setText(tweetTags == null || tweetTags.isEmpty() ? "" : tweetTags + " ");
        new AlertDialog.Builder(context).setTitle(mLocaler.getString(L.LABEL_TWEET_TITLE)).setView(text)
                .setNegativeButton(mLocaler.getString(L.BUTTON_CANCEL), null)
                .setPositiveButton(mLocaler.getString(L.BUTTON_SEND), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the text as typed, tags included. The toast reports the outcome
                        // before the caller's callback gets the status or the exception.
                        tweet(text.getText().toString(), new QMCallback<Status>() {
                            @Override
                            public void done(Status status, Exception e) {
                                ActivityUtility.showSmartToastMessage(context,
                                        mLocaler.getString(e == null ? L.ALERT_TWITTER_SEND_SUCCESS : L.ALERT_TWITTER_SEND_FAIL));
                                if (tweetDetailsRefreshCallback != null) {
                                    tweetDetailsRefreshCallback.done(status, e);
                                }
                            }
                        });
                    }
                }).show();
    }

    public void tweet(final String tweetBodyWithHashtag, QMCallback<Status> callback) {
        inBackground(callback, new Callable<Status>() {
            @Override
            public Status call() throws Exception {
                // user() throws when nobody is logged in, so the callback then gets the localized
                // login message as its exception.
                return user().updateStatus(tweetBodyWithHashtag);
            }
        });
    }

    public void retweet(final long tweetId, QMCallback<Status> callback) {
        inBackground(callback, new Callable<Status>() {
            @Override
            public Status call() throws Exception {
                return user().retweetStatus(tweetId);
            }
        });
    }

    public void favorite(final Status status, QMCallback<Status> callback) {
        inBackground(callback, new Callable<Status>() {
            @Override
            public Status call() throws Exception {
                // Toggles by the favourited flag of the status passed in rather than a fresh
                // lookup: a favourited status is unfavourited, and the reverse.
                return status.isFavorited() ? user().destroyFavorite(status.getId()) : user().createFavorite(status.getId());
            }
        });
    }

    public void follow(final long userId, QMCallback<TwitterUserRelationshipWrapper> callback) {
        inBackground(callback, new Callable<TwitterUserRelationshipWrapper>() {
            @Override
            public TwitterUserRelationshipWrapper call() throws Exception {
                // Both calls use one client. The relationship is read after the friendship change,
                // so it shows the new following state.
                Twitter twitter = user();
                return new TwitterUserRelationshipWrapper(twitter.createFriendship(userId),
                        twitter.showFriendship(getCurrentUserId(), userId));
            }
        });
    }

    public void unfollow(final long userId, QMCallback<TwitterUserRelationshipWrapper> callback) {
        inBackground(callback, new Callable<TwitterUserRelationshipWrapper>() {
            @Override
            public TwitterUserRelationshipWrapper call() throws Exception {
                Twitter twitter = user();
                return new TwitterUserRelationshipWrapper(twitter.destroyFriendship(userId),
                        twitter.showFriendship(getCurrentUserId(), userId));
            }
        });
    }

    public void getTweetStatus(final long tweetId, final long tweetCreatedBy, QMCallback<TwitterStatusRelationshipWrapper> callback) {
        inBackground(callback, new Callable<TwitterStatusRelationshipWrapper>() {
            @Override
            public TwitterStatusRelationshipWrapper call() throws Exception {
                // Two requests: the tweet itself, then the logged in user's relationship to its
                // writer. If either fails, the callback gets the exception.
                Twitter twitter = user();
                return new TwitterStatusRelationshipWrapper(twitter.showStatus(tweetId),
                        twitter.showFriendship(getCurrentUserId(), tweetCreatedBy));
            }
        });
    }

    public void getUserImageUrl(QMCallback<String> callback) {
        inBackground(callback, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return user().showUser(getCurrentUserId()).getProfileImageURL();
            }
        });
    }

    /**
     * Twitter as the logged in user, else as the application.
     */
    private Twitter reader() throws TwitterException {
        if (!requireLogin()) {
            return user();
        }
        // The application-only flag makes twitter4j use OAuth2. getOAuth2Token fetches the bearer
        // token before any request and throws TwitterException if that fails.
        Twitter twitter = new TwitterFactory(configuration().setApplicationOnlyAuthEnabled(true).build()).getInstance();
        twitter.getOAuth2Token();
        return twitter;
    }

    private Twitter user() throws TwitterException {
        if (requireLogin()) {
            throw new TwitterException(mLocaler.getString(L.LABEL_TWITTER_LOGIN_MESSAGE));
        }
        // A new client is built per call from the stored token and secret, so a logout or a new
        // login takes effect on the next call.
        return new TwitterFactory(configuration().setOAuthAccessToken(prefs().getString(TOKEN, null))
                .setOAuthAccessTokenSecret(prefs().getString(SECRET, null)).build()).getInstance();
    }

    private ConfigurationBuilder configuration() {
        // The consumer key and secret come from the Twitter component registered in the event
        // under its key.
        QMTwitterComponent component = (QMTwitterComponent) mQuickEvent.getQMComponentsByKey().get(QMTwitterComponent.getComponentKey());
        String base = mContext.getString(R.string.twitterApiUrl);
        // A fresh builder each call, because reader and user add different authentication to it.
        // All endpoints share one base address from resources: REST calls under "1.1/", with the
        // bearer-token and access-token endpoints on their own paths.
        return new ConfigurationBuilder()
                .setOAuthConsumerKey(component.getField(QMTwitterComponent.TWITTER_CONSUMER_KEY))
                .setOAuthConsumerSecret(component.getField(QMTwitterComponent.TWITTER_CONSUMER_SECRET))
                .setRestBaseURL(base + "1.1/").setOAuth2TokenURL(base + "oauth2/token")
                .setOAuthAccessTokenURL(base + "oauth/access_token");
    }

    private SharedPreferences prefs() {
        // One file per event app id, so each event keeps its own Twitter login on the device.
        return mContext.getSharedPreferences("twitter_" + mQuickEvent.getAppId(), Context.MODE_PRIVATE);
    }

    /**
     * Runs the work off the main thread and gives its result, or its failure, to the callback on
     * the main thread.
     */
    private <T> void inBackground(final QMCallback<T> callback, final Callable<T> work) {
        // Starts a new thread for every call, with no queue. The result is null when the work
        // failed, and the exception is null when it succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception failure = null;
                try {
                    result = work.call();
                } catch (Exception e) {
                    failure = e;
                }
                final T done = result;
                final Exception failed = failure;
                // Posting to the main handler moves delivery to the main thread. With a null
                // callback the work still runs and its result is dropped.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.done(done, failed);
                        }
                    }
                });
            }
        }).start();
    }
}
