/*
 * Reads the Sponsors table. It turns the current cursor row into a QMSponsor, runs a name-filtered
 * list query, and looks up a single row by _id.
 */
package com.dralatix.conference.sponsors.dao;

import android.database.Cursor;

import com.dralatix.conference.sponsors.model.QMSponsor;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the sponsors from the event's Sponsors table.
 */
public class SponsorDAOImpl extends SponsorDAO {

    public SponsorDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMSponsor init(Cursor cursor) {
        // Reads the cursor's current row without moving the cursor. getColumnIndexOrThrow throws
        // if any of the six columns is missing.
        return new QMSponsor(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("sponsorId")),
                cursor.getString(cursor.getColumnIndexOrThrow("company")),
                cursor.getString(cursor.getColumnIndexOrThrow("description")),
                cursor.getString(cursor.getColumnIndexOrThrow("imageUrl")),
                cursor.getString(cursor.getColumnIndexOrThrow("website")));
    }

    @Override
    public Cursor getSponsorsListFilterByName(String text) {
        // A null filter is treated as "". For example, "med" becomes "%med%". A % or _ typed in
        // the filter still acts as a LIKE wildcard.
        String like = "%" + (text == null ? "" : text) + "%";
        return getQMDatabase().rawQuery("SELECT * FROM Sponsors WHERE company LIKE ? ORDER BY company COLLATE NOCASE",
                new String[]{like});
    }

    @Override
    public QMSponsor init(long id) {
        // The id is bound as a string parameter, not concatenated into the SQL.
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Sponsors WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            return init(cursor, 0);
        } finally {
            // The cursor is closed in finally, so it is released even when init throws.
            cursor.close();
        }
    }
}
