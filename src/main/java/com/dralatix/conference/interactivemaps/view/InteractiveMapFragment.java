/*
 * Loads a map and its landmarks from the database and lets the user search the exhibitors placed
 * on them. initUI finds the views, wires marker taps and the search box, then calls bindContents.
 * bindContents loads the map named by the MAP_ID argument, or the first map by name, sizes the
 * layer to it and adds one marker per landmark. Every search result goes through
 * showLinkedExhibitors, which fills the adapter with LandmarkDAO.getLinkedObjects and shows either
 * the list or the empty label. The fields shared by these steps are mMapId and the result views.
 */
package com.dralatix.conference.interactivemaps.view;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.adapter.LandmarkSearchExpandableWidgetListAdapter;
import com.dralatix.conference.interactivemaps.adapter.ObjectsLinkedToLandmarkWidgetListAdapter;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.conference13.R;
import com.dralatix.core.view.map.BaseLayerView;
import com.dralatix.core.view.map.MapElementOptions;
import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

/**
 * An interactive map with a marker on each of its landmarks; a tapped landmark, or the one the
 * screen was opened for, is named above the map. The search box lists the exhibitors on the landmarks
 * whose name matches; a tapped one names its landmark and lists the exhibitors linked to it.
 */
public class InteractiveMapFragment extends QMFragment {

    /**
     * These keys are also the intent extras that QMInteractiveMapsComponent.launchMapWithLandmark
     * puts.
     */
    public static final String MAP_ID = "mapId";
    public static final String LANDMARK_ID = "landmarkId";

    private BaseLayerView mLayer;
    private TextView mMapName;
    private TextView mLandmarkName;
    private TextView mEmpty;
    private ListView mResults;
    /**
     * The id is set only when bindContents finds a map. While it is null, searchLandmarks runs no
     * query.
     */
    private String mMapId;

    @Override
    protected int getFragmentLayout() {
        return R.layout.interactive_map_fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        mLayer = (BaseLayerView) mView.findViewById(R.id.interactiveMapLayer);
        mMapName = (TextView) mView.findViewById(R.id.interactiveMapName);
        mLandmarkName = (TextView) mView.findViewById(R.id.interactiveMapLandmark);
        mLayer.setOnElementClickListener(new BaseLayerView.OnElementClickListener() {
            @Override
            public void onElementClick(Object tag) {
                // The tag is the landmark's name, set in bindContents, so the cast holds. A tap
                // replaces any preselected landmark's name.
                TextUtility.setText(mLandmarkName, (String) tag);
            }
        });
        mEmpty = (TextView) mView.findViewById(R.id.interactiveMapEmpty);
        mEmpty.setText(localer.getString(L.LABEL_SEARCH_NO_RESULTS));
        mResults = (ListView) mView.findViewById(R.id.interactiveMapResults);
        EditText search = (EditText) mView.findViewById(R.id.interactiveMapSearch);
        search.setHint(localer.getString(L.LABEL_SEARCH));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the search, so deleting the last character hides the results
                // at once.
                searchLandmarks(s.toString());
            }
        });
        bindContents();
    }

    /**
     * The exhibitors on the map's landmarks named like the text; none listed for no text.
     */
    private void searchLandmarks(String text) {
        // Both views are hidden, so an empty box shows neither a list nor "no results".
        if (mMapId == null || text.isEmpty()) {
            mResults.setVisibility(View.GONE);
            mEmpty.setVisibility(View.GONE);
            return;
        }
        // It is final so the callback below can use it.
        final QMInteractiveMapsComponent component = (QMInteractiveMapsComponent) qmComponent;
        showLinkedExhibitors(new LandmarkSearchExpandableWidgetListAdapter(mContext, qmQuickEvent, styleSheet,
                exhibitorSection(), mMapId, new QMCallback<QMLandmark>() {
            @Override
            public void done(QMLandmark landmark, Exception e) {
                // A callback without a landmark leaves the current list and name unchanged.
                if (landmark == null) {
                    return;
                }
                TextUtility.setText(mLandmarkName, landmark.getName());
                // The landmark's exact id and a "%" name narrow the list to the exhibitors linked
                // to that one landmark.
                showLinkedExhibitors(new ObjectsLinkedToLandmarkWidgetListAdapter(mContext, qmQuickEvent, styleSheet,
                        exhibitorSection(), component,
                        (QMExhibitorsComponent) qmQuickEvent.getQMComponentsByKey().get(QMExhibitorsComponent.getComponentKey()),
                        (QMEventsComponent) qmQuickEvent.getQMComponentsByKey().get(QMEventsComponent.getComponentKey())),
                        landmark.getObjectId(), "%");
            }
        }), "%", "%" + text + "%");
    }

    /**
     * It requires the exhibitors component to be configured, or getExhibitorDAO is called on null.
     */
    private ArrayList<SearchDaoHelper> exhibitorSection() {
        QMExhibitorsComponent exhibitors = (QMExhibitorsComponent) qmQuickEvent.getQMComponentsByKey()
                .get(QMExhibitorsComponent.getComponentKey());
        ArrayList<SearchDaoHelper> sections = new ArrayList<>();
        sections.add(new SearchDaoHelper(exhibitors.getExhibitorDAO(), exhibitors.getTitle(), null, 3));
        return sections;
    }

    /**
     * The adapter's exhibitors: those linked to the map's landmarks with ids and names like the given ones.
     */
    private void showLinkedExhibitors(UniversalSearchExpandableWidgetListAdapter adapter, String landmarkId,
                                      String landmarkName) {
        // Index 0 is the only section that exhibitorSection builds. Exhibitor rows are joined to
        // LandmarkLinks.objectId on their exhibitorId. The landmark arguments go into SQL LIKE, so
        // "%" matches any value. The search passes "%text%", so "hall" matches "Main Hall B", and
        // % or _ in the typed text act as wildcards.
        adapter.setCursor(0, ((QMInteractiveMapsComponent) qmComponent).getLandmarkDAO().getLinkedObjects(
                QMExhibitorsComponent.getComponentName(), QMExhibitor.TABLE_NAME, "exhibitorId", mMapId, landmarkId,
                landmarkName));
        // The count is read after setCursor, so it reflects the new rows.
        boolean found = adapter.getCount() > 0;
        mResults.setAdapter(adapter);
        mResults.setVisibility(found ? View.VISIBLE : View.GONE);
        mEmpty.setVisibility(found ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindContents() {
        QMInteractiveMapsComponent component = (QMInteractiveMapsComponent) qmComponent;
        // A missing MAP_ID argument passes null, and MapDAO then picks the first map by name.
        QMMap map = component.getMapDAO().init(getArguments().getString(MAP_ID));
        // When there are no maps the screen stays blank and mMapId stays null, so search does
        // nothing.
        if (map == null) {
            return;
        }
        // mMapId is taken from the loaded map, not from the argument, so it is also set when the
        // first map was chosen by default.
        mMapId = map.getObjectId();
        TextUtility.setText(mMapName, map.getName());
        // Marker positions are pixels of the map image, so the layer takes the image size.
        mLayer.setMapSize(map.getWidth(), map.getHeight());
        String selected = getArguments().getString(LANDMARK_ID);
        Cursor cursor = component.getLandmarkDAO().getLandmarksForMap(map.getObjectId());
        try {
            while (cursor.moveToNext()) {
                QMLandmark landmark = component.getLandmarkDAO().init(cursor);
                mLayer.addMarker(new MapElementOptions().position(landmark.getX(), landmark.getY())
                        .icon(R.drawable.icon_map_marker).title(landmark.getName()).tag(landmark.getName()));
                // The landmark's id is the receiver, so a missing LANDMARK_ID (null) just never
                // matches.
                if (landmark.getObjectId().equals(selected)) {
                    TextUtility.setText(mLandmarkName, landmark.getName());
                }
            }
        } finally {
            // The cursor is closed even if building a marker throws.
            cursor.close();
        }
    }
}
