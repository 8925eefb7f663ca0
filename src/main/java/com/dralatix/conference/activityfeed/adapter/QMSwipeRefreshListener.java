package com.dralatix.conference.activityfeed.adapter;

/**
 * A screen with a swipe-to-refresh layout: shows or ends the layout's refreshing state.
 */
public interface QMSwipeRefreshListener {

    /**
     * Shows the layout's refreshing indicator.
     */
    void onActivitySwipeRefreshing();

    /**
     * Ends the refreshing state that onActivitySwipeRefreshing showed.
     */
    void onActivitySwipeReset();
}
