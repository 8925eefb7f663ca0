package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.core.database.UnknownTableColumnException;

import org.json.JSONObject;

import java.util.List;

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
     * The attendee with the server id; one that does not exist when there is no such row.
     */
    QMAttendee init(String attendeeId);

    /**
     * The attendee with the e-mail address (ignoring case); one that does not exist when there is
     * no such row.
     */
    QMAttendee initByEmail(String email);

    /**
     * The attendee of the row id; one that does not exist when there is no such row.
     */
    QMAttendee init(long id);

    /**
     * The attendee of the cursor's current row.
     */
    QMAttendee init(Cursor cursor);

    /**
     * The attendees who publish their profile and whose name, company or title holds the text, by
     * last and first name; only those of the attendee ids unless they are null.
     */
    Cursor getAttendees(String text, List<String> attendeeIds);

    /**
     * For universal search: the attendees getAttendees finds, less the logged on user.
     */
    Cursor getUniversalAttendeesFilter(String text);
}
