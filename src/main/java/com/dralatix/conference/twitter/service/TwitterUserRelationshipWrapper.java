package com.dralatix.conference.twitter.service;

import twitter4j.Relationship;
import twitter4j.User;

/**
 * A Twitter user, with the logged in user's relationship to them after a follow or an unfollow.
 */
public class TwitterUserRelationshipWrapper {

    public final User user;
    public final Relationship relationship;

    /**
     * user is the one the follow or unfollow returned. relationship is read after that change.
     */
    public TwitterUserRelationshipWrapper(User user, Relationship relationship) {
        this.user = user;
        this.relationship = relationship;
    }
}
