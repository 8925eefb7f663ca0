package com.dralatix.core.conference.update.events;

import com.dralatix.core.data.QMDBContext;

/**
 * Posted as a data update of the event and locale goes on, with its progress in percent.
 */
public class OnDataUpdateProgressUpdateEvent {

    public final QMDBContext qmContext;
    /**
     * Percent done, as given by the poster; nothing here checks that it stays within 0 to 100.
     */
    public final int progress;

    public OnDataUpdateProgressUpdateEvent(QMDBContext qmContext, int progress) {
        this.qmContext = qmContext;
        this.progress = progress;
    }
}
