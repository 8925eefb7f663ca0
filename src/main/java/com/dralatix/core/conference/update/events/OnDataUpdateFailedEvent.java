package com.dralatix.core.conference.update.events;

import com.dralatix.core.data.QMDBContext;

/**
 * Posted when a data update of the event and locale failed; the database holds what it held before.
 */
public class OnDataUpdateFailedEvent {

    /**
     * Which event and locale failed; listeners get only the context, no cause.
     */
    public final QMDBContext qmContext;

    public OnDataUpdateFailedEvent(QMDBContext qmContext) {
        this.qmContext = qmContext;
    }
}
