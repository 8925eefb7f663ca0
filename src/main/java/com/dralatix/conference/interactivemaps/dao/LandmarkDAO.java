package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import java.util.Map;

/**
 * Reads the landmarks of the event's maps (Landmarks) and what each is linked to (LandmarkLinks: an
 * object of a component, by the component's name and the object's server id).
 */
public class LandmarkDAO extends QMBaseDAO<QMLandmark> {

    public LandmarkDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMLandmark init(Cursor cursor) {
        // A new context per row, with the locale selected at that moment.
        return new QMLandmark(new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale()), mDatabaseManager, cursor);
    }

    /**
     * The landmarks of the map, by name.
     */
    public Cursor getLandmarksForMap(String mapId) {
        // Exact match on the map's server id. NOCASE ordering puts "atrium" before "Booth".
        return getQMDatabase().rawQuery("SELECT * FROM Landmarks WHERE mapId = ? ORDER BY name COLLATE NOCASE",
                new String[]{mapId});
    }

    /**
     * The first landmark, on any map, linked to the object; null when none is or when the component's
     * objects can't be placed on landmarks (landmarkMap names those that can).
     */
    public QMLandmark getFirstLandmarkForObject(String componentName, String objectId,
                                                Map<String, LandmarkFilterableDAO> landmarkMap) {
        return getLandmarkForObject(componentName, objectId, null, landmarkMap);
    }

    /**
     * The landmark of the map (any map for a null id) linked to the object; null as above.
     */
    public QMLandmark getLandmarkForObject(String componentName, String objectId, String mapId,
                                           Map<String, LandmarkFilterableDAO> landmarkMap) {
        // Components absent from landmarkMap are not queried at all.
        if (!landmarkMap.containsKey(componentName)) {
            return null;
        }
        // A null map id becomes "%", which matches any non-null mapId. With several linked
        // landmarks, "first" means first by name ignoring case.
        Cursor cursor = getQMDatabase().rawQuery("SELECT l.* FROM Landmarks l JOIN LandmarkLinks k ON k.landmarkId = l.landmarkId"
                + " WHERE k.componentName = ? AND k.objectId = ? AND l.mapId LIKE ? ORDER BY l.name COLLATE NOCASE",
                new String[]{componentName, objectId, mapId == null ? "%" : mapId});
        try {
            // Built before the cursor is closed; null when nothing is linked.
            return cursor.moveToFirst() ? init(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The rows of the component's table (its objects keyed by idColumn) linked to the landmarks of the map
     * whose id is like landmarkId and whose name is like landmarkName, by the objects' names.
     */
    public Cursor getLinkedObjects(String componentName, String table, String idColumn, String mapId,
                                   String landmarkId, String landmarkName) {
        // table and idColumn are spliced into the SQL as identifiers, so they must name a table
        // and its id column. That table needs a name column for the ORDER BY. landmarkId and
        // landmarkName are LIKE patterns, where "%" matches any. mapId is matched exactly.
        // DISTINCT lists an object only once, even when several matching landmarks link to it.
        return getQMDatabase().rawQuery("SELECT DISTINCT o.* FROM " + table + " o JOIN LandmarkLinks k ON k.objectId = o." + idColumn
                + " JOIN Landmarks l ON l.landmarkId = k.landmarkId WHERE k.componentName = ? AND l.mapId = ?"
                + " AND l.landmarkId LIKE ? AND l.name LIKE ? ORDER BY o.name COLLATE NOCASE",
                new String[]{componentName, mapId, landmarkId, landmarkName});
    }
}
