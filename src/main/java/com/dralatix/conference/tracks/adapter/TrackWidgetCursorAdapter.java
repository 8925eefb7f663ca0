/*
 * Creates one row widget per list view in newView and keeps it on the view as a tag. bindView then
 * reuses that widget to show the track read from each cursor row. Filtering queries the DAO by
 * name on the adapter's background filter thread.
 */
package com.dralatix.conference.tracks.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.tracks.dao.TrackDAO;
import com.dralatix.conference.tracks.model.QMTrack;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMStandardRowWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Tracks as rows of their name and description; a search narrows them to the names that hold the
 * text.
 */
public class TrackWidgetCursorAdapter extends QMCursorBaseAdapter2 {

    private final QMQuickEvent mQuickEvent;
    private final TrackDAO mTrackDAO;

    public TrackWidgetCursorAdapter(Context context, Cursor cursor, QMQuickEvent quickEvent, TrackDAO trackDAO) {
        super(context, cursor);
        mQuickEvent = quickEvent;
        mTrackDAO = trackDAO;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        QMStandardRowWidget<QMTrack> widget = new QMStandardRowWidget<QMTrack>(context, mQuickEvent.getQMContext(),
                mQuickEvent.getStyleSheet(), mQuickEvent.getQPicContext()) {
            @Override
            public void setDataMapper() {
                QMPresentationWidgetDataMapper<QMTrack> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
                mapper.setTextView1Data(mQMObject.getName());
                mapper.setTextView2Data(mQMObject.getDescription());
                setDataMapper(mapper);
            }
        };
        View view = widget.createView(parent, LayoutInflater.from(context));
        // The tag is keyed by the view's own id, the same key bindView reads, so a recycled view
        // brings back its widget.
        view.setTag(view.getId(), widget);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        QMStandardRowWidget<QMTrack> widget = (QMStandardRowWidget<QMTrack>) view.getTag(view.getId());
        // A new track object is built from the cursor's current row on every bind, so a recycled
        // row shows the row it is bound to.
        widget.attachData(mTrackDAO.init(cursor));
        // Setup, bind and style run in this order after the data is attached.
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint, as when the search is cleared, becomes the empty filter used for the
        // full list.
        return mTrackDAO.getTracksFilterByName(constraint == null ? "" : constraint.toString());
    }
}
