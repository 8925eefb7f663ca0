package com.dralatix.qmactivity.recyclerview;

import android.database.Cursor;

/**
 * {@link QMRecyclerViewLoaderHelper} implementation that deals with data packaged as a
 * {@link Cursor}
 *
 * Acts as a convenient way to handle notifications to the adapter while dealing specifically with
 * a Cursor object.
 */
public class QMRecyclerViewCursorLoaderHelper extends QMRecyclerViewLoaderHelper<QMRecyclerViewCursorAdapter, Cursor> {

    @Override
    public void resetAdapter() {
        // Passing null closes the current cursor and shows an empty list.
        if (mAdapter != null) {
            // Clear all the data when resetting the adapter
            mAdapter.changeCursor(null, false);
        }
    }

    @Override
    public void updateAdapterData(Cursor cursor) {
        if (mAdapter != null) {
            mAdapter.changeCursor(cursor, false);
        }
    }

    @Override
    public int getSize() {
        // Reads the size from the adapter's current cursor, 0 when there is no adapter or cursor.
        return mAdapter != null && mAdapter.getCursor() != null ? mAdapter.getCursor().getCount() : 0;
    }

    @Override
    public void releaseData(Cursor data) {
        if (data != null) {
            // Close the released cursor
            data.close();
        }
    }
}
