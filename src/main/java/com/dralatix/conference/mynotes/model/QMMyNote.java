package com.dralatix.conference.mynotes.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;

/**
 * A note of the user, a row of the MyNotes table.
 */
public class QMMyNote extends QMObjectJSONPimper {

    public static final String TABLE_NAME = "MyNotes";

    public QMMyNote(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor) {
        // The note's fields are read from the MyNotes table of the conference database.
        super(dbContext, databaseManager, cursor, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    @Override
    public String getObjectId() {
        // The server's note id, not the local _id.
        return getString("myNoteId");
    }

    public String getNote() {
        return getString("note");
    }

    /**
     * When the note was last written, in milliseconds.
     */
    public long getTime() {
        return getLong("lastModified");
    }
}
