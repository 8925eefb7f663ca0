package com.dralatix.conference.messaging.dao;

import android.database.Cursor;

import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference.messaging.model.QMMessage;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's messages in the event's database.
 */
public class MessageDAO extends QMBaseDAO<QMMessage> {

    /**
     * NULL counts as active: in SQL, NULL != 0 is not true, so a plain isActive != 0 would drop
     * rows with no value.
     */
    private static final String ACTIVE = "(isActive IS NULL OR isActive != 0)";

    public MessageDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMMessage init(Cursor cursor) {
        return new QMMessage(getDBContext(), mDatabaseManager, cursor);
    }

    /**
     * The message of a row the server gave, ready to be saved.
     */
    public QMMessage init(JSONObject row) throws UnknownTableColumnException {
        return new QMMessage(getDBContext(), mDatabaseManager, row);
    }

    /**
     * Keeps a message row the server gave, in place of the one with the same messageId; a message
     * the user took out of the box stays out.
     */
    public void save(JSONObject row) throws UnknownTableColumnException, JSONException {
        // The local isActive overrides the server's, so a refresh does not bring back a message
        // the user removed.
        Cursor cursor = getQMDatabase().rawQuery("SELECT isActive FROM Messages WHERE messageId = ?",
                new String[]{row.optString("messageId")});
        try {
            // With no local row, or a NULL there, the server's isActive is kept.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                row.put("isActive", cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        init(row).save();
    }

    /**
     * The message of the row id.
     *
     * @throws IllegalArgumentException when there is no such row
     */
    public QMMessage init(long id) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Messages WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            if (!cursor.moveToFirst()) {
                throw new IllegalArgumentException("No message " + id);
            }
            // The message is built before finally closes the cursor.
            return init(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * The messages of the folder (a QMMessagingComponent.QMFolderType name) that the attendee
     * keeps: those sent to them for the inbox, those they sent for the sent box; newest first.
     */
    public Cursor getMessagesFrom(String folder, String attendeeId) {
        return getMessagesFrom(folder, attendeeId, "");
    }

    /**
     * The messages of the folder whose subject, text or names hold the text.
     */
    public Cursor getMessagesFrom(String folder, String attendeeId, String text) {
        // Anything but the sent folder's name, null included, searches the inbox. The caller must
        // close the returned cursor.
        String column = QMMessagingComponent.QMFolderType.QMSentFolderType.name().equals(folder)
                ? "fromAttendeeId" : "toAttendeeId";
        // The text "ab" becomes "%ab%", matching any value that contains ab; a % or _ in the text
        // acts as a wildcard.
        String like = "%" + text + "%";
        // Only the column name is built into the SQL, and only from the two fixed names; all
        // values are bound arguments.
        return getQMDatabase().rawQuery("SELECT * FROM Messages WHERE " + column + " = ? AND " + ACTIVE
                + " AND (subject LIKE ? OR body LIKE ? OR fromName LIKE ? OR toName LIKE ?)"
                + " ORDER BY sentTime DESC", new String[]{attendeeId, like, like, like, like});
    }

    /**
     * How many messages sent to the attendee are unread.
     */
    public int getUnreadCount(String attendeeId) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT COUNT(*) FROM Messages WHERE toAttendeeId = ? AND "
                + ACTIVE + " AND (isRead IS NULL OR isRead = 0)", new String[]{attendeeId});
        try {
            // A query that returns no row reads as 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private QMDBContext getDBContext() {
        // A new context on each call, so the locale selected at that moment is the one used.
        return new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale());
    }
}
