package com.dralatix.conference.beacons.service;

/**
 * A failure of the beacon manager: it could not start, or a beacon or its link could not be
 * handled.
 */
public class BeaconManagerException extends Exception {

    public BeaconManagerException(String message) {
        super(message);
    }

    /**
     * Wraps another failure as its cause.
     */
    public BeaconManagerException(Throwable cause) {
        super(cause);
    }
}
