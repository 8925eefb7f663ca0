package com.dralatix.conference.attendees.dao;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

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
}
