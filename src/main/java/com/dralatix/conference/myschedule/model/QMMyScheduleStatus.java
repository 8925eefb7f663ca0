package com.dralatix.conference.myschedule.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;


/**
 * Whether a session is in the user's schedule, observed by the session rows that mark it.
 */
public class QMMyScheduleStatus extends BaseObservable {

    private boolean mIsInMySchedule;

    /**
     * Set once with no setter, so observers are never notified of a change.
     */
    public QMMyScheduleStatus(boolean isInMySchedule) {
        mIsInMySchedule = isInMySchedule;
    }

    @Bindable
    public boolean getIsInMySchedule() {
        return mIsInMySchedule;
    }
}
