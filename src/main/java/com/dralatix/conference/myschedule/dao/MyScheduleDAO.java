package com.dralatix.conference.myschedule.dao;

import android.database.Cursor;

import com.dralatix.conference.myschedule.model.QMMySchedule;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the attendees' schedules from the MySchedules table, and the sessions on them.
 */
public class MyScheduleDAO extends QMBaseDAO<QMMySchedule> {

    public MyScheduleDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMMySchedule init(Cursor cursor) {
        // Reads only _id and myScheduleId; the cursor must be on a row.
        return new QMMySchedule(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("myScheduleId")));
    }

    /**
     * The attendee's entry for the session; one that does not exist when it is not on the schedule.
     */
    public QMMySchedule init(String eventId, String attendeeId) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM MySchedules WHERE eventId = ? AND attendeeId = ?",
                new String[]{eventId, attendeeId});
        try {
            // With several matching rows, only the first is used.
            return cursor.moveToFirst() ? init(cursor) : new QMMySchedule();
        } finally {
            cursor.close();
        }
    }

    /**
     * The sessions on the attendee's schedule whose title holds the text (all of them for ""), by
     * day and start time.
     */
    public Cursor getMyScheduleEvents(String attendeeId, String title) {
        // The text is a LIKE pattern, so % and _ in it act as wildcards, and SQLite compares ASCII
        // letters without case. Sessions missing from Events do not show.
        return getQMDatabase().rawQuery("SELECT e.* FROM Events e WHERE e.eventId IN"
                        + " (SELECT eventId FROM MySchedules WHERE attendeeId = ?) AND e.title LIKE ? ORDER BY e.startTime, e.title",
                new String[]{attendeeId, "%" + title + "%"});
    }

    /**
     * Takes the entry off the schedule.
     */
    public void delete(QMMySchedule mySchedule) {
        // Deletes by the local _id of the entry.
        getQMDatabase().delete("MySchedules", "_id = ?", new String[]{String.valueOf(mySchedule.getId())});
    }
}
