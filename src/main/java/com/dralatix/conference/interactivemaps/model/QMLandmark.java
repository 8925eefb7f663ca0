package com.dralatix.conference.interactivemaps.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;

/**
 * A landmark of an interactive map, a row of the Landmarks table: a named point of its map.
 */
public class QMLandmark extends QMObjectJSONPimper {

    public static final String TABLE_NAME = "Landmarks";

    public QMLandmark(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor) {
        super(dbContext, databaseManager, cursor, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    @Override
    public String getObjectId() {
        // landmarkId, the column LandmarkLinks.landmarkId joins on and LANDMARK_ID extras carry.
        return getString("landmarkId");
    }

    public String getName() { return getString("name"); }
    public String getMapId() { return getString("mapId"); }
    /**
     * Pixels of the map image, stored as long and narrowed to int.
     */
    public int getX() { return (int) getLong("x"); }
    public int getY() { return (int) getLong("y"); }
}
