package com.dralatix.conference.myfavourites.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.tools.bus.QMEventBus;

/**
 * An object that a user keeps among his favourites (a document in my documents, ...): a row of the
 * MyFavorites table, by attendee, object type (the type name of the object's DAO) and object id.
 * Its changes are posted as changes of the table, so that lists of favourites load again.
 */
public class QMMyFavorite extends QMObject {

    public static final String TABLE_NAME = "MyFavorites";

    private final QMDBContext mDBContext;
    private final QMDatabase mDatabase;
    private final String mAttendeeId;
    private final String mObjectType;
    private final String mObjectId;

    /**
     * The favourite of the cursor's current row; one that does not exist when the cursor has none.
     */
    public QMMyFavorite(QMDBContext dbContext, QMDatabase database, Cursor cursor, String objectId, String attendeeId, String objectType) {
        mDBContext = dbContext;
        mDatabase = database;
        mObjectId = objectId;
        mAttendeeId = attendeeId;
        mObjectType = objectType;
        // The cursor must sit on a row. With no cursor, or one before the first or after the last
        // row, the favourite has no id and mExists stays false.
        if (cursor != null && !cursor.isBeforeFirst() && !cursor.isAfterLast()) {
            mId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            mExists = true;
        }
    }

    public String getObjectId() {
        return mObjectId;
    }

    /**
     * Writes the favourite, replacing the row of the same attendee, type and object.
     */
    public void save() {
        ContentValues values = new ContentValues();
        values.put("attendeeId", mAttendeeId);
        values.put("objectType", mObjectType);
        values.put("objectId", mObjectId);
        // mId follows the row just written, so the object counts as existing from here on whether
        // or not it was read from a cursor.
        mId = mDatabase.insertOrReplace(TABLE_NAME, values);
        mExists = true;
        // Posted only after the write, so the lists that reload on it already see the new row.
        QMEventBus.getInstance().post(new OnDBTableDataChangedEvent(mDBContext, TABLE_NAME));
    }

    /**
     * Takes the object off the user's favourites.
     */
    public void inActivate() {
        // Deletes by attendee, type and object rather than by mId, so this also works on a
        // favourite built without a cursor row.
        mDatabase.delete(TABLE_NAME, "attendeeId = ? AND objectType = ? AND objectId = ?",
                new String[] {mAttendeeId, mObjectType, mObjectId});
        mExists = false;
        QMEventBus.getInstance().post(new OnDBTableDataChangedEvent(mDBContext, TABLE_NAME));
    }
}
