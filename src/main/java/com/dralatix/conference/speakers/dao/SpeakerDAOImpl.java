/*
 * Reads speakers from the Speakers table in three ways: one per cursor row, one by row id, or a
 * list filtered by name or company. The list is sorted by last name and then first name, ignoring
 * case.
 */
package com.dralatix.conference.speakers.dao;

import android.database.Cursor;

import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the speakers from the event's Speakers table.
 */
public class SpeakerDAOImpl extends SpeakerDAO {

    public SpeakerDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMSpeaker init(Cursor cursor) {
        // getColumnIndexOrThrow makes a missing column fail here with an IllegalArgumentException
        // instead of reading from a wrong column.
        return new QMSpeaker(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("speakerId")),
                cursor.getString(cursor.getColumnIndexOrThrow("firstName")),
                cursor.getString(cursor.getColumnIndexOrThrow("lastName")),
                cursor.getString(cursor.getColumnIndexOrThrow("company")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("biography")),
                cursor.getString(cursor.getColumnIndexOrThrow("imageUrl")));
    }

    @Override
    public Cursor getUniversalSpeakersListFilter(String text) {
        // Null counts as "", and the text is wrapped in % so it may match anywhere. For example,
        // "ann" becomes "%ann%", which matches a full name such as "Joanne Smith", since SQLite's
        // LIKE ignores ASCII case.
        String like = "%" + (text == null ? "" : text) + "%";
        // The same pattern is bound twice, once for each placeholder: the joined first and last
        // name, and the company.
        return getQMDatabase().rawQuery("SELECT * FROM Speakers WHERE firstName || ' ' || lastName LIKE ? OR company LIKE ? ORDER BY lastName COLLATE NOCASE, firstName COLLATE NOCASE",
                new String[]{like, like});
    }

    @Override
    public QMSpeaker init(long id) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Speakers WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            // Reads position 0 through the inherited init overload. The finally closes the cursor
            // once the speaker is built, and also when building it throws.
            return init(cursor, 0);
        } finally {
            cursor.close();
        }
    }
}
