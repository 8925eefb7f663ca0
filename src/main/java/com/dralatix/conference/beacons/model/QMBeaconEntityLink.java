package com.dralatix.conference.beacons.model;

import com.dralatix.core.database.QMObject;

/**
 * A link from a beacon to the object it points to, a row of the event's BeaconEntityLinks table.
 */
public class QMBeaconEntityLink extends QMObject {
}
