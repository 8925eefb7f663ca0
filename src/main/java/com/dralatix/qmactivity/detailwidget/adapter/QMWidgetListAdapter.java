/*
 * Shows an ArrayAdapter's items through widgets in a sticky-headers list that has a single hidden
 * header. For each position getView asks the subclass for a widget, inflates its view and runs
 * setupView, bindView and styleView in that order. getHeaderId puts every row under header 0,
 * whose view is hidden.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * A list's items shown as widgets, with no section headers: each row gets a new widget for its
 * item.
 */
public abstract class QMWidgetListAdapter<T> extends ArrayAdapter<T> implements StickyListHeadersAdapter {

    /**
     * The style sheet that subclasses hand to the widgets they build.
     */
    protected final QMStyleSheet mStyleSheet;

    public QMWidgetListAdapter(Context context, int resource, int textViewResourceId, List<T> objects, QMStyleSheet styleSheet) {
        super(context, resource, textViewResourceId, objects);
        mStyleSheet = styleSheet;
    }

    /**
     * The widget showing the item at the position.
     */
    protected abstract QMWidget getWidget(int position, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call builds a new widget and inflates a new view, so
        // nothing carries over from an earlier row.
        QMWidget widget = getWidget(position, getItem(position));
        View view = widget.createView(parent, LayoutInflater.from(getContext()));
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View header = convertView != null ? convertView : new View(parent.getContext());
        header.setVisibility(View.GONE);
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }
}
