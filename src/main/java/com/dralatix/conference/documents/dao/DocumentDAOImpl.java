package com.dralatix.conference.documents.dao;

import android.database.Cursor;

import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The documents in the content database of the event's selected locale.
 */
public class DocumentDAOImpl extends DocumentDAO {

    private static final String ORDER = " ORDER BY categoryType COLLATE NOCASE, title COLLATE NOCASE";

    public DocumentDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMDocument init(Cursor cursor) {
        return new QMDocument(cursor);
    }

    @Override
    public QMDocument init(long id) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Documents WHERE _id = ?", new String[] {String.valueOf(id)});
        try {
            cursor.moveToFirst();
            return new QMDocument(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public Cursor getListingData() {
        return getQMDatabase().rawQuery("SELECT * FROM Documents" + ORDER, null);
    }

    @Override
    public Cursor getDocumentsByTitle(String title) {
        return getQMDatabase().rawQuery("SELECT * FROM Documents WHERE title LIKE ?" + ORDER, new String[] {"%" + title + "%"});
    }
}
