/*
 * Lays the session list out under a calendar strip and hands every cursor the loader delivers to
 * both the list and the strip.
 */
package com.dralatix.conference.events.view;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragment;
import com.dralatix.ui.widget.QMCalendarStripWidget;

/**
 * The sessions by day, under the calendar strip: a day's chip takes the list to that day's
 * sessions, and scrolling the list moves the strip along.
 */
public class EventsListFragment extends QMStandardListFragment<QMCursorBaseAdapter2, Cursor> {

    private QMCalendarStripWidget mCalendarStrip;

    @Override
    protected int getFragmentLayout() {
        return R.layout.list_view_sticky_calendar;
    }

    @Override
    public void onLoaderFinish(Cursor cursor) {
        super.onLoaderFinish(cursor);
        // The strip is built once, on the first finished load, when the fragment's view already
        // exists; later loads only give it the new cursor.
        if (mCalendarStrip == null) {
            ViewGroup container = (ViewGroup) mView.findViewById(R.id.calendarStripContainer);
            mCalendarStrip = new QMCalendarStripWidget(mContext, qmContext, styleSheet, mListView,
                    (QMEventsComponent) qmComponent);
            container.addView(mCalendarStrip.createView(container, LayoutInflater.from(mContext)));
        }
        mCalendarStrip.setData(cursor);
    }

    /**
     * Null until the first load has finished.
     */
    public QMCalendarStripWidget getCalendarStrip() {
        return mCalendarStrip;
    }
}
