/*
 * Replaces the detail object after the base initData has run, loading the attendee whose row id is
 * the long "ID" argument; a missing row gives a non-existent attendee.
 */
package com.dralatix.conference.attendees.view.details;

import android.os.Bundle;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

/**
 * An attendee's details, the attendee of the screen's "ID".
 */
public class AttendeeDetailsFragment extends QMDetailsViewFragment {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDetailObject = ((QMAttendeesComponent) qmComponent).getQPAttendeeDAO().init(getArguments().getLong("ID"));
    }
}
