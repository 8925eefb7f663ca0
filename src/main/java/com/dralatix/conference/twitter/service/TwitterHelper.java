package com.dralatix.conference.twitter.service;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.quickstart.configuration.QMCallback;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Status;

/**
 * What the Twitter component asks of Twitter: the feed of its hash codes, the user's log in and
 * log out, and the logged in user's tweets, retweets, favourites and follows. Callbacks are called
 * on the main thread.
 */
public interface TwitterHelper {

    /**
     * Reads off the main thread and searches hashCode as a single query, without splitting it. The
     * callback gets the statuses or the failure.
     */
    void getFeeds(Context context, String hashCode, QMCallback<List<Status>> callback);

    /**
     * The tweets of the hash code (a user's timeline for "@name"), the latest first; with
     * loadSpecificQueryOnly false each of its comma-separated codes is searched. Empty when Twitter
     * can't be read.
     */
    List<Status> getFeedsSynchronous(Context context, String hashCode, boolean loadSpecificQueryOnly);

    /**
     * A page of the tweets of the hash codes older than currentMaxTweetId (any, for 0); with
     * getHashFromTweet only those whose text holds one of the codes.
     */
    List<Status> getFeedsSynchronous(Context context, ArrayList<String> hashCodes, long currentMaxTweetId,
                                     int currentPage, boolean getHashFromTweet);

    /**
     * Same as the three-argument form, with no refresh callback.
     */
    void showPostDialog(Context context, String message);

    void showPostDialog(Context context, String tweetTags, QMCallback<Status> tweetDetailsRefreshCallback);

    void showLogoutConfirmDialog(Context context, QMCallback<Boolean> callback);

    void showLoginDialog(Context context, Bundle extras);

    void showLoginDialog(Context context, Bundle extras, QMCallback<Boolean> viewRefreshCallback);

    void logout(Context context);

    /**
     * True while no user token is kept for the event on the device.
     */
    boolean isLoginRequired();

    /**
     * The tweet as it is now, with the logged in user's relationship to its writer tweetCreatedBy.
     * This fails while nobody is logged in.
     */
    void getTweetStatus(long tweetId, long tweetCreatedBy, QMCallback<TwitterStatusRelationshipWrapper> statusResultCallback);

    void getUserImageUrl(QMCallback<String> userImageUrlCallback);

    void tweet(String tweetBodyWithHashtag, QMCallback<Status> tweetDetailsRefreshCallback);

    void retweet(long tweetId, QMCallback<Status> tweetDetailsRefreshCallback);

    /**
     * A toggle: a favourited status is unfavourited, and any other is favourited.
     */
    void favorite(Status status, QMCallback<Status> tweetDetailsRefreshCallback);

    /**
     * The callback gets the user, plus the relationship read after the change.
     */
    void follow(long userId, QMCallback<TwitterUserRelationshipWrapper> viewRefreshCallback);

    void unfollow(long userId, QMCallback<TwitterUserRelationshipWrapper> viewRefreshCallback);

    /**
     * The logged in user's screen name; "" when nobody is logged in.
     */
    String getScreenName();

    /**
     * The logged in user's id; -1 when nobody is logged in.
     */
    long getCurrentUserId();
}
