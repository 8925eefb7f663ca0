package com.dralatix.conference.beacons.service;

import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;

/**
 * A session's beacon: coming into its range offers to check in to the session, through the
 * session check-in component's alert; its intents carry the session's check-in code.
 */
public class SessionCheckInEvent extends BeaconEvent {

    private final String mCheckInCode;

    public SessionCheckInEvent(Intent entityIntent, String notificationTitle, String notificationMessage, String checkInCode) {
        super(entityIntent, notificationTitle, notificationMessage);
        mCheckInCode = checkInCode;
    }

    @Override
    public Bundle getExtras() {
        Bundle extras = super.getExtras();
        // Added to the base extras, so every intent made from this event carries the check-in
        // code.
        extras.putString(QMBeaconManager.EXTRA_BEACON_CHECKIN_CODE, mCheckInCode);
        return extras;
    }

    /**
     * Asks the check-in component to offer the check-in; the manager shows the offer when the
     * component posts it.
     */
    @Override
    public boolean notify(QMBeaconManager manager, boolean queue) {
        // Without a manager or its context nothing is asked, and false is returned.
        if (manager == null || manager.mContext == null) {
            return false;
        }
        manager.qmSessionCheckInComponent.alert(getNotificationTitle(), getNotificationMessage(),
                new QMSessionCheckInComponent.Arguments(mCheckInCode,
                        manager.createIntent(QMBeaconManager.ACTION_BEACON_CHECKIN, this)));
        // True means the offer was handed to the component, not that it was shown.
        return true;
    }
}
