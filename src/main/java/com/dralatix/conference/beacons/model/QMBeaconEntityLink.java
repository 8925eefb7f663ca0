package com.dralatix.conference.beacons.model;

import com.dralatix.core.database.QMObject;

/**
 * A link from a beacon to the object it points to, a row of the event's BeaconEntityLinks table:
 * the object's component key (entityName) and server id (entityId).
 */
public class QMBeaconEntityLink extends QMObject {

    private String mBeaconEntityLinkId;
    /**
     * The beacon's server beaconId, as QMBeacon.getBeaconId gives it.
     */
    private String mBeaconId;
    private String mEntityName;
    private String mEntityId;

    /**
     * A link that does not exist, to be filled by its setters.
     */
    public QMBeaconEntityLink() {
    }

    /**
     * A link read from a row; it exists.
     */
    public QMBeaconEntityLink(long id, String beaconEntityLinkId, String beaconId, String entityName, String entityId) {
        mId = id;
        mExists = true;
        mBeaconEntityLinkId = beaconEntityLinkId;
        mBeaconId = beaconId;
        mEntityName = entityName;
        mEntityId = entityId;
    }

    public String getBeaconEntityLinkId() {
        return mBeaconEntityLinkId;
    }

    /**
     * The setters leave the link not existing; only the row constructor marks it as existing.
     */
    public void setBeaconEntityLinkId(String beaconEntityLinkId) {
        mBeaconEntityLinkId = beaconEntityLinkId;
    }

    public String getBeaconId() {
        return mBeaconId;
    }

    public void setBeaconId(String beaconId) {
        mBeaconId = beaconId;
    }

    public String getEntityName() {
        return mEntityName;
    }

    public void setEntityName(String entityName) {
        mEntityName = entityName;
    }

    public String getEntityId() {
        return mEntityId;
    }

    public void setEntityId(String entityId) {
        mEntityId = entityId;
    }
}
