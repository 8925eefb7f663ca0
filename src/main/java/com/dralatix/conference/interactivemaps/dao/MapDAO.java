package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the event's interactive maps from its Maps table.
 */
public class MapDAO extends QMBaseDAO<QMMap> {

    public MapDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMMap init(Cursor cursor) {
        // A new context per map, with the locale selected at that moment.
        return new QMMap(new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale()), mDatabaseManager, cursor);
    }

    /**
     * The map of the server id, or with a null id the first map by name; null when there is none.
     */
    public QMMap init(String mapId) {
        // A null id picks the first map by name, ignoring case (LIMIT 1); otherwise an exact match
        // on the server id.
        Cursor cursor = mapId == null
                ? getQMDatabase().rawQuery("SELECT * FROM Maps ORDER BY name COLLATE NOCASE LIMIT 1", new String[0])
                : getQMDatabase().rawQuery("SELECT * FROM Maps WHERE mapId = ?", new String[]{mapId});
        try {
            // Null when the Maps table is empty or has no such id. The cursor is closed either
            // way.
            return cursor.moveToFirst() ? init(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
