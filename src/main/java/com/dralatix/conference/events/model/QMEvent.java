package com.dralatix.conference.events.model;

import com.dralatix.core.database.QMObject;

/**
 * A session of the event's schedule, a row of its Events table.
 */
public class QMEvent extends QMObject {

    private String mEventId;

    /**
     * An event that does not exist.
     */
    public QMEvent() {
    }

    /**
     * The event of the row with the given id.
     */
    public QMEvent(long id, String eventId) {
        mId = id;
        mExists = true;
        mEventId = eventId;
    }

    public String getObjectId() {
        return mEventId;
    }
}
