package com.dralatix.conference.beacons.model;

/**
 * How near a beacon is, from its measured distance.
 */
public enum DetectionRange {
    IMMEDIATE, NEAR, FAR;

    /**
     * The range of a distance in metres: under half a metre immediate, under three metres near.
     */
    public static DetectionRange parse(double distance) {
        if (distance < 0.5) {
            return IMMEDIATE;
        }
        return distance < 3 ? NEAR : FAR;
    }
}
