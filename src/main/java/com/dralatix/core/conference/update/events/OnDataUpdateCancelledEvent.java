package com.dralatix.core.conference.update.events;

import com.dralatix.core.data.QMDBContext;

/**
 * Posted when a data update of the event and locale stopped because it was cancelled.
 */
public class OnDataUpdateCancelledEvent {

    /**
     * Which event and locale stopped; set once when the event is built.
     */
    public final QMDBContext qmContext;

    public OnDataUpdateCancelledEvent(QMDBContext qmContext) {
        this.qmContext = qmContext;
    }
}
