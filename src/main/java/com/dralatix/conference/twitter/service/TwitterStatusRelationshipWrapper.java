package com.dralatix.conference.twitter.service;

import twitter4j.Relationship;
import twitter4j.Status;

/**
 * A tweet as the logged in user sees it, with the user's relationship to its writer.
 */
public class TwitterStatusRelationshipWrapper {

    public final Status status;
    public final Relationship relationship;

    /**
     * relationship has the logged in user as source and the tweet's writer as target. It is read
     * after the tweet.
     */
    public TwitterStatusRelationshipWrapper(Status status, Relationship relationship) {
        this.status = status;
        this.relationship = relationship;
    }
}
