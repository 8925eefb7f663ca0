/*
 * Lists, counts and unlocks an exhibitor's documents for one attendee. The LOCKED subquery finds
 * the exhibitor's ExhibitorDocuments rows that have no UnlockedExhibitorDocuments row for that
 * attendee. The listing leaves those rows out, and the count counts them. unlockDocumentsLocally
 * finds the document ids whose code matches, counts the locked documents before and after unlock
 * writes its rows, and compares the two counts. Every attendee id passes through attendee(), so a
 * guest's unlock rows are written and queried under the same key.
 */
package com.dralatix.conference.exhibitorfiles.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.documents.dao.DocumentDAO;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Exhibitors' documents (documents with an exhibitor id). Those with an ExhibitorDocuments row are
 * locked until the code of the row unlocks them for an attendee (UnlockedExhibitorDocuments; a
 * guest's unlocks go under the empty attendee id).
 */
public class ExhibitorDocumentDAO extends QMBaseDAO<QMDocument> {

    /**
     * Takes two parameters, exhibitorId then attendeeId. It has no outer parentheses, so callers
     * wrap it as a subquery. A document with an ExhibitorDocuments row for exhibitor E and an
     * unlock row for attendee A is left out for A but still returned for attendee B.
     */
    private static final String LOCKED = "SELECT documentId FROM ExhibitorDocuments WHERE exhibitorId = ?"
            + " AND documentId NOT IN (SELECT documentId FROM UnlockedExhibitorDocuments WHERE attendeeId = ?)";

    private final DocumentDAO mDocumentDAO;
    private final QMUserManager mUserManager;

    public ExhibitorDocumentDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager,
                                DocumentDAO documentDAO, QMUserManager userManager) {
        super(qmContext, localeAccessor, databaseManager);
        mDocumentDAO = documentDAO;
        mUserManager = userManager;
    }

    @Override
    public QMDocument init(Cursor cursor) {
        // Rows are built by DocumentDAO, so the cursor must carry the Documents columns, as the
        // SELECT * below does.
        return mDocumentDAO.init(cursor);
    }

    private static String attendee(String attendeeId) {
        // Maps null to the empty string, so rows written for a guest match the rows later queried
        // for a guest.
        return attendeeId == null ? "" : attendeeId;
    }

    /**
     * The exhibitor's documents open to the attendee, by title.
     */
    public Cursor getDocumentsByExhibitorId(Context context, String exhibitorId, String attendeeId) {
        // The first argument filters the outer Documents query and the next two fill LOCKED. A
        // document with no ExhibitorDocuments row never appears in LOCKED, so it is always listed.
        return getQMDatabase().rawQuery("SELECT * FROM Documents WHERE exhibitorId = ? AND documentId NOT IN (" + LOCKED
                + ") ORDER BY title COLLATE NOCASE", new String[] {exhibitorId, exhibitorId, attendee(attendeeId)});
    }

    public ArrayList<QMDocument> convertToList(Cursor cursor) {
        ArrayList<QMDocument> documents = new ArrayList<>();
        // Builds one document per row, from row 0 to getCount() - 1. An empty cursor gives an
        // empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            documents.add(init(cursor, i));
        }
        return documents;
    }

    public int getAllExhibitorLockedDocumentCount(Context context, String exhibitorId, String attendeeId) {
        // Counts only documents that are still locked for this attendee. Documents with no code
        // are never counted.
        return count("SELECT COUNT(*) FROM (" + LOCKED + ")", exhibitorId, attendee(attendeeId));
    }

    public boolean hasDocuments(String exhibitorId) {
        // Counts all of the exhibitor's documents, locked or not.
        return count("SELECT COUNT(*) FROM Documents WHERE exhibitorId = ?", exhibitorId) > 0;
    }

    private int count(String sql, String... args) {
        Cursor cursor = getQMDatabase().rawQuery(sql, args);
        try {
            // Returns 0 when the query yields no row. The cursor is closed on every path,
            // including when getInt throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Unlocks, for the user, the exhibitor's documents of the code: first is whether any was
     * unlocked now, second whether the code is one of the exhibitor's.
     */
    public Pair<Boolean, Boolean> unlockDocumentsLocally(String pin, String exhibitorId) {
        String attendeeId = attendee(mUserManager.getUserAttendeeId());
        // The code is compared case-insensitively, so "ab12" matches a stored "AB12".
        Cursor cursor = getQMDatabase().rawQuery("SELECT documentId FROM ExhibitorDocuments WHERE exhibitorId = ? AND pin = ? COLLATE NOCASE",
                new String[] {exhibitorId, pin});
        List<String> documentIds = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                documentIds.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // Counts the locked documents before unlocking. For example, with 3 locked and a code
        // matching 2 documents, one of them already unlocked, the count drops to 2 and the first
        // result is true. If every matching document was already unlocked, the counts are equal
        // and the first result is false, while the second is still true.
        int locked = getAllExhibitorLockedDocumentCount(null, exhibitorId, attendeeId);
        unlock(attendeeId, documentIds);
        return new Pair<>(locked > getAllExhibitorLockedDocumentCount(null, exhibitorId, attendeeId), !documentIds.isEmpty());
    }

    /**
     * Marks the documents unlocked for the attendee.
     */
    public void unlock(String attendeeId, List<String> documentIds) {
        // An empty list writes nothing. Otherwise each document gets its own row for the attendee.
        for (String documentId : documentIds) {
            ContentValues values = new ContentValues();
            // Normalised here as well, so callers may pass a null attendee id for a guest.
            values.put("attendeeId", attendee(attendeeId));
            values.put("documentId", documentId);
            getQMDatabase().insertOrReplace("UnlockedExhibitorDocuments", values);
        }
    }
}
