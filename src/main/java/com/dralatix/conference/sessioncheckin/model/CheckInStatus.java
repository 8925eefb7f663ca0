package com.dralatix.conference.sessioncheckin.model;

/**
 * Whether a check-in alert offers to check in (PROCEED) or is not shown (ABANDON).
 */
public enum CheckInStatus {
    /**
     * Arguments start at PROCEED. QMSessionCheckInComponent.alert sets ABANDON.
     */
    PROCEED, ABANDON
}
