package com.dralatix.conference.interactivemaps.view;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.conference13.R;
import com.dralatix.core.view.map.BaseLayerView;
import com.dralatix.core.view.map.MapElementOptions;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.utility.TextUtility;

/**
 * An interactive map with a marker on each of its landmarks; a tapped landmark, or the one the
 * screen was opened for, is named above the map.
 */
public class InteractiveMapFragment extends QMFragment {

    public static final String MAP_ID = "mapId";
    public static final String LANDMARK_ID = "landmarkId";

    private BaseLayerView mLayer;
    private TextView mMapName;
    private TextView mLandmarkName;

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
                TextUtility.setText(mLandmarkName, (String) tag);
            }
        });
        bindContents();
    }

    @Override
    protected void bindContents() {
        QMInteractiveMapsComponent component = (QMInteractiveMapsComponent) qmComponent;
        QMMap map = component.getMapDAO().init(getArguments().getString(MAP_ID));
        if (map == null) {
            return;
        }
        TextUtility.setText(mMapName, map.getName());
        mLayer.setMapSize(map.getWidth(), map.getHeight());
        String selected = getArguments().getString(LANDMARK_ID);
        Cursor cursor = component.getLandmarkDAO().getLandmarksForMap(map.getObjectId());
        try {
            while (cursor.moveToNext()) {
                QMLandmark landmark = component.getLandmarkDAO().init(cursor);
                mLayer.addMarker(new MapElementOptions().position(landmark.getX(), landmark.getY())
                        .icon(R.drawable.icon_map_marker).title(landmark.getName()).tag(landmark.getName()));
                if (landmark.getObjectId().equals(selected)) {
                    TextUtility.setText(mLandmarkName, landmark.getName());
                }
            }
        } finally {
            cursor.close();
        }
    }
}
