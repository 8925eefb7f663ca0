/*
 * Lists the event's tracks through a cursor adapter over a TrackDAO created in setup. A tapped
 * track becomes an intent for the events component's main view, filtered by the track id and
 * titled with the track's name. Because that intent comes from the events component, it is
 * declared as a dependency. No detail fragment is offered.
 */
package com.dralatix.conference.tracks;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.tracks.adapter.TrackWidgetCursorAdapter;
import com.dralatix.conference.tracks.dao.TrackDAO;
import com.dralatix.conference.tracks.model.QMTrack;
import com.dralatix.conference.tracks.view.TrackListFragment;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListComponentBase;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import java.util.Collections;
import java.util.Set;

/**
 * The event's tracks, by name; a track opens the sessions list of its sessions.
 */
public class QMTracksComponent extends QMStandardListComponentBase {

    private static final String COMPONENT_KEY = "tracks";

    private TrackDAO mTrackDAO;

    public QMTracksComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        mTrackDAO = new TrackDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        return Collections.singleton(QMEventsComponent.getComponentKey());
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        QMFragment fragment = new TrackListFragment<QMCursorBaseAdapter2, Cursor>();
        fragment.setArguments(prepareBundle(extras));
        return fragment;
    }

    /**
     * The sessions list of the track's sessions, under the track's name.
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // Looked up by key and cast; this relies on the events component being present, which the
        // declared dependency names.
        QMEventsComponent events = (QMEventsComponent) getQMQuickEvent().getQMComponentsByKey().get(QMEventsComponent.getComponentKey());
        // putExtra returns the intent, so both extras are chained onto the events intent.
        return events.getMainViewIntent(context).putExtra(QMEventsComponent.EXTRA_TRACK_ID, qmObject.getObjectId())
                .putExtra("activity_title", ((QMTrack) qmObject).getName());
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // Tracks have no detail fragment; details go through getDetailIntent instead.
        return null;
    }

    @Override
    public String getListTitle(Context context) {
        // The component title is passed as the argument of the empty-list label.
        return getLocaler().getString(L.LABEL_EMPTY_TRACKS_TITLE, getTitle());
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        return new TrackWidgetCursorAdapter(context, data, getQMQuickEvent(), mTrackDAO);
    }

    @Override
    public Cursor getListData(Context context) {
        // This empty filter is the same one the adapter uses for a null search.
        return mTrackDAO.getTracksFilterByName("");
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor data) {
        // The DAO turns the list's row id into a track before the detail intent is built.
        return getDetailIntent(context, mTrackDAO.init(id));
    }

}
