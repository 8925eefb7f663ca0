package com.dralatix.conference.events.view.details;

import android.os.Bundle;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

/**
 * The details of the session whose row id the arguments give as "ID".
 */
public class EventDetailsFragment extends QMDetailsViewFragment {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Replaces whatever super set. A missing ID reads as 0 from the Bundle, and no matching
        // row gives an event that does not exist.
        mDetailObject = ((QMEventsComponent) qmComponent).getEventDAO().init(getArguments().getLong("ID"));
    }
}
