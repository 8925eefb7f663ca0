package com.dralatix.conference.beacons.service;

import android.content.Context;

import com.dralatix.conference.beacons.model.QMBeacon;

/**
 * Reports to the event's server how the user answered a beacon's notification.
 */
public interface QMBeaconNetworkHelper {

    /**
     * The notification's buttons.
     */
    enum BeaconAction {
        YesButton, NoButton, CancelButton, CheckInButton, DontShowAgainButton
    }

    /**
     * targetComponent is the reporting component's name; targetObjectId is the object the
     * notification was for.
     */
    void reportResponseOfNotification(Context context, String targetComponent, String targetObjectId,
                                      QMBeacon beaconObject, BeaconAction action);
}
