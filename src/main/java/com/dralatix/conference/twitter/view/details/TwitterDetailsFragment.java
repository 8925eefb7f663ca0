package com.dralatix.conference.twitter.view.details;

import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

import twitter4j.Status;

/**
 * A tweet's details; the tweet is the "tweetObj" of its arguments.
 */
public class TwitterDetailsFragment extends QMDetailsViewFragment {

    public Status getTweet() {
        // Null when no "tweetObj" was put in the arguments; the arguments themselves must be set,
        // or this throws.
        return (Status) getArguments().getSerializable("tweetObj");
    }
}
