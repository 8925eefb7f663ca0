package com.dralatix.conference.attendees.dao;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.core.database.UnknownTableColumnException;

import org.json.JSONObject;

/**
 * The event's attendees.
 */
public interface AttendeeDAO {

    /**
     * The attendee of a row the server gave, ready to be saved into the event's database.
     *
     * @throws UnknownTableColumnException when the row has a column the Attendees table lacks
     */
    QMAttendee init(JSONObject row) throws UnknownTableColumnException;

    /**
     * The attendee of the id; one that does not exist when the event has none of that id.
     */
    QMAttendee init(String attendeeId);
}
