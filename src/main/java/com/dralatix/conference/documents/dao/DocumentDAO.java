package com.dralatix.conference.documents.dao;

import android.database.Cursor;

import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMObjectTypeNameProvider;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The event's documents.
 */
public abstract class DocumentDAO extends QMBaseDAO<QMDocument> implements QMObjectTypeNameProvider {

    public DocumentDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * Every document open to the user, by category and title.
     */
    public abstract Cursor getListingData();

    /**
     * The documents open to the user whose title holds the text, by category and title.
     */
    public abstract Cursor getDocumentsByTitle(String title);

    /**
     * The document of the row id; one that does not exist when there is no such row.
     */
    public abstract QMDocument init(long id);

    @Override
    public String getObjectTypeName() {
        // This is the same name as the table DocumentDAOImpl reads. If one changes, the other must
        // change with it.
        return "Documents";
    }
}
