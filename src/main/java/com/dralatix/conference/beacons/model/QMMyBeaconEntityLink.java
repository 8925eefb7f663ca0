package com.dralatix.conference.beacons.model;

import android.content.ContentValues;

import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMObject;

/**
 * The user's record that a beacon link's message is not to be shown again, a row of the event's
 * local MyBeaconEntityLinks table.
 */
public class QMMyBeaconEntityLink extends QMObject {

    private final QMDatabase mDatabase;
    /**
     * Only the columns set here are written; unset ones are left out of the insert.
     */
    private final ContentValues mValues = new ContentValues();

    public QMMyBeaconEntityLink(QMDatabase database, boolean exists) {
        mDatabase = database;
        mExists = exists;
    }

    public void setAttendeeId(String attendeeId) {
        mValues.put("attendeeId", attendeeId);
    }

    /**
     * Fills beaconEntityLinkId, the column getMyBeaconEntityLink matches on.
     */
    public void setMyBeaconEntityLinksId(String beaconEntityLinkId) {
        mValues.put("beaconEntityLinkId", beaconEntityLinkId);
    }

    public void setTimestamp(int seconds) {
        mValues.put("timestamp", seconds);
    }

    public void setIsActive(boolean active) {
        // Stored as 1 or 0; only 1 counts as active in the lookup.
        mValues.put("isActive", active ? 1 : 0);
    }

    /**
     * Writes the record, replacing the one of the same attendee and link.
     */
    public void save() {
        // The new row's id; the record exists from here on.
        mId = mDatabase.insertOrReplace("MyBeaconEntityLinks", mValues);
        mExists = true;
    }
}
