package com.dralatix.conference.activityfeed.model;

import twitter4j.Status;

/**
 * A tweet of the activity feed; without a tweet, the card that asks the user to log in to Twitter.
 */
public class TwitterFeedItem {

    private final Status mStatus;

    /**
     * A null status makes the card that asks the user to log in to Twitter.
     */
    public TwitterFeedItem(Status status) {
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * False for the card that asks to log in.
     */
    public boolean isLogin() {
        return mStatus != null;
    }

    /**
     * This and the getters below read the status, so they need a tweet and throw
     * NullPointerException on the login card.
     */
    public boolean isRetweet() {
        return mStatus.isRetweet();
    }

    /**
     * Null when this tweet is not a retweet.
     */
    public Status getOriginalTweet() {
        return mStatus.getRetweetedStatus();
    }

    public String getText() {
        return mStatus.getText();
    }

    public String getUserName() {
        return mStatus.getUser().getName();
    }

    public String getScreenName() {
        return mStatus.getUser().getScreenName();
    }

    public String getBiggerProfileImageURL() {
        return mStatus.getUser().getBiggerProfileImageURL();
    }
}
