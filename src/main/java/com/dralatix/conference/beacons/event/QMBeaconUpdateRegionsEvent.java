package com.dralatix.conference.beacons.event;

/**
 * Posted when the data that the beacon regions come from (beacons, their links, documents or
 * sessions) changed, so the monitored regions are set up again.
 */
public class QMBeaconUpdateRegionsEvent {
}
