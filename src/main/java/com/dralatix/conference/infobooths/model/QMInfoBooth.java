package com.dralatix.conference.infobooths.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;
import com.dralatix.core.database.UnknownTableColumnException;

import org.json.JSONObject;

/**
 * An info booth of the event, a row of the InfoBooths table: a page shown from its address or, without
 * one, from its HTML content.
 */
public class QMInfoBooth extends QMObjectJSONPimper {

    public static final String TABLE_NAME = "InfoBooths";

    public QMInfoBooth(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor) {
        // Reads the cursor's current row from the conference database.
        super(dbContext, databaseManager, cursor, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    public QMInfoBooth(QMDBContext dbContext, QMDatabaseManager databaseManager, JSONObject row)
            throws UnknownTableColumnException {
        // Builds from a JSON row instead of a cursor; an empty object is how InfoBoothDAO
        // represents a missing booth.
        super(dbContext, databaseManager, row, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    @Override
    public String getObjectId() {
        // The server id (infoBoothId), not the _id that InfoBoothDAO.init(long) looks up by.
        return getString("infoBoothId");
    }

    public String getName() { return getString("name"); }
    public String getInfoBoothUrl() { return getString("url"); }
    public String getContent() { return getString("content"); }
}
