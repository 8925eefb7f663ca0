/*
 * Placeholder for a beacon whose entity link could not yet be turned into a real event. It stays
 * temporarily ignored for ten minutes at a time. Each notify renews that window, reloads the link
 * through the DAO and, if the link exists, asks the manager to build a real event. It copies the
 * address, attendee, ids and range onto that event, registers the manager as its range handler and
 * adds it to the manager, then delegates notify to it. Otherwise it returns false.
 */
package com.dralatix.conference.beacons.service;

import android.util.Log;

import com.dralatix.conference.beacons.model.QMBeaconEntityLink;

public class UnavailableBeaconEvent extends BeaconEvent {

    private static final int UNAVAILABLE_TIME = 10 * 60 * 1000;

    public UnavailableBeaconEvent() {
        super(null, null, null);
        setIgnoreTemporarily(UNAVAILABLE_TIME);
    }

    public UnavailableBeaconEvent(BeaconEvent be) {
        // Copies all state from the source event, then overrides its ignore deadline with the
        // ten-minute window.
        super(be);
        setIgnoreTemporarily(UNAVAILABLE_TIME);
    }


    @Override
    public boolean notify(QMBeaconManager manager, boolean queue) {
        // The deadline moves ten minutes past now on every attempt, whether or not the attempt
        // succeeds.
        setIgnoreTemporarily(UNAVAILABLE_TIME);

        QMBeaconEntityLink beaconEntityLink = null;

        try {
            beaconEntityLink = manager.qmBeaconsComponent.getBeaconEntityLinkDAO().init(getBeaconEntityLinkId());
            if (beaconEntityLink.exists()) {
                BeaconEvent createdBeaconEvent = manager.createBeaconEvent(beaconEntityLink);
                if (createdBeaconEvent != null) {
                    createdBeaconEvent.setBluetoothAddress(getBluetoothAddress());
                    createdBeaconEvent.setAttendeeId(getAttendeeId());
                    createdBeaconEvent.setBeaconId(beaconEntityLink.getBeaconId());
                    createdBeaconEvent.setBeaconEntityLinkId(beaconEntityLink.getBeaconEntityLinkId());
                    createdBeaconEvent.setDetectionRange(getDetectionRange());
                    createdBeaconEvent.addRangeHandler(manager);
                    manager.addBeaconEvent(createdBeaconEvent);
                    return createdBeaconEvent.notify(manager, queue);
                }
            }

        } catch (BeaconManagerException t) {
            Log.d(this.getClass().getName(), "Beacon " + beaconEntityLink.getEntityName() + "  " + beaconEntityLink.getEntityId() + " still not available");
        } finally {
            // Invalidates the loaded link on every path, including success, failure and exception,
            // once the real event has been built from it.
            if (beaconEntityLink != null) {
                beaconEntityLink.invalidate();
            }
        }
        return false;
    }
}
