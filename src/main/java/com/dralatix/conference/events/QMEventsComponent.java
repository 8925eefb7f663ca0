/*
 * Wires the event's sessions into the app as a list component. setup builds the one EventDAO that
 * all of these read through, so it has to run before any of them: the list data, the row adapter,
 * the item taps and the detail fragment. A list whose activity intent carries the trackId extra
 * shows and searches only that track's rows; otherwise it covers all sessions. A tapped row
 * becomes an intent to the shared details activity, whose EventDetailsFragment loads the row again
 * by its id.
 */
package com.dralatix.conference.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.events.adapter.EventWidgetCursorAdapter;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.conference.events.view.details.EventDetailViewFragmentHelper;
import com.dralatix.conference.events.view.details.EventDetailsFragment;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListComponentBase;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import java.util.Collections;
import java.util.Set;

/**
 * The event's sessions: their list by day under the calendar strip, and a session's details.
 */
public class QMEventsComponent extends QMStandardListComponentBase {

    private static final String COMPONENT_NAME = "Events";
    private static final String COMPONENT_KEY = "events";
    /**
     * The extra of a sessions list's intent that narrows it to one track's sessions.
     */
    public static final String EXTRA_TRACK_ID = "trackId";

    /**
     * Null until setup runs; getEventDAO hands it to EventDetailsFragment, and the adapter
     * receives it in its constructor.
     */
    private EventDAO mEventDAO;

    public QMEventsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The DAO reads from the app-wide database manager, reached through an
        // AppComponentAccessor of the given context, along with the quick event's context and
        // locale accessor.
        mEventDAO = new EventDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager(), quickEvent);
    }

    public EventDAO getEventDAO() {
        return mEventDAO;
    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        return Collections.emptySet();
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        QMFragment fragment = new EventsListFragment();
        fragment.setArguments(prepareBundle(extras));
        return fragment;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        Intent intent = new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject));
        // The details screen's title is the localized LABEL_DETAILS text, passed as the
        // activity_title extra.
        intent.putExtra("activity_title", getLocaler().getString(L.LABEL_DETAILS));
        return intent;
    }

    /**
     * The details of the object, or, without one, of the object the screen's intent names.
     */
    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        QMFragment fragment = new EventDetailsFragment();
        // A given object is the source of the arguments. With no object and an Activity as
        // context, the activity's own intent extras are reused, so a details screen started by
        // getDetailIntent can rebuild its fragment from the extras it was started with.
        fragment.setArguments(qmObject != null || !(context instanceof Activity)
                ? prepareBundle(context, qmObject) : prepareBundle(((Activity) context).getIntent().getExtras()));
        return fragment;
    }

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface() {
        return new EventDetailViewFragmentHelper();
    }

    @Override
    public String getListTitle(Context context) {
        return getLocaler().getString(L.LABEL_EMPTY_EVENTS_TITLE, getTitle());
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        // The adapter gets the same track id as getListData, so a title search keeps to that
        // track's rows.
        return new EventWidgetCursorAdapter(context, data, getQMQuickEvent(), mEventDAO, getTrackId(context));
    }

    /**
     * The track the list's screen was opened for; null for all sessions.
     */
    private static String getTrackId(Context context) {
        // Read from the hosting activity's intent on each call; any other kind of context, or an
        // intent without the extra, means no track.
        return context instanceof Activity ? ((Activity) context).getIntent().getStringExtra(EXTRA_TRACK_ID) : null;
    }

    @Override
    public Cursor getListData(Context context) {
        String trackId = getTrackId(context);
        // Example: trackId "t1" gives the rows whose e.trackId is 't1'; without a track id every
        // Events row comes back. Both are ordered by start time, then title.
        return trackId == null ? mEventDAO.getListingData() : mEventDAO.getEventTrackEvents(trackId);
    }

    /**
     * The details of the tapped session; the row is read from the cursor the list shows.
     */
    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor data) {
        // Only the row id is used: init(id) queries the Events table by that _id, and an id with
        // no row yields a QMEvent that does not exist.
        return getDetailIntent(context, mEventDAO.init(id));
    }

}
