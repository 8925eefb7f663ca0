/*
 * Reads documents with raw SQL and builds each QMDocument from its row. Both listings share one
 * filter: a document named in ExhibitorDocuments is left out unless UnlockedExhibitorDocuments
 * holds it for the user's attendee id. Both listings sort by category, then title, ignoring case.
 */
package com.dralatix.conference.documents.dao;

import android.database.Cursor;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The documents in the content database of the event's selected locale. The listing leaves out an
 * exhibitor's locked file (an ExhibitorDocuments row) until the user (without one, a guest) unlocks it.
 */
public class DocumentDAOImpl extends DocumentDAO {

    private static final String ORDER = " ORDER BY categoryType COLLATE NOCASE, title COLLATE NOCASE";
    /**
     * The query's first placeholder is the attendee id, so every caller binds it first.
     */
    private static final String OPEN = " WHERE documentId NOT IN (SELECT documentId FROM ExhibitorDocuments WHERE documentId"
            + " NOT IN (SELECT documentId FROM UnlockedExhibitorDocuments WHERE attendeeId = ?))";

    private QMUserManager mUserManager;

    public DocumentDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    public DocumentDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager,
                           QMUserManager userManager) {
        this(qmContext, localeAccessor, databaseManager);
        // Without a user manager, as with the three-argument constructor, attendeeId() binds the
        // empty string.
        mUserManager = userManager;
    }

    private String attendeeId() {
        String attendeeId = mUserManager == null ? null : mUserManager.getUserAttendeeId();
        // An empty string is bound in place of null, because Android's rawQuery rejects null
        // arguments.
        return attendeeId == null ? "" : attendeeId;
    }

    @Override
    public QMDocument init(Cursor cursor) {
        return new QMDocument(cursor);
    }

    @Override
    public QMDocument init(long id) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Documents WHERE _id = ?", new String[] {String.valueOf(id)});
        try {
            // When no row matches, moveToFirst leaves no current row, and the QMDocument
            // constructor returns a document that does not exist.
            cursor.moveToFirst();
            return new QMDocument(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public Cursor getListingData() {
        return getQMDatabase().rawQuery("SELECT * FROM Documents" + OPEN + ORDER, new String[] {attendeeId()});
    }

    @Override
    public Cursor getDocumentsByTitle(String title) {
        // Arguments follow the placeholders in order: the attendee id for the filter, then the
        // title wrapped in % so it matches anywhere, e.g. "map" becomes "%map%".
        return getQMDatabase().rawQuery("SELECT * FROM Documents" + OPEN + " AND title LIKE ?" + ORDER,
                new String[] {attendeeId(), "%" + title + "%"});
    }
}
