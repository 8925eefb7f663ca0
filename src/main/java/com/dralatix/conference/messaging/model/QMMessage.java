package com.dralatix.conference.messaging.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;
import com.dralatix.core.database.UnknownTableColumnException;

import org.json.JSONObject;

/**
 * A message between two attendees, a row of the Messages table: the server's row, and whether the
 * user still keeps it in the box.
 */
public class QMMessage extends QMObjectJSONPimper {

    /**
     * Rows of this table live in the conference database, as both constructors tell the parent.
     */
    public static final String TABLE_NAME = "Messages";

    public QMMessage(QMDBContext dbContext, QMDatabaseManager databaseManager, JSONObject row)
            throws UnknownTableColumnException {
        super(dbContext, databaseManager, row, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    public QMMessage(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor) {
        super(dbContext, databaseManager, cursor, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    public String getMessageId() {
        return getString("messageId");
    }

    /**
     * The object id is the server's message id, not the local row id.
     */
    @Override
    public String getObjectId() {
        return getMessageId();
    }

    public String getFromAttendeeId() {
        return getString("fromAttendeeId");
    }

    public String getFromName() {
        return getString("fromName");
    }

    public String getToAttendeeId() {
        return getString("toAttendeeId");
    }

    public String getToName() {
        return getString("toName");
    }

    public String getSubject() {
        return getString("subject");
    }

    public String getBody() {
        return getString("body");
    }

    /**
     * When it was sent, in milliseconds.
     */
    public long getSentTime() {
        return getLong("sentTime");
    }

    public boolean isRead() {
        return getBoolean("isRead");
    }

    /**
     * This only sets the flag; unlike inActivate it does not save the row.
     */
    public void setRead(boolean read) {
        setValue("isRead", read);
    }

    /**
     * Takes the message out of the user's box; the server keeps it.
     */
    public void inActivate() {
        // The row stays in the table with isActive false, and is saved at once.
        setValue("isActive", false);
        save();
    }
}
