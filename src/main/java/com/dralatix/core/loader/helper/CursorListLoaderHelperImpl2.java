package com.dralatix.core.loader.helper;

import android.database.Cursor;

import com.dralatix.adapter.QMCursorBaseAdapter2;

/**
 * Loader helper of the cursor lists: a new cursor replaces (and closes) the adapter's old one.
 */
public class CursorListLoaderHelperImpl2<Adapter extends QMCursorBaseAdapter2> extends ListAdapterLoaderHelper<Adapter, Cursor> {

    @Override
    public void updateAdapterData(Cursor cursor) {
        if (mAdapter != null) {
            // With no adapter, the cursor is neither shown nor closed.
            mAdapter.changeCursor(cursor);
        }
    }

    @Override
    public void resetAdapter() {
        if (mAdapter != null) {
            // A null cursor leaves the list empty.
            mAdapter.changeCursor(null);
        }
    }
}
