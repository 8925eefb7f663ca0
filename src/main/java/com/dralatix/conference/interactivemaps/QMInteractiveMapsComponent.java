/*
 * Holds the map and landmark DAOs, creates the map screen, and tells which components' objects can
 * sit on landmarks. setup builds both DAOs, so getLandmarkDAO and getMapDAO return null until it
 * has run. launchMapWithLandmark starts from getMainViewIntent and adds the map and landmark ids
 * as extras. InteractiveMapFragment reads those ids back from its arguments.
 */
package com.dralatix.conference.interactivemaps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.LandmarkFilterableDAO;
import com.dralatix.conference.interactivemaps.dao.MapDAO;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.view.InteractiveMapFragment;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * The event's interactive maps: a map with its landmarks, opened from the main screen (the first
 * map) or at the landmark of an object placed on it.
 */
public class QMInteractiveMapsComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "interactivemaps";

    /**
     * Both DAOs stay null until setup runs.
     */
    private LandmarkDAO mLandmarkDAO;
    private MapDAO mMapDAO;

    public QMInteractiveMapsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // Each DAO looks up the database manager through its own AppComponentAccessor, but both
        // get it from the same app component.
        mLandmarkDAO = new LandmarkDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
        mMapDAO = new MapDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
    }

    public LandmarkDAO getLandmarkDAO() {
        return mLandmarkDAO;
    }

    public MapDAO getMapDAO() {
        return mMapDAO;
    }

    /**
     * The DAOs, by component name, of the event's components whose objects can be placed on landmarks.
     */
    public Map<String, LandmarkFilterableDAO> getLandmarkMap() {
        // A new map is built on each call. It is empty when the exhibitors component isn't
        // configured, so LandmarkDAO.getLandmarkForObject then returns null for every object.
        Map<String, LandmarkFilterableDAO> landmarkMap = new HashMap<>();
        QMExhibitorsComponent exhibitors = (QMExhibitorsComponent) getQMQuickEvent().getQMComponentsByKey()
                .get(QMExhibitorsComponent.getComponentKey());
        if (exhibitors != null) {
            // The key is the component's name, not its key, because LandmarkDAO checks it against
            // the componentName it stores in LandmarkLinks.
            landmarkMap.put(QMExhibitorsComponent.getComponentName(), exhibitors.getExhibitorDAO());
        }
        return landmarkMap;
    }

    public Intent launchMapWithLandmark(Context context, QMLandmark landmark) {
        // The landmark's own mapId is used, so the screen opens on the map that holds it. A null
        // landmark makes the overload return null.
        return launchMapWithLandmark(context, landmark, landmark == null ? null : landmark.getMapId());
    }

    /**
     * The map screen at the landmark; null without a landmark.
     */
    public Intent launchMapWithLandmark(Context context, QMLandmark landmark, String mapId) {
        if (landmark == null) {
            return null;
        }
        // InteractiveMapFragment.bindContents uses MAP_ID to pick the map, and a null id means the
        // first map by name. It uses LANDMARK_ID to name that landmark above the map.
        return getMainViewIntent(context).putExtra(InteractiveMapFragment.MAP_ID, mapId)
                .putExtra(InteractiveMapFragment.LANDMARK_ID, landmark.getObjectId());
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        return new Intent(context, QMStandardListFragmentActivity.class).putExtras(prepareBundle(context));
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        QMFragment fragment = new InteractiveMapFragment();
        // bindContents reads MAP_ID and LANDMARK_ID from these arguments.
        fragment.setArguments(prepareBundle(extras));
        return fragment;
    }
}
