package com.dralatix.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands row counts to its observer on the main thread, whatever thread reports them (a filter
 * reports from its own).
 */
public class RowCountObserverHandler extends Handler {

    private final RowCountObserver mObserver;

    public RowCountObserverHandler(RowCountObserver observer) {
        // Bound to the main looper rather than the creating thread's, so the handler can be built
        // on any thread.
        super(Looper.getMainLooper());
        mObserver = observer;
    }

    public void updateRowCount(int count) {
        // The count travels in arg1. Each update is its own message, so the observer hears every
        // count in the order sent.
        sendMessage(obtainMessage(0, count, 0));
    }

    @Override
    public void handleMessage(Message msg) {
        mObserver.onRowCountUpdated(msg.arg1);
    }
}
