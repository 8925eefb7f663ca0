package com.dralatix.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.dralatix.conference.activityfeed.adapter.QMSwipeRefreshListener;

/**
 * A swipe-to-refresh layout that tells the screen when a swipe starts a refresh, before its
 * refresh listener runs.
 */
public class QMSwipeRefreshLayout extends SwipeRefreshLayout {

    public QMSwipeRefreshLayout(Context context) {
        super(context);
    }

    public QMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any refresh listener set before; both arguments must be non-null, or the swipe
     * throws.
     */
    public void setOnRefreshListener(final OnRefreshListener listener, final QMSwipeRefreshListener swipeListener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The screen is told first, so it can react before the refresh itself starts.
                swipeListener.onActivitySwipeRefreshing();
                listener.onRefresh();
            }
        });
    }
}
