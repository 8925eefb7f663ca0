package com.dralatix.core.conference.update.events;

import com.dralatix.core.conference.update.DataUpdateCheckUpdateType;
import com.dralatix.core.data.QMDBContext;

/**
 * Posted when a data update of the event and locale finished; a full update waits to be swapped in.
 */
public class OnDataUpdateCompleteEvent {

    public final QMDBContext qmContext;
    /**
     * How the update was applied; after a full update the new database still has to be swapped in.
     */
    public final DataUpdateCheckUpdateType updateType;

    public OnDataUpdateCompleteEvent(QMDBContext qmContext, DataUpdateCheckUpdateType updateType) {
        this.qmContext = qmContext;
        this.updateType = updateType;
    }
}
