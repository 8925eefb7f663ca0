/*
 * Opens the details screen for objects linked to a landmark. On a click, the component registered
 * under the item's component key supplies its ID. The adapter builds a bundle with that ID, the
 * item's record ID, the localised details label as title, and the app ID. Only the exhibitors and
 * events keys lead to a details screen; any other key builds the bundle and stops.
 */
package com.dralatix.conference.interactivemaps.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;

public class ObjectsLinkedToLandmarkWidgetListAdapter extends UniversalSearchExpandableWidgetListAdapter {

	private QMEventsComponent mEventsComponent;
	private QMExhibitorsComponent mExhibitorsComponent;

	private QMInteractiveMapsComponent mInteractiveMapsComponent;

	public ObjectsLinkedToLandmarkWidgetListAdapter(Context context, QMQuickEvent qmQuickEvent, QMStyleSheet styleSheet,
			ArrayList<SearchDaoHelper> arlListOfDetailWidget, QMInteractiveMapsComponent interactiveMapsComponent, QMExhibitorsComponent exhibitorsComponent, QMEventsComponent eventsComponent) {
		super(context, qmQuickEvent, styleSheet, arlListOfDetailWidget);
		this.mInteractiveMapsComponent = interactiveMapsComponent;
		this.mExhibitorsComponent = exhibitorsComponent;
		this.mEventsComponent = eventsComponent;
	}
	/**
	 * Builds the extras passed to showDetails. For example, component "c1" and record 42 give
	 * "component_id"="c1" and "ID"=42, along with the title and "snapEventAppId".
	 */
	protected Bundle createBundle(String componentId, long recordId, String title, String appId){
		Bundle extras = new Bundle();
		extras.putString("component_id", componentId);
		extras.putLong("ID", recordId);
		extras.putString("activity_title", title);
		extras.putString("snapEventAppId",appId);
		return extras;
	}
	/* (non-Javadoc)
	 * @see com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter#getItemClickListener(com.dralatix.core.database.QMObject, java.lang.String)
	 */
	@Override
	public QMWidgetAction<QMObject> getItemClickListener(final QMObject item, final String componentKey) {
		QMWidgetAction<QMObject> action = new QMWidgetAction<QMObject>(mContext, item) {
			
			@Override
			public void click(View v, QMObject item) {
				// The component is resolved from the key passed with this item, not from the
				// fields, so its ID matches the list section the item appeared in.
				QMComponent component = (QMComponent) mQMQuickEvent.getQMComponentsByKey().get(componentKey);
				String compId = component.getComponentId();
				String componentMapTitle = mQMQuickEvent.getLocaler().getString(L.LABEL_DETAILS);
				Bundle extras = createBundle(compId, item.getId(), componentMapTitle, mQMQuickEvent.getAppId());
				// The fields stored at construction do the navigation, while the key only decides
				// which of the two is used.
				if (componentKey.equals(QMExhibitorsComponent.getComponentKey())){
					mExhibitorsComponent.showDetails(mContext, extras, item, false);
				} else if (componentKey.equals(QMEventsComponent.getComponentKey())){
					mEventsComponent.showDetails(mContext, extras, item, false);
				}
			}


			
		};
		return action;
	}

}
