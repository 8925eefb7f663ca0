package com.dralatix.core.conference.update.events;

import com.dralatix.core.data.QMDBContext;

/**
 * Posted when the server's status check says that this version of the app is archived.
 */
public class OnDataUpdateAppArchivedEvent {

    /**
     * The event and locale whose status check reported this app version as archived.
     */
    public final QMDBContext qmContext;

    public OnDataUpdateAppArchivedEvent(QMDBContext qmContext) {
        this.qmContext = qmContext;
    }
}
