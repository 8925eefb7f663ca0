package com.dralatix.conference.venues.dao;

import android.database.Cursor;

import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the event's venues from its Venues table.
 */
public class VenueDAO extends QMBaseDAO<QMVenue> {

    public VenueDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMVenue init(Cursor cursor) {
        // Each column name must be in the Venues table, or getColumnIndexOrThrow throws. Latitude
        // and longitude are read as doubles, not strings.
        return new QMVenue(cursor.getLong(cursor.getColumnIndexOrThrow("_id")), string(cursor, "venueId"),
                string(cursor, "name"), string(cursor, "description"), string(cursor, "address"),
                string(cursor, "phone"), string(cursor, "website"), string(cursor, "mapFileUrl"),
                cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                string(cursor, "city"), string(cursor, "state"), string(cursor, "zip"), string(cursor, "country"));
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * The venue of the row id; one that does not exist when there is no such row.
     */
    public QMVenue init(long id) {
        // The row id is bound as a string parameter, not spliced into the SQL.
        return first(getQMDatabase().rawQuery("SELECT * FROM Venues WHERE _id = ?", new String[]{String.valueOf(id)}));
    }

    /**
     * The venue the session (its eventId) is held at; one that does not exist when it has none.
     */
    public QMVenue getVenueByEventId(String eventId) {
        // Joins on the text venueId, not the row _id. With no ORDER BY, the first matching row is
        // the one returned.
        return first(getQMDatabase().rawQuery("SELECT v.* FROM Venues v JOIN Events e ON e.venueId = v.venueId WHERE e.eventId = ?",
                new String[]{eventId}));
    }

    /**
     * Always closes the cursor, even when init throws. An empty result gives the no-argument
     * venue, which does not exist.
     */
    private QMVenue first(Cursor cursor) {
        try {
            return cursor.moveToFirst() ? init(cursor) : new QMVenue();
        } finally {
            cursor.close();
        }
    }
}
