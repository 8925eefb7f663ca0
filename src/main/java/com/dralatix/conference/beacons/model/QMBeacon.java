package com.dralatix.conference.beacons.model;

import com.dralatix.core.database.QMObject;

/**
 * A beacon of the event, a row of its Beacons table: its identifiers (uuid, major, minor), the
 * title of its own message and the range that message waits for.
 */
public class QMBeacon extends QMObject {

    private String mBeaconId;
    private String mUuid;
    /**
     * Major and minor are kept as text, as the table's columns are read.
     */
    private String mMajorNumber;
    private String mMinorNumber;
    private String mTitle;
    /**
     * The range name as the row holds it, a name for DetectionRange.parse(String).
     */
    private String mDetectionRange;

    /**
     * A beacon that does not exist.
     */
    public QMBeacon() {
    }

    /**
     * A beacon read from a row; it exists.
     */
    public QMBeacon(long id, String beaconId, String uuid, String majorNumber, String minorNumber, String title,
                    String detectionRange) {
        mId = id;
        mExists = true;
        mBeaconId = beaconId;
        mUuid = uuid;
        mMajorNumber = majorNumber;
        mMinorNumber = minorNumber;
        mTitle = title;
        mDetectionRange = detectionRange;
    }

    @Override
    public String getObjectId() {
        // The server's beaconId, not the row's _id.
        return mBeaconId;
    }

    public String getBeaconId() {
        return mBeaconId;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getMajorNumber() {
        return mMajorNumber;
    }

    public String getMinorNumber() {
        return mMinorNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDetectionRange() {
        return mDetectionRange;
    }
}
