/*
 * Keeps a local record of content the user flagged, in the MyFlaggedContent table of the
 * conference database for the selected locale. isMyFlaggedContentInDB reports whether a row exists
 * for the attendee, content type and id. insertIfNotExist writes a row only when that check finds
 * none, so flagging the same content twice still leaves a single row.
 */
package com.dralatix.conference.myflaggedcontent.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The content (speak outs, photos) that the user reported, kept on this device so that its flag
 * shows as set: by the content's author, type (its table) and id.
 */
public class MyFlaggedContentDAO {

    private final QMContext mQMContext;
    private final QMLocaleAccessor mLocaleAccessor;
    private final QMDatabaseManager mDatabaseManager;

    public MyFlaggedContentDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        mQMContext = qmContext;
        mLocaleAccessor = localeAccessor;
        mDatabaseManager = databaseManager;
    }

    private QMDatabase getQMDatabase() {
        // Resolved on each call from the currently selected locale, so reads and writes always go
        // to that locale's conference database.
        return mDatabaseManager.getQMDatabase(new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale()),
                QMDatabaseManager.CONFERENCE_DB);
    }

    public boolean isMyFlaggedContentInDB(String attendeeId, String contentType, String objectId) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT _id FROM MyFlaggedContent WHERE attendeeId = ? AND contentType = ? AND objectId = ?",
                new String[] {String.valueOf(attendeeId), contentType, String.valueOf(objectId)});
        try {
            // Any matching row counts as flagged. The finally closes the cursor even if reading
            // the count throws.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void insertIfNotExist(String attendeeId, String contentType, QMObject content) {
        if (isMyFlaggedContentInDB(attendeeId, contentType, content.getObjectId())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("attendeeId", String.valueOf(attendeeId));
        values.put("contentType", contentType);
        values.put("objectId", content.getObjectId());
        // The values use the same three columns that the lookup above filters on, so the next
        // check finds this row.
        getQMDatabase().insertOrReplace("MyFlaggedContent", values);
    }
}
