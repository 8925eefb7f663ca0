package com.dralatix.qmactivity.events;

import com.dralatix.core.QMContext;

/**
 * Posted on the event bus when the app finds its data in a state it can't use; says which event
 * and what was wrong.
 */
public class QMInvalidStateEvent {

    /**
     * The context in which the bad state was found; message says what was wrong.
     */
    public final QMContext qmContext;
    public final String message;

    public QMInvalidStateEvent(QMContext qmContext, String message) {
        this.qmContext = qmContext;
        this.message = message;
    }
}
