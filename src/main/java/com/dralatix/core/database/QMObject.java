package com.dralatix.core.database;

import android.databinding.BaseObservable;

/**
 * An object read from an event's database: the id of its row, whether that row was found, and
 * what it holds until the caller is done with it.
 */
public abstract class QMObject extends BaseObservable {

    /**
     * The row's id. It is not cleared by invalidate.
     */
    protected long mId;

    /**
     * False until a subclass reads or writes a row, and false again after invalidate.
     */
    protected boolean mExists;

    public long getId() {
        return mId;
    }

    /**
     * The object's id on the event's server; null for objects that have none.
     */
    public String getObjectId() {
        return null;
    }

    /**
     * The table and database of the object's row; null for objects kept in none.
     */
    public String getTableName() {
        return null;
    }

    public String getDbName() {
        return null;
    }

    /**
     * True when the object was read from a row that exists.
     */
    public boolean exists() {
        return mExists;
    }

    /**
     * Called when the caller is done with the object; afterwards it stands for no row.
     */
    public void invalidate() {
        mExists = false;
    }
}
