/*
 * Turns rows of the Beacons table into QMBeacon objects and finds one beacon either by its
 * beaconId or by its uuid, major and minor. Both lookups go through first, which reads only the
 * first matching row and returns a beacon that does not exist when no row matches.
 */
package com.dralatix.conference.beacons.dao;

import android.database.Cursor;

import com.dralatix.conference.beacons.model.QMBeacon;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the beacons from the event's Beacons table.
 */
public class BeaconDAOImpl extends BeaconDAO {

    public BeaconDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMBeacon init(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a named column is missing
        // from the cursor, so any query feeding this must select all seven columns.
        return new QMBeacon(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("beaconId")),
                cursor.getString(cursor.getColumnIndexOrThrow("uuid")),
                cursor.getString(cursor.getColumnIndexOrThrow("major")),
                cursor.getString(cursor.getColumnIndexOrThrow("minor")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("detectionRange")));
    }

    /**
     * All the event's beacons.
     */
    public Cursor getListingData() {
        // The cursor is returned open; the caller owns it and must close it.
        return getQMDatabase().rawQuery("SELECT * FROM Beacons", null);
    }

    @Override
    public QMBeacon getBeaconFromId(String beaconIdentifier) {
        return first("SELECT * FROM Beacons WHERE beaconId = ?", beaconIdentifier);
    }

    @Override
    public QMBeacon getBeaconFromIds(String uuid, String major, String minor) {
        // COLLATE NOCASE matches the uuid in any letter case, so an upper-case uuid still finds a
        // row stored in lower case.
        return first("SELECT * FROM Beacons WHERE uuid = ? COLLATE NOCASE AND major = ? AND minor = ?", uuid, major, minor);
    }

    private QMBeacon first(String sql, String... args) {
        Cursor cursor = getQMDatabase().rawQuery(sql, args);
        try {
            // The finally closes the cursor whether a row was read, none matched, or init threw.
            return cursor.moveToFirst() ? init(cursor) : new QMBeacon();
        } finally {
            cursor.close();
        }
    }
}
