/*
 * Reads and writes MyFavorites rows in the base DAO's database for the selected locale, each row
 * built as a QMMyFavorite that knows its attendee, object type and object id. Key lookups go
 * through init, which isMyFavouriteInDB reuses. setFavourites replaces an attendee's whole set for
 * one type.
 */
package com.dralatix.conference.mydocuments.dao;

import android.database.Cursor;

import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.myfavourites.model.QMMyFavorite;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import java.util.List;

/**
 * My documents in the content database of the event's selected locale.
 */
public class MyDocumentDAOImpl extends QMBaseDAO<QMMyFavorite> implements MyDocumentDAO {

    /**
     * Shared filter by attendee and type. In every query that uses it, the first two bind
     * arguments must be the attendee id and then the type.
     */
    private static final String WHERE = " WHERE attendeeId = ? AND objectType = ?";

    public MyDocumentDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMMyFavorite init(Cursor cursor) {
        // The cursor must already sit on a row that has objectId, attendeeId and objectType
        // columns.
        return new QMMyFavorite(getDBContext(), getQMDatabase(), cursor, cursor.getString(cursor.getColumnIndexOrThrow("objectId")),
                cursor.getString(cursor.getColumnIndexOrThrow("attendeeId")), cursor.getString(cursor.getColumnIndexOrThrow("objectType")));
    }

    @Override
    public QMMyFavorite init(String objectId, String attendeeId, String objectType) {
        QMDatabase database = getQMDatabase();
        Cursor cursor = database.rawQuery("SELECT _id FROM " + QMMyFavorite.TABLE_NAME + WHERE + " AND objectId = ?",
                new String[] {attendeeId, objectType, objectId});
        try {
            // With no matching row, moveToFirst fails, the cursor lies past its end, and the
            // favourite comes back as not existing. The constructor reads _id before the finally
            // closes the cursor.
            cursor.moveToFirst();
            return new QMMyFavorite(getDBContext(), database, cursor, objectId, attendeeId, objectType);
        } finally {
            cursor.close();
        }
    }

    @Override
    public QMMyFavorite init(QMDocument document, String attendeeId, String objectType) {
        // Passes no cursor, so the favourite does not exist until it is saved.
        return new QMMyFavorite(getDBContext(), getQMDatabase(), null, document.getDocumentId(), attendeeId, objectType);
    }

    private QMDBContext getDBContext() {
        // A new context is built on each call, so a change of the selected locale is picked up by
        // the next read or write.
        return new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale());
    }

    @Override
    public boolean isMyFavouriteInDB(String attendeeId, String objectType, String objectId) {
        return init(objectId, attendeeId, objectType).exists();
    }

    @Override
    public Cursor getFavouritesWithTable(String objectType, String table, String idColumn, String attendeeId) {
        // table and idColumn go into the SQL text as names, and only the attendee and type are
        // bound. The joined table needs a title column for the case-insensitive ordering.
        return getQMDatabase().rawQuery("SELECT t.* FROM " + table + " t JOIN " + QMMyFavorite.TABLE_NAME + " f ON f.objectId = t." + idColumn
                + " WHERE f.attendeeId = ? AND f.objectType = ? ORDER BY t.title COLLATE NOCASE", new String[] {attendeeId, objectType});
    }

    @Override
    public void setFavourites(String attendeeId, String objectType, List<String> objectIds) {
        QMDatabase database = getQMDatabase();
        // The substring drops " WHERE " and leaves "attendeeId = ? AND objectType = ?". All the
        // attendee's favourites of the type are deleted first, so ids not in the list end up
        // removed, and an empty list leaves none.
        database.delete(QMMyFavorite.TABLE_NAME, WHERE.substring(" WHERE ".length()), new String[] {attendeeId, objectType});
        for (String objectId : objectIds) {
            // Each save posts its own table-changed event.
            new QMMyFavorite(getDBContext(), database, null, objectId, attendeeId, objectType).save();
        }
    }
}
