package com.dralatix.conference.attendees.model;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;
import com.dralatix.core.database.UnknownTableColumnException;

import org.json.JSONObject;

/**
 * An attendee of the event, as the server gives its row of the Attendees table.
 */
public class QMAttendee extends QMObjectJSONPimper {

    public static final String TABLE_NAME = "Attendees";

    private final String mAttendeeId;
    private final JSONObject mRow;

    /**
     * @throws UnknownTableColumnException when the row has a column the Attendees table lacks
     */
    public QMAttendee(QMDBContext dbContext, QMDatabaseManager databaseManager, JSONObject row)
            throws UnknownTableColumnException {
        super(dbContext, databaseManager, row, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
        mAttendeeId = row.optString("attendeeId", null);
        mRow = row;
    }

    /**
     * The attendee of the row, read from the Attendees table; one that does not exist for none.
     */
    public QMAttendee(QMDBContext dbContext, QMDatabaseManager databaseManager, JSONObject row, long id)
            throws UnknownTableColumnException {
        this(dbContext, databaseManager, row);
        mId = id;
        mExists = id > 0;
    }

    public String getEmail() {
        return mRow.optString("email", null);
    }

    public String getFirstName() {
        return mRow.optString("firstName", null);
    }

    public String getLastName() {
        return mRow.optString("lastName", null);
    }

    public String getAttendeeId() {
        return mAttendeeId;
    }
}
