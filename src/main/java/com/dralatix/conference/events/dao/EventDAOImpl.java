package com.dralatix.conference.events.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.QMSPManagerImpl;
import com.dralatix.utility.QMSharedPreferenceManager;

import java.util.TimeZone;

/**
 * Reads the event's sessions from its Events table (with EventSpeakers, EventAuthors and
 * MySchedules for the people linked to them). Times are local wall-clock milliseconds, so "now"
 * is the current time shifted by the event's time zone offset; lists come in start time order.
 */
public class EventDAOImpl extends EventDAO {

    /**
     * Start time first, with title breaking ties between sessions that start together; every list
     * built by events() ends with it.
     */
    static final String ORDER = " ORDER BY e.startTime, e.title";

    public EventDAOImpl(QMContext qpContext, QMLocaleAccessor qpLocaleAccessor, QMDatabaseManager qpDatabaseManager, QMQuickEvent qpQuickEvent) {
        super(qpContext, qpLocaleAccessor, qpDatabaseManager, qpQuickEvent);
    }

    @Override
    public QMEvent init(Cursor cursor) {
        // The cursor needs _id, eventId, title, description, location, eventDate, trackId,
        // startTime, endTime and checkInCode, or this throws; the queries feeding it select e.* or
        // *.
        return new QMEvent(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("eventId")),
                string(cursor, "title"), string(cursor, "description"), string(cursor, "location"),
                string(cursor, "eventDate"), string(cursor, "trackId"),
                cursor.getLong(cursor.getColumnIndexOrThrow("startTime")),
                cursor.getLong(cursor.getColumnIndexOrThrow("endTime"))).setCheckInCode(string(cursor, "checkInCode"));
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    @Override
    public QMEvent init(long id) {
        // No row for the id gives a QMEvent that does not exist, never null.
        return first(query("SELECT * FROM Events WHERE _id = ?", String.valueOf(id)));
    }

    @Override
    public Cursor getListingData() {
        // "1" is always true, so this is every event, in ORDER.
        return events("1");
    }

    private Cursor query(String sql, String... args) {
        return getQMDatabase().rawQuery(sql, args);
    }

    private Cursor events(String where, String... args) {
        // where is pasted into the SQL as written; values go in args, all passed as strings.
        return query("SELECT e.* FROM Events e WHERE " + where + ORDER, args);
    }

    /**
     * The first event of the query, or an event that does not exist.
     */
    private QMEvent first(Cursor cursor) {
        try {
            // The cursor is closed whether a row came back, none did, or init threw.
            return cursor.moveToFirst() ? init(cursor) : new QMEvent();
        } finally {
            cursor.close();
        }
    }

    private String firstString(Cursor cursor) {
        try {
            // Null both when there is no row and when the first column is NULL.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private boolean any(Cursor cursor) {
        try {
            // For COUNT(*) queries: true only when the count is above zero.
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Now in the event's local time: the app's time zone setting, else the device's.
     */
    private long localNow(Context context) {
        QMSharedPreferenceManager spManager = new QMSPManagerImpl(context);
        String timeZone = spManager.getStringSharedPreferences(QMSharedPreferenceManager.SP_TIMEZONE, null);
        // An unknown zone ID gives GMT, as TimeZone.getTimeZone does.
        TimeZone zone = timeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
        long now = System.currentTimeMillis();
        // getOffset includes daylight saving at that instant. At +02:00, now grows by 7,200,000
        // ms, which puts it on the same local wall-clock scale as startTime and endTime.
        return now + zone.getOffset(now);
    }

    @Override
    public Cursor getEventsListByAuthorId(String authorId) {
        return events("e.eventId IN (SELECT eventId FROM EventAuthors WHERE authorId = ?)", authorId);
    }

    /**
     * The check-in code of the event on now that has the given code (in any case), else null.
     */
    @Override
    public String getCheckInCode(Context context, String code) {
        String now = String.valueOf(localNow(context));
        // A session is on from startTime up to, but not including, endTime. COLLATE NOCASE folds
        // ASCII case only.
        return firstString(query("SELECT checkInCode FROM Events WHERE checkInCode = ? COLLATE NOCASE AND startTime <= ? AND endTime > ?",
                code, now, now));
    }

    @Override
    public Cursor getEventsListWithSessionQAFilterByTitle(String filter) {
        // Q&A lists are sorted by title alone, not by ORDER.
        return query("SELECT e.* FROM Events e WHERE e.isSessionQAEnabled = 1 AND e.title LIKE ? ORDER BY e.title", "%" + filter + "%");
    }

    @Override
    public Cursor getEventsListWithSessionQAOrderByTitle() {
        return query("SELECT e.* FROM Events e WHERE e.isSessionQAEnabled = 1 ORDER BY e.title");
    }

    @Override
    public Cursor getEventsListBySpeakerId(String id) {
        return events("e.eventId IN (SELECT eventId FROM EventSpeakers WHERE speakerId = ?)", id);
    }

    @Override
    public Cursor getEventsWhatsOnNow(Context context, int limit) {
        String now = String.valueOf(localNow(context));
        // At most limit sessions, earliest start first.
        return query("SELECT e.* FROM Events e WHERE e.startTime <= ? AND e.endTime > ?" + ORDER + " LIMIT ?",
                now, now, String.valueOf(limit));
    }

    @Override
    public QMEvent getEventWithCheckInCode(String code) {
        return first(query("SELECT * FROM Events WHERE checkInCode = ? COLLATE NOCASE", code));
    }

    @Override
    public Cursor getSubEventsListByEventId(String eventId) {
        return events("e.parentEventId = ?", eventId);
    }

    @Override
    public Cursor getEventsListFilterByTitle(String title) {
        return events("e.title LIKE ?", "%" + title + "%");
    }

    @Override
    public Cursor getEventsListFilterByTitleAndTrack(String title, String trackId) {
        return events("e.title LIKE ? AND e.trackId = ?", "%" + title + "%", trackId);
    }

    /**
     * The events of the date (yyyy-MM-dd); with a time (local milliseconds), only those starting
     * then.
     */
    @Override
    public Cursor getEventsByDate(String filterDate, String onlyAtThisTime) {
        if (TextUtils.isEmpty(onlyAtThisTime)) {
            return events("e.eventDate = ?", filterDate);
        }
        // The cast makes the start time comparison numeric. onlyAtThisTime must be the exact start
        // in milliseconds.
        return events("e.eventDate = ? AND e.startTime = CAST(? AS INTEGER)", filterDate, onlyAtThisTime);
    }

    @Override
    public QMEvent getEventByField(String column, String value) {
        // The column name is quoted with its double quotes doubled, so it stays one identifier;
        // only the value is bound.
        return first(query("SELECT * FROM Events WHERE \"" + column.replace("\"", "\"\"") + "\" = ?", value));
    }

    /**
     * One row a date (its first event's _id and the eventDate), of the events of the type, or of
     * all events when the type is null.
     */
    @Override
    public Cursor getAllDates(String typeName) {
        if (typeName == null) {
            // MIN(_id) gives each date one row id, named _id, for cursor consumers that key rows
            // by it.
            return query("SELECT MIN(_id) AS _id, eventDate FROM Events GROUP BY eventDate ORDER BY eventDate");
        }
        return query("SELECT MIN(_id) AS _id, eventDate FROM Events WHERE eventType = ? GROUP BY eventDate ORDER BY eventDate", typeName);
    }

    /**
     * The _id of the row after the one titled currentTitle in nextData, counting only the rows of
     * the parent event when one is given; -1 when there is none.
     */
    @Override
    public long getNextEventsListingItemId(Context context, String currentTitle, Cursor nextData, String eventsListingParentId) {
        boolean found = false;
        // moveToPosition returns false past the end, which ends the loop. The cursor is left
        // moved, so a caller reading nextData afterwards must reposition it.
        for (int position = 0; nextData.moveToPosition(position); position++) {
            // Rows of other parents are neither matched nor returned.
            if (eventsListingParentId != null
                    && !eventsListingParentId.equals(nextData.getString(nextData.getColumnIndexOrThrow("parentEventId")))) {
                continue;
            }
            if (found) {
                return nextData.getLong(nextData.getColumnIndexOrThrow("_id"));
            }
            // This is reassigned on every counted row, so only the row right after the first match
            // is returned. With titles A, B, C, current B gives C's _id, and current C gives -1.
            found = TextUtils.equals(currentTitle, nextData.getString(nextData.getColumnIndexOrThrow("title")));
        }
        return -1;
    }

    @Override
    public boolean isParentEvent(String eventId) {
        return any(query("SELECT COUNT(*) FROM Events WHERE parentEventId = ?", eventId));
    }

    @Override
    public String getParentEventTitle(String eventId) {
        // Null when the event has no parent or its parent row is missing, since the inner join
        // then yields nothing.
        return firstString(query("SELECT p.title FROM Events e JOIN Events p ON p.eventId = e.parentEventId WHERE e.eventId = ?", eventId));
    }

    /**
     * The events that have sub-events.
     */
    @Override
    public Cursor getParentEventListingData() {
        // Rows whose parentEventId is NULL add nothing to the IN list.
        return events("e.eventId IN (SELECT parentEventId FROM Events)");
    }

    /**
     * @param timeZoneOffset the event's offset from UTC, in milliseconds
     */
    @Override
    public boolean isEventOnNow(Context context, String eventId, int timeZoneOffset) {
        // Uses the caller's offset, not localNow's zone setting.
        String now = String.valueOf(System.currentTimeMillis() + timeZoneOffset);
        return any(query("SELECT COUNT(*) FROM Events WHERE eventId = ? AND startTime <= ? AND endTime > ?", eventId, now, now));
    }

    @Override
    public Cursor getEventTrackEvents(String mDataId) {
        return events("e.trackId = ?", mDataId);
    }

    @Override
    public Cursor getEventsByAttendeeId(String attendeeId) {
        return events("e.eventId IN (SELECT eventId FROM MySchedules WHERE attendeeId = ?)", attendeeId);
    }

    /**
     * The events that at least numAttendees attendees have on their schedule, most scheduled
     * first, that have not ended and start within timeWindow minutes of now (currentTime shifted
     * by timeOffset milliseconds); events already going on only with showCurrentTimeEvents.
     */
    @Override
    public Cursor getPopularEvents(Context context, long currentTime, int timeOffset, boolean showCurrentTimeEvents, int timeWindow, int numAttendees) {
        long now = currentTime + timeOffset;
        // Long.MIN_VALUE drops the lower start bound, so sessions already under way whose endTime
        // is still ahead are kept.
        long from = showCurrentTimeEvents ? Long.MIN_VALUE : now;
        // The inner join leaves out sessions nobody has scheduled, whatever numAttendees is. With
        // now at 36,000,000 and timeWindow 30, only starts before 37,800,000 count.
        return query("SELECT e.*, COUNT(m.attendeeId) AS attendeeCount FROM Events e JOIN MySchedules m ON m.eventId = e.eventId"
                        + " WHERE e.endTime > ? AND e.startTime >= ? AND e.startTime < ?"
                        + " GROUP BY e._id HAVING COUNT(m.attendeeId) >= CAST(? AS INTEGER) ORDER BY attendeeCount DESC, e.startTime",
                String.valueOf(now), String.valueOf(from), String.valueOf(now + timeWindow * 60000L), String.valueOf(numAttendees));
    }

    /**
     * True when an event on the attendee's schedule takes check-ins (has a check-in code).
     */
    @Override
    public boolean isCheckInEnabled(String attendeeId) {
        // Both a NULL and an empty code count as no check-in.
        return any(query("SELECT COUNT(*) FROM Events e JOIN MySchedules m ON m.eventId = e.eventId"
                + " WHERE m.attendeeId = ? AND e.checkInCode IS NOT NULL AND e.checkInCode != ''", attendeeId));
    }
}
