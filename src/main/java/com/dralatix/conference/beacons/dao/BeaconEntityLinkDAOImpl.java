/*
 * Turns rows of the BeaconEntityLinks table into QMBeaconEntityLink objects, finds one link by its
 * beaconEntityLinkId, and returns the rows matching a beacon's uuid, major and minor as an open
 * cursor. A lookup by id with no matching row yields a link made by the no-argument constructor
 * instead of null.
 */
package com.dralatix.conference.beacons.dao;

import android.database.Cursor;

import com.dralatix.conference.beacons.model.QMBeaconEntityLink;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the links between beacons and objects from the event's BeaconEntityLinks table.
 */
public class BeaconEntityLinkDAOImpl extends BeaconEntityLinkDAO {

    public BeaconEntityLinkDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMBeaconEntityLink init(Cursor cursor) {
        // Every column read here must be present in the cursor, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        return new QMBeaconEntityLink(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("beaconEntityLinkId")),
                cursor.getString(cursor.getColumnIndexOrThrow("beaconId")),
                cursor.getString(cursor.getColumnIndexOrThrow("entityName")),
                cursor.getString(cursor.getColumnIndexOrThrow("entityId")));
    }

    /**
     * A new link, to be filled.
     */
    public QMBeaconEntityLink init() {
        return new QMBeaconEntityLink();
    }

    /**
     * The link of the id; one that does not exist when there is no such row.
     */
    public QMBeaconEntityLink init(String beaconEntityLinkId) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM BeaconEntityLinks WHERE beaconEntityLinkId = ?",
                new String[]{beaconEntityLinkId});
        try {
            // Only the first row is read; the finally closes the cursor in every case, including
            // when init throws.
            return cursor.moveToFirst() ? init(cursor) : new QMBeaconEntityLink();
        } finally {
            cursor.close();
        }
    }

    @Override
    public Cursor getBeaconEntitiesForIdentifiers(String uuid, int major, int minor) {
        // The numbers are turned into decimal text so both overloads run the same query; for
        // example, major 7 and minor 12 are bound as "7" and "12".
        return getBeaconEntitiesForIdentifiers(uuid, String.valueOf(major), String.valueOf(minor));
    }

    @Override
    public Cursor getBeaconEntitiesForIdentifiers(String uuid, String major, String minor) {
        // The cursor is returned open and the caller must close it; COLLATE NOCASE lets the uuid
        // match in any letter case.
        return getQMDatabase().rawQuery("SELECT * FROM BeaconEntityLinks WHERE uuid = ? COLLATE NOCASE AND major = ? AND minor = ?",
                new String[]{uuid, major, minor});
    }
}
