package com.dralatix.conference.twitter.event;

import java.util.List;

import twitter4j.Status;

/**
 * Posted on the event bus when a refresh of the Twitter feed ends; statuses is null when it failed.
 */
public class TwitterOnGetTweetsEvent {
    /**
     * Null marks a failed refresh, so check it before reading the list.
     */
    public List<Status> statuses;
}
