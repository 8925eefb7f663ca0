package com.dralatix.conference.beacons.model;

import com.dralatix.core.database.QMObject;

/**
 * A beacon of the event, a row of its Beacons table.
 */
public class QMBeacon extends QMObject {
}
