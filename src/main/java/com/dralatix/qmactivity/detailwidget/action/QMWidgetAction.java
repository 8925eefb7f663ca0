package com.dralatix.qmactivity.detailwidget.action;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * What a tap on a widget does: a click listener that hands the tapped view and the object given at
 * construction (usually the widget itself) to click. An exception thrown by click is logged and
 * goes no further.
 */
public abstract class QMWidgetAction<T> implements View.OnClickListener {

    private static final String TAG = "QMWidgetAction";

    protected final Context mContext;
    protected final T mObject;

    public QMWidgetAction(Context context, T object) {
        mContext = context;
        mObject = object;
    }

    /**
     * object is always the one given at construction, the same on every tap.
     */
    public abstract void click(View view, T object) throws Exception;

    @Override
    public void onClick(View view) {
        // Only Exception is caught; an Error still reaches the click's caller.
        try {
            click(view, mObject);
        } catch (Exception e) {
            Log.e(TAG, "Widget action failed", e);
        }
    }
}
