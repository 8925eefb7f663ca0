package com.dralatix.conference.beacons;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.beacons.model.QMBeacon;
import com.dralatix.conference.beacons.service.BeaconEvent;
import com.dralatix.conference.beacons.service.BeaconMessageEvent;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

/**
 * Messages of beacons linked to no object: the beacon's own title, shown once when it comes into
 * range; tapping it opens the app.
 */
public class QMBeaconMessageComponent extends QMScreenlessComponent implements BeaconsComponent {

    private static final String COMPONENT_KEY = "beacon-message";
    private static final String COMPONENT_NAME = "Beacon Message";

    public QMBeaconMessageComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    /**
     * The message of the beacon of the id; null when there is no such beacon.
     */
    @Override
    public BeaconEvent getBeaconEvent(Context context, QMBeaconsComponent beaconComponent, String objectId,
                                      QMComponentNavigator componentNavigator) {
        // The beacon is invalidated in the finally on every path, including the no-such-beacon
        // return and exceptions.
        QMBeacon beacon = beaconComponent.getBeaconDAO().getBeaconFromId(objectId);
        try {
            if (!beacon.exists()) {
                return null;
            }
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
            // activity.
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BeaconEvent event = new BeaconMessageEvent(open, getTitle(), beacon.getTitle());
            // The target is the beacon's own id, since the beacon points to no other object.
            event.setTargetObjectId(beacon.getBeaconId());
            return event;
        } finally {
            beacon.invalidate();
        }
    }
}
