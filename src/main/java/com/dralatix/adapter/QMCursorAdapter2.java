package com.dralatix.adapter;

import android.content.Context;
import android.database.Cursor;

/**
 * A sticky header list's cursor adapter, whose rows its subclass makes.
 */
public abstract class QMCursorAdapter2 extends QMCursorBaseAdapter2 {

    /**
     * The cursor may be null; rows appear once changeCursor supplies one.
     */
    public QMCursorAdapter2(Context context, Cursor cursor) {
        super(context, cursor);
    }
}
