package com.dralatix.conference.beacons.model;

import java.util.Locale;

/**
 * How near a beacon is, from its measured distance; a beacon's row names the range its message
 * waits for.
 */
public enum DetectionRange {
    /**
     * Declared nearest first; isEntering relies on this order.
     */
    IMMEDIATE, NEAR, FAR;

    /**
     * The range of a distance in metres: under half a metre immediate, under three metres near.
     */
    public static DetectionRange parse(double distance) {
        // Boundaries fall upward: 0.5 m is NEAR, 3 m is FAR.
        if (distance < 0.5) {
            return IMMEDIATE;
        }
        return distance < 3 ? NEAR : FAR;
    }

    /**
     * The range a beacon's row names ("Immediate", "Near" or "Far").
     */
    public static DetectionRange parse(String range) {
        // Locale.US keeps the "i" of "Immediate" upper-casing to "I" in every locale. An unknown
        // name throws IllegalArgumentException.
        return valueOf(range.toUpperCase(Locale.US));
    }

    /**
     * True when a beacon comes into newRange from farther away, or is first measured there.
     */
    public boolean isEntering(DetectionRange oldRange, DetectionRange newRange) {
        // compareTo follows declaration order: FAR to NEAR gives 2 - 1 > 0, entering; NEAR to NEAR
        // gives 0, not entering.
        return oldRange == null || oldRange.compareTo(newRange) > 0;
    }
}
