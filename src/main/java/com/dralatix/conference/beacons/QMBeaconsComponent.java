package com.dralatix.conference.beacons;

import android.content.Context;

import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's beacons: whether beacons near the user's objects bring messages.
 */
public abstract class QMBeaconsComponent extends QMComponentBase {

    public QMBeaconsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    /**
     * True when the event's configuration turns beacon messages on.
     */
    public boolean isMessagingEnabled() {
        return "true".equals(getField("messagingEnabled"));
    }
}
