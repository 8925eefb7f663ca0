package com.dralatix.qmactivity.recyclerview;

import android.database.Cursor;
import android.widget.Filter;

/**
 * Filters a cursor adapter of a recycler list: the client queries a cursor for the constraint on
 * the filter's thread, and the result replaces the client's cursor, whose row count the adapter
 * then reports.
 */
public class QMRecyclerViewCursorFilter extends Filter {

    /**
     * The adapter that a cursor filter filters.
     */
    public interface CursorFilterClient {
        CharSequence convertToString(Cursor cursor);

        Cursor runQueryOnBackgroundThread(CharSequence constraint);

        Cursor getCursor();

        void changeCursor(Cursor cursor, boolean deleteAnimation);
    }

    private final CursorFilterClient mClient;
    private boolean mDeleteAnimation;

    public QMRecyclerViewCursorFilter(CursorFilterClient client) {
        mClient = client;
    }

    /**
     * Whether the next result animates the removal of one row; it applies to one result only.
     */
    public void setDeleteAnimation(boolean deleteAnimation) {
        mDeleteAnimation = deleteAnimation;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return mClient.convertToString((Cursor) resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Runs on the filter's worker thread, so the client's query must not touch views.
        Cursor cursor = mClient.runQueryOnBackgroundThread(constraint);
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            // A null cursor counts as zero rows, and publishResults keeps the old cursor.
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = mClient.getCursor();
        // The flag is read and cleared before anything else, so it covers one result even when the
        // cursor is not replaced.
        boolean deleteAnimation = mDeleteAnimation;
        mDeleteAnimation = false;
        // A null result keeps the current cursor, and the cursor the adapter already holds is not
        // handed to it again.
        if (results.values != null && results.values != oldCursor) {
            mClient.changeCursor((Cursor) results.values, deleteAnimation);
        }
        // The count is reported even when the cursor was kept; a null result reports 0.
        if (mClient instanceof QMRecyclerViewAdapter) {
            ((QMRecyclerViewAdapter) mClient).notifyRowCountToObserver(results.count);
        }
    }
}
