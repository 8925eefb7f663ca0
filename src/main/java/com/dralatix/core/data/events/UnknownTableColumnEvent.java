package com.dralatix.core.data.events;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.events.QMInvalidStateEvent;

/**
 * Posted when data from the server names a column that the event's table does not have.
 */
public class UnknownTableColumnEvent extends QMInvalidStateEvent {

    /**
     * The message and the event's context are handed to QMInvalidStateEvent unchanged.
     */
    public UnknownTableColumnEvent(QMContext qmContext, String message) {
        super(qmContext, message);
    }
}
