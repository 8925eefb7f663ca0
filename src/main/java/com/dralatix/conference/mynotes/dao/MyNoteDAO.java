/*
 * Reads notes from the MyNotes table of the event's database. It wraps each cursor row as a
 * QMMyNote tagged with the app id and the locale selected when the row is wrapped.
 */
package com.dralatix.conference.mynotes.dao;

import android.database.Cursor;

import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The user's notes in the event's database.
 */
public class MyNoteDAO extends QMBaseDAO<QMMyNote> {

    public MyNoteDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMMyNote init(Cursor cursor) {
        return new QMMyNote(new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale()),
                mDatabaseManager, cursor);
    }

    /**
     * The attendee's notes, newest first.
     */
    public Cursor getMyNotes(String attendeeId) {
        // The attendee id is bound as a query argument, not written into the SQL, and lastModified
        // DESC puts the latest edit first.
        return getQMDatabase().rawQuery("SELECT * FROM MyNotes WHERE attendeeId = ? ORDER BY lastModified DESC",
                new String[]{attendeeId});
    }
}
