package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The attendees in the content database of the event's selected locale.
 */
public class AttendeeDAOImpl implements AttendeeDAO {

    private final QMContext mQMContext;
    private final QMLocaleAccessor mLocaleAccessor;
    private final QMDatabaseManager mDatabaseManager;

    public AttendeeDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        mQMContext = qmContext;
        mLocaleAccessor = localeAccessor;
        mDatabaseManager = databaseManager;
    }

    @Override
    public QMAttendee init(JSONObject row) throws UnknownTableColumnException {
        QMDBContext dbContext = new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale());
        return new QMAttendee(dbContext, mDatabaseManager, row);
    }

    @Override
    public QMAttendee init(String attendeeId) {
        QMDBContext dbContext = new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale());
        Cursor cursor = mDatabaseManager.getQMDatabase(dbContext, QMDatabaseManager.CONFERENCE_DB)
                .rawQuery("SELECT * FROM " + QMAttendee.TABLE_NAME + " WHERE attendeeId = ?", new String[] {attendeeId});
        try {
            JSONObject row = new JSONObject();
            long id = 0;
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                for (String column : cursor.getColumnNames()) {
                    if (!"_id".equals(column)) {
                        row.put(column, cursor.getString(cursor.getColumnIndexOrThrow(column)));
                    }
                }
            }
            return new QMAttendee(dbContext, mDatabaseManager, row, id);
        } catch (JSONException | UnknownTableColumnException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }
}
