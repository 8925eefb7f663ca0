/*
 * Shows each cursor row as a video widget. newView creates one widget per view and keeps it on
 * that view. bindView loads the current row through the DAO and runs the widget's attach, setup,
 * bind and style steps in that order. Filtering asks the DAO for the active videos whose title
 * holds the constraint.
 */
package com.dralatix.conference.videos.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.videos.dao.VideoDAO;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMVideoWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The videos as rows, under no header; a search keeps the videos whose title holds its text.
 */
public class VideoWidgetCursorAdapter extends QMCursorBaseAdapter2 {

    private final QMQuickEvent mQuickEvent;
    private final QMStyleSheet mStyleSheet;
    private final VideoDAO mVideoDAO;

    public VideoWidgetCursorAdapter(Context context, Cursor cursor, QMQuickEvent quickEvent, QMStyleSheet styleSheet,
                                    VideoDAO videoDAO) {
        super(context, cursor);
        mQuickEvent = quickEvent;
        mStyleSheet = styleSheet;
        mVideoDAO = videoDAO;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        QMVideoWidget widget = new QMVideoWidget(context, mQuickEvent.getQMContext(), mStyleSheet,
                mQuickEvent.getQPicContext());
        View view = widget.createView(parent, LayoutInflater.from(context));
        // Stored under the view's own id so that bindView, reading with the same key, gets the
        // widget back when the view is reused for another row.
        view.setTag(view.getId(), widget);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        QMVideoWidget widget = (QMVideoWidget) view.getTag(view.getId());
        // The cursor is already positioned on the row to bind, and init reads its columns there.
        widget.attachData(mVideoDAO.init(cursor));
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint becomes an empty string, which the DAO wraps as %% and so returns
        // every active video.
        return mVideoDAO.getVideosFilterByTitle(constraint == null ? "" : constraint.toString());
    }
}
