/*
 * Reads attendees from the conference database of the selected locale, either building one
 * QMAttendee for a single row or returning a cursor of matching rows for lists and search. The
 * single-row lookups share initFirst, which runs one parameterized query, wraps the first row or
 * an empty JSON row, and closes its cursor in a finally block. Each attendee gets a fresh
 * QMDBContext built from the app id and the currently selected locale.
 */
package com.dralatix.conference.attendees.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The attendees in the content database of the event's selected locale.
 */
public class AttendeeDAOImpl extends QMBaseDAO<QMAttendee> implements AttendeeDAO {

    /**
     * Null when the three-argument constructor is used; getUniversalAttendeesFilter then binds ""
     * in place of a user's attendee id.
     */
    private QMUserManager mUserManager;

    public AttendeeDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * With the user manager, whose logged on user universal search leaves out.
     */
    public AttendeeDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager,
                           QMUserManager userManager) {
        this(qmContext, localeAccessor, databaseManager);
        mUserManager = userManager;
    }

    @Override
    public QMAttendee init(JSONObject row) throws UnknownTableColumnException {
        return new QMAttendee(getDBContext(), mDatabaseManager, row);
    }

    @Override
    public QMAttendee init(String attendeeId) {
        return initFirst("SELECT * FROM Attendees WHERE attendeeId = ?", attendeeId);
    }

    @Override
    public QMAttendee initByEmail(String email) {
        return initFirst("SELECT * FROM Attendees WHERE email = ? COLLATE NOCASE", email);
    }

    @Override
    public QMAttendee init(long id) {
        return initFirst("SELECT * FROM Attendees WHERE _id = ?", String.valueOf(id));
    }

    @Override
    public QMAttendee init(Cursor cursor) {
        return new QMAttendee(getDBContext(), mDatabaseManager, cursor);
    }

    @Override
    public Cursor getAttendees(String text, List<String> attendeeIds) {
        // The text is matched as a substring: "ann" becomes "%ann%" and is bound three times, for
        // the full name, the company and the title.
        String like = "%" + text + "%";
        List<String> args = new ArrayList<>(Arrays.asList(like, like, like));
        String among = "";
        if (attendeeIds != null) {
            // One placeholder per id, so three ids add " AND attendeeId IN (?,?,?)", and their
            // values are appended after the three LIKE arguments, matching the order of the ?
            // marks in the final SQL.
            among = " AND attendeeId IN (" + TextUtils.join(",", Collections.nCopies(attendeeIds.size(), "?")) + ")";
            args.addAll(attendeeIds);
        }
        return getQMDatabase().rawQuery("SELECT * FROM Attendees WHERE (publish IS NULL OR publish != 0)"
                + " AND (firstName || ' ' || lastName LIKE ? OR company LIKE ? OR title LIKE ?)" + among
                + " ORDER BY lastName COLLATE NOCASE, firstName COLLATE NOCASE", args.toArray(new String[0]));
    }

    @Override
    public Cursor getUniversalAttendeesFilter(String text) {
        // A null text becomes "%%", which matches any non-null value.
        String like = "%" + (text == null ? "" : text) + "%";
        // With no user manager or no logged-on user, the empty string is bound in place of the
        // user's attendee id; a null id from the manager is turned into "" when the arguments are
        // built.
        String self = mUserManager != null && mUserManager.getUserLoggedIn() ? mUserManager.getUserAttendeeId() : "";
        return getQMDatabase().rawQuery("SELECT * FROM Attendees WHERE (publish IS NULL OR publish != 0) AND attendeeId != ?"
                + " AND (firstName || ' ' || lastName LIKE ? OR company LIKE ? OR title LIKE ?)"
                + " ORDER BY lastName COLLATE NOCASE, firstName COLLATE NOCASE", new String[]{self == null ? "" : self, like, like, like});
    }

    private QMAttendee initFirst(String sql, String arg) {
        Cursor cursor = getQMDatabase().rawQuery(sql, new String[]{arg});
        try {
            // Only the first row is used; with no rows an attendee is built from an empty JSON
            // object instead.
            if (cursor.moveToFirst()) {
                return init(cursor);
            }
            return init(new JSONObject());
        } catch (UnknownTableColumnException e) {
            // The checked exception of the JSON constructor is rethrown unchecked, so the lookup
            // methods need no throws clause.
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }

    private QMDBContext getDBContext() {
        // Built anew on each call, so attendees created after a locale change carry the new
        // locale.
        return new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale());
    }
}
