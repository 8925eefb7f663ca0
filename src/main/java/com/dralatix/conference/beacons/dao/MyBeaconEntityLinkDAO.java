package com.dralatix.conference.beacons.dao;

import android.database.Cursor;

import com.dralatix.conference.beacons.model.QMMyBeaconEntityLink;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads and writes the user's records of beacon messages not to show again (MyBeaconEntityLinks).
 */
public class MyBeaconEntityLinkDAO extends QMBaseDAO<QMMyBeaconEntityLink> {

    public MyBeaconEntityLinkDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMMyBeaconEntityLink init(Cursor cursor) {
        return new QMMyBeaconEntityLink(getQMDatabase(), true);
    }

    /**
     * The attendee's active record for the link; one that does not exist, to be saved, when there is
     * none.
     */
    public QMMyBeaconEntityLink getMyBeaconEntityLink(String attendeeId, String beaconEntityLinkId) {
        QMDatabase database = getQMDatabase();
        // Only active records count (isActive = 1); _id is read just to learn whether such a row
        // exists.
        Cursor cursor = database.rawQuery("SELECT _id FROM MyBeaconEntityLinks WHERE attendeeId = ? AND beaconEntityLinkId = ? AND isActive = 1",
                new String[]{String.valueOf(attendeeId), beaconEntityLinkId});
        try {
            // The result carries no values from the row; saving it writes only what its setters
            // put.
            return new QMMyBeaconEntityLink(database, cursor.moveToFirst());
        } finally {
            cursor.close();
        }
    }
}
