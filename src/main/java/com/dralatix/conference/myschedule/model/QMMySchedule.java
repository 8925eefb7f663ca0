package com.dralatix.conference.myschedule.model;

import com.dralatix.core.database.QMObject;

/**
 * A session on an attendee's schedule (a row of the MySchedules table).
 */
public class QMMySchedule extends QMObject {

    private String mMyScheduleId;

    /**
     * A schedule entry that does not exist.
     */
    public QMMySchedule() {
    }

    public QMMySchedule(long id, String myScheduleId) {
        // Only this constructor marks an entry as existing; isAllowedToDeleteMySchedule relies on
        // that.
        mId = id;
        mExists = true;
        mMyScheduleId = myScheduleId;
    }

    @Override
    public String getObjectId() {
        // The server's id, passed to deleteMySchedule; null for an entry that does not exist.
        return mMyScheduleId;
    }
}
