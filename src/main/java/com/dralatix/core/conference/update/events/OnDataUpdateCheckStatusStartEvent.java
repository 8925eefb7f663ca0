package com.dralatix.core.conference.update.events;

import com.dralatix.core.data.QMDBContext;

/**
 * Posted when a data update of the event and locale starts asking the server for its status.
 */
public class OnDataUpdateCheckStatusStartEvent {

    /**
     * Which event and locale the status check is for; never reassigned.
     */
    public final QMDBContext qmContext;

    public OnDataUpdateCheckStatusStartEvent(QMDBContext qmContext) {
        this.qmContext = qmContext;
    }
}
