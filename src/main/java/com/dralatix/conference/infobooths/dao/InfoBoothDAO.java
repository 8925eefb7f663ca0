package com.dralatix.conference.infobooths.dao;

import android.database.Cursor;

import com.dralatix.conference.infobooths.model.QMInfoBooth;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import org.json.JSONObject;

/**
 * Reads the event's info booths from its InfoBooths table.
 */
public class InfoBoothDAO extends QMBaseDAO<QMInfoBooth> {

    public InfoBoothDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMInfoBooth init(Cursor cursor) {
        return new QMInfoBooth(getDBContext(), mDatabaseManager, cursor);
    }

    /**
     * The info booth of the row id; one that does not exist when there is no such row.
     */
    public QMInfoBooth init(long id) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM InfoBooths WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            // With no matching row the booth is built from an empty JSON object, so callers never
            // get null for an unknown id.
            return cursor.moveToFirst() ? init(cursor) : new QMInfoBooth(getDBContext(), mDatabaseManager, new JSONObject());
        } catch (UnknownTableColumnException e) {
            // Only the JSON constructor declares this checked exception; it is rethrown unchecked.
            throw new IllegalStateException(e);
        } finally {
            // The booth is built while the cursor is still open; the cursor is closed on every
            // path.
            cursor.close();
        }
    }

    /**
     * The info booths whose name holds the text, by name.
     */
    public Cursor getInfoBooths(String text) {
        // The text is wrapped in wildcards, so "hall" becomes "%hall%" and matches "Main Hall".
        // LIKE ignores ASCII case. Any % or _ in the text also acts as a wildcard. NOCASE sorts
        // "apple" before "Banana".
        return getQMDatabase().rawQuery("SELECT * FROM InfoBooths WHERE name LIKE ? ORDER BY name COLLATE NOCASE",
                new String[]{"%" + text + "%"});
    }

    private QMDBContext getDBContext() {
        // A new context on each call, so objects take the locale selected at that moment.
        return new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale());
    }
}
