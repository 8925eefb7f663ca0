package com.dralatix.core.conference.update.events;

import com.dralatix.core.data.QMDBContext;

/**
 * Posted when a data update brought new project settings for the event.
 */
public class OnQuickEventProjectModifiedEvent {

    /**
     * The event whose project settings changed; set once at construction.
     */
    public final QMDBContext qmContext;

    public OnQuickEventProjectModifiedEvent(QMDBContext qmContext) {
        this.qmContext = qmContext;
    }
}
