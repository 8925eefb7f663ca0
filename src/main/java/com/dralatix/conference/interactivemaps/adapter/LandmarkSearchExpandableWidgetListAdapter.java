/*
 * Handles clicks on landmark search results for one map. A clicked item's object ID is looked up
 * first as a linked event, then as a linked exhibitor, on the map ID given at construction. If a
 * callback was supplied, the landmark is handed to it; otherwise the map is launched focused on
 * that landmark, with the map's name as the screen title. The landmark is invalidated after either
 * path.
 */
package com.dralatix.conference.interactivemaps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.MapDAO;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

public class LandmarkSearchExpandableWidgetListAdapter extends UniversalSearchExpandableWidgetListAdapter {

	private String mMapId;
	/**
	 * Optional. When it is null, a click launches the map activity instead of reporting back.
	 */
	QMCallback<QMLandmark> callback;

	public LandmarkSearchExpandableWidgetListAdapter(Context context, QMQuickEvent qmQuickEvent, QMStyleSheet styleSheet,
			ArrayList<SearchDaoHelper> arlListOfDetailWidget, String mapId, QMCallback<QMLandmark> callback) {
		super(context, qmQuickEvent, styleSheet, arlListOfDetailWidget);
		this.mMapId = mapId;
		this.callback=callback;
	}
	/* (non-Javadoc)
	 * @see com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter#getItemClickListener(com.dralatix.core.database.QMObject, java.lang.String)
	 */
	@Override
	public QMWidgetAction<QMObject> getItemClickListener(final QMObject item, String componentKey) {
		QMWidgetAction<QMObject> action = new QMWidgetAction<QMObject>(mContext, item) {
			
			@Override
			public void click(View v, QMObject item) {
				QMInteractiveMapsComponent interactiveMapsComponent = (QMInteractiveMapsComponent) mQMQuickEvent.getQMComponentsByKey().get(QMInteractiveMapsComponent.getComponentKey());
				LandmarkDAO landmarkDAO = interactiveMapsComponent.getLandmarkDAO();
				// The event link takes priority. The exhibitor lookup runs only when no event
				// landmark matches, so the landmark can still be null after both lookups.
				QMLandmark landmark = landmarkDAO.getLandmarkForObject(QMEventsComponent.getComponentName(), item.getObjectId(), mMapId, interactiveMapsComponent.getLandmarkMap());
					if (landmark == null){
						landmark = landmarkDAO.getLandmarkForObject(QMExhibitorsComponent.getComponentName(), item.getObjectId(), mMapId, interactiveMapsComponent.getLandmarkMap());
					}
				if (callback != null){
					// The callback gets the landmark, possibly null, and a null second argument.
					callback.done(landmark, null);
				} else {
					Intent i = interactiveMapsComponent.launchMapWithLandmark(mContext, landmark, mMapId);
					// When the component returns no intent for this landmark, the click starts
					// nothing.
					if (i != null){
						MapDAO mapDao = interactiveMapsComponent.getMapDAO();
						if (mapDao != null){
							// The map is loaded only to read its name for "activity_title", and is
							// invalidated straight after.
							QMMap map = mapDao.init(mMapId);
							String title = map.getName();
							i.putExtra("activity_title",title);
							map.invalidate();
						}
						mContext.startActivity(i);
					}
				}
				// Runs after either branch, so the landmark is released once the callback or the
				// launch has returned.
				if (landmark != null){
					landmark.invalidate();
				}
			}
		};
		return action;
	}

}
