package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;

/**
 * A cursor's rows shown as widgets: each row view keeps its widget, which gets the row's data
 * when bound.
 */
public abstract class QMWidgetCursorAdapter<W extends QMWidget> extends QMCursorBaseAdapter2 {

    public QMWidgetCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    /**
     * A new widget for a row.
     */
    protected abstract W createWidget(Context context);

    /**
     * Gives the widget the data of the cursor's current row.
     */
    protected abstract void attachData(W widget, Cursor cursor);

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        W widget = createWidget(context);
        View view = widget.createView(parent, LayoutInflater.from(context));
        // The widget is kept on the row view under its own tag id, so a recycled view brings back
        // the widget made for it.
        view.setTag(R.id.rowWidget, widget);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindView(View view, Context context, Cursor cursor) {
        // Only views built by newView carry this tag.
        W widget = (W) view.getTag(R.id.rowWidget);
        // The row's data goes in first, then setup, binding and styling run on the reused view in
        // that order.
        attachData(widget, cursor);
        widget.setupView(view);
        widget.bindView(view);
        widget.styleView();
    }
}
