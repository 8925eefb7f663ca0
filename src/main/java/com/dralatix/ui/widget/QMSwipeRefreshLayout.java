package com.dralatix.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.dralatix.conference.activityfeed.adapter.QMSwipeRefreshListener;

/**
 * A pull-to-refresh layout that also tells the screen's swipe listener when a pull starts the
 * spinner.
 */
public class QMSwipeRefreshLayout extends SwipeRefreshLayout {

    public QMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pull calls the swipe listener, then the refresh listener.
     */
    public void setOnRefreshListener(final OnRefreshListener refreshListener, final QMSwipeRefreshListener swipeListener) {
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeListener.onActivitySwipeRefreshing();
                refreshListener.onRefresh();
            }
        });
    }
}
