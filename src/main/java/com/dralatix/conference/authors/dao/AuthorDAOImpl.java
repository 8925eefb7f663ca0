/*
 * Reads authors from the Authors table, either one by row id or a cursor of those matching a
 * filter, mapping rows to QMAuthor column by column.
 */
package com.dralatix.conference.authors.dao;

import android.database.Cursor;

import com.dralatix.conference.authors.model.QMAuthor;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the authors from the event's Authors table.
 */
public class AuthorDAOImpl extends AuthorDAO {

    public AuthorDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMAuthor init(Cursor cursor) {
        // Columns are looked up by name, so a result missing any of these five throws instead of
        // reading a wrong index.
        return new QMAuthor(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("authorId")),
                cursor.getString(cursor.getColumnIndexOrThrow("firstName")),
                cursor.getString(cursor.getColumnIndexOrThrow("lastName")),
                cursor.getString(cursor.getColumnIndexOrThrow("organization")));
    }

    @Override
    public Cursor getUniversalAuthorsListFilter(String text) {
        // "smi" becomes "%smi%", matched against "first last" and against the organization.
        String like = "%" + (text == null ? "" : text) + "%";
        return getQMDatabase().rawQuery("SELECT * FROM Authors WHERE firstName || ' ' || lastName LIKE ? OR organization LIKE ? ORDER BY lastName COLLATE NOCASE, firstName COLLATE NOCASE",
                new String[]{like, like});
    }

    @Override
    public QMAuthor init(long id) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Authors WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            // Position 0 is handed to the base class's init; the cursor is closed in finally
            // whether that returns or throws.
            return init(cursor, 0);
        } finally {
            cursor.close();
        }
    }
}
