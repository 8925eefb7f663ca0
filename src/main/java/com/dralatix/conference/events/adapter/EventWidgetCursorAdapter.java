/*
 * Binds the session rows of a cursor to reusable QMEventWidget views, and supplies each row's day
 * header and the cursor for a title search. newView builds one widget per row view and stores it
 * on the view; bindView reuses that widget for whichever row the view shows next. The search query
 * runs against the same EventDAO as the list.
 */
package com.dralatix.conference.events.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DateTimeExtensions;

import java.text.DateFormat;

/**
 * Sessions as rows under a header of their day; a search narrows them to the titles that hold the
 * text, within the rows the list was given (filterTrackId: one track's).
 */
public class EventWidgetCursorAdapter extends QMCursorBaseAdapter2 {

    private final QMQuickEvent mQuickEvent;
    private final EventDAO mEventDAO;
    private final String mFilterTrackId;

    public EventWidgetCursorAdapter(Context context, Cursor cursor, QMQuickEvent quickEvent, EventDAO eventDAO,
                                    String filterTrackId) {
        super(context, cursor);
        mQuickEvent = quickEvent;
        mEventDAO = eventDAO;
        mFilterTrackId = filterTrackId;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        QMEventWidget widget = new QMEventWidget(context, mQuickEvent.getQMContext(), mQuickEvent.getStyleSheet(),
                mQuickEvent.getQPicContext());
        View view = widget.createView(parent, LayoutInflater.from(context));
        // Stored under the view's own id so bindView can fetch the same widget back from a
        // recycled view.
        view.setTag(view.getId(), widget);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        QMEventWidget widget = (QMEventWidget) view.getTag(view.getId());
        // The row becomes a QMEvent first; the widget is then set up, bound and styled, in that
        // order.
        widget.attachData(mEventDAO.init(cursor));
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
    }

    @Override
    protected String getHeaderText(Cursor cursor) {
        // The eventDate column, yyyy-MM-dd, written as a full date in the event's selected
        // language.
        return DateTimeExtensions.formatLocaleDate(cursor.getString(cursor.getColumnIndexOrThrow("eventDate")),
                DateFormat.FULL, mQuickEvent.getQMEventLocaleManager().getSelectedLanguage());
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null search text becomes empty, so the DAO's LIKE pattern is %% and every row with a
        // title matches; "key" would match any title containing it.
        String title = constraint == null ? "" : constraint.toString();
        return mFilterTrackId == null ? mEventDAO.getEventsListFilterByTitle(title)
                : mEventDAO.getEventsListFilterByTitleAndTrack(title, mFilterTrackId);
    }
}
