package com.dralatix.conference.activityfeed.adapter;

/**
 * A screen whose list the user pulls down to refresh: told when the refresh spinner shows and when
 * it goes.
 */
public interface QMSwipeRefreshListener {

    void onActivitySwipeRefreshing();

    void onActivitySwipeReset();
}
