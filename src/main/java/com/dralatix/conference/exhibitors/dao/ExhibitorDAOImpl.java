/*
 * Reads exhibitors from the Exhibitors table through QMBaseDAO's database. Every QMExhibitor is
 * given a new QMDBContext holding the app id and the locale selected at that moment. A search
 * wraps the text in LIKE wildcards, matches it against name or booth, and orders by name without
 * regard to case. init(long) never returns null: a missing row yields an exhibitor built from an
 * empty JSON object.
 */
package com.dralatix.conference.exhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.core.QMContext;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import org.json.JSONObject;

/**
 * The exhibitors in the content database of the event's selected locale.
 */
public class ExhibitorDAOImpl extends QMBaseDAO<QMExhibitor> implements ExhibitorDAO {

    public ExhibitorDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * As the three-argument constructor: one event's exhibitors need no other event.
     */
    public ExhibitorDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager,
                            QMMultiEventManager multiEventManager) {
        this(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMExhibitor init(long id) {
        // The row id is bound as a string argument.
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Exhibitors WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            // With no row, the exhibitor is built from an empty JSONObject instead of null, so
            // callers need no null check.
            return cursor.moveToFirst() ? init(cursor) : new QMExhibitor(getDBContext(), mDatabaseManager, new JSONObject());
        } catch (UnknownTableColumnException e) {
            // The JSON constructor declares the checked UnknownTableColumnException, which is
            // rethrown unchecked so init declares no checked exception.
            throw new IllegalStateException(e);
        } finally {
            // Closed on every path, including when building the exhibitor throws.
            cursor.close();
        }
    }

    @Override
    public QMExhibitor init(Cursor cursor) {
        return new QMExhibitor(getDBContext(), mDatabaseManager, cursor);
    }

    private QMDBContext getDBContext() {
        // Built anew on each call, so a change of selected locale applies to later exhibitors.
        return new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale());
    }

    @Override
    public Cursor getExhibitors(String text) {
        // Matches anywhere in the value: "12" becomes "%12%" and finds booth "A12" as well as any
        // name containing "12".
        String like = "%" + text + "%";
        return getQMDatabase().rawQuery("SELECT * FROM Exhibitors WHERE name LIKE ? OR boothNumber LIKE ?"
                + " ORDER BY name COLLATE NOCASE", new String[]{like, like});
    }

    @Override
    public Cursor getUniversalExhibitorsFilter(String text) {
        // Null becomes "", which matches all exhibitors.
        return getExhibitors(text == null ? "" : text);
    }

    @Override
    public String getObjectTypeName() {
        return QMExhibitor.TABLE_NAME;
    }
}
