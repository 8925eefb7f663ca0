package com.dralatix.core.database;

/**
 * An object read from an event's database: the id of its row, whether that row was found, and
 * what it holds until the caller is done with it.
 */
public abstract class QMObject {

    protected long mId;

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
