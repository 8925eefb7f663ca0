package com.dralatix.conference.beacons.service;

import com.dralatix.conference.beacons.model.BeaconAvailability;

/**
 * The beacon manager could not start: Bluetooth or location is not there.
 */
public class BeaconAvailabilityException extends BeaconManagerException {

    private final BeaconAvailability mAvailability;

    public BeaconAvailabilityException(BeaconAvailability availability) {
        // A message like "Beacons unavailable: bluetooth Unavailable, location true".
        super("Beacons unavailable: bluetooth " + availability.bluetooth + ", location " + availability.location);
        // Kept so the caller can choose the notification's text.
        mAvailability = availability;
    }

    public BeaconAvailability getAvailability() {
        return mAvailability;
    }
}
