package com.dralatix.conference.authors.dao;

import android.database.Cursor;

import com.dralatix.conference.authors.model.QMAuthor;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the event's authors.
 */
public abstract class AuthorDAO extends QMBaseDAO<QMAuthor> {

    public AuthorDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * The authors whose name or organization holds the text (all of them for ""), by name.
     */
    public abstract Cursor getUniversalAuthorsListFilter(String text);

    /**
     * The author of the row id.
     */
    public abstract QMAuthor init(long id);
}
