package com.dralatix.core.conference.update.events;

import com.dralatix.core.data.QMDBContext;

/**
 * Posted when the server has no new data for the event and locale.
 */
public class OnDataUpdateNotFoundEvent {

    /**
     * Which event and locale are already current with the server.
     */
    public final QMDBContext qmContext;

    public OnDataUpdateNotFoundEvent(QMDBContext qmContext) {
        this.qmContext = qmContext;
    }
}
