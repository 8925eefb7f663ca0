package com.dralatix.conference.beacons;

import android.content.Context;

import com.dralatix.conference.beacons.service.BeaconEvent;
import com.dralatix.conference.deeplinking.QMDeepLinking;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.database.QMObject;

/**
 * A component whose objects beacons can point to: it builds the message a beacon near one of them
 * brings, which opens the object through its deep link.
 */
public interface BeaconsComponent extends QMDeepLinking {

    /**
     * The message for the object; null when there is none to give.
     */
    BeaconEvent getBeaconEvent(Context context, QMBeaconsComponent beaconComponent, String objectId,
                               QMComponentNavigator componentNavigator);

    /**
     * The object of the server id.
     */
    QMObject getDetailObject(String objectId);
}
