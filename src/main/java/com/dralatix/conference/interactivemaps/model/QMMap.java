package com.dralatix.conference.interactivemaps.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;

/**
 * An interactive map of the event, a row of the Maps table: its name, image and the image's size
 * in pixels (landmarks are placed in those pixels).
 */
public class QMMap extends QMObjectJSONPimper {

    public static final String TABLE_NAME = "Maps";

    public QMMap(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor) {
        super(dbContext, databaseManager, cursor, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    @Override
    public String getObjectId() {
        // mapId, the value Landmarks.mapId refers to and MAP_ID extras carry.
        return getString("mapId");
    }

    public String getName() { return getString("name"); }
    public String getImageUrl() { return getString("imageUrl"); }
    /**
     * The image's pixel size, narrowed from long to int; markers are positioned in these pixels.
     */
    public int getWidth() { return (int) getLong("width"); }
    public int getHeight() { return (int) getLong("height"); }
}
