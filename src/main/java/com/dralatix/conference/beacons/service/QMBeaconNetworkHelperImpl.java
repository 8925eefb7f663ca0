/*
 * Reports a user's response to a beacon notification as an analytics "submitEvent" RPC sent to the
 * event's analytics URL. The request body is the app id followed by a list holding one event map.
 * That map has BaseEvent, EventSource, EventCondition and ExtendedData sections built by
 * QMSocialEvent. The completion callback only returns whether the error is null, and the response
 * body is not read. The network context carries the app id, a cache flag and the current attendee
 * id.
 */
package com.dralatix.conference.beacons.service;

import android.content.Context;

import com.dralatix.conference.beacons.model.QMBeacon;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.social.model.QMSocialEvent;
import com.dralatix.core.QMContext;
import com.dralatix.core.networking.ComponentNetworkRESTHelper;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QMBeaconNetworkHelperImpl extends ComponentNetworkRESTHelper implements QMBeaconNetworkHelper {

	private QMUserManager mUserManager;
	private QMQuickEvent mQMQuickEvent;
	NetworkManagerInterface networkManager;
	QMContext mQMContext;

	/**
	 * The user manager and QMContext are read once here and kept for every later report.
	 */
	public QMBeaconNetworkHelperImpl(QMQuickEvent qmQuickEvent, NetworkManagerInterface networkManager) {
		super(qmQuickEvent, null);
		mQMQuickEvent = qmQuickEvent;
		this.networkManager = networkManager;
		this.mQMContext = mQMQuickEvent.getQMContext();
		mUserManager = qmQuickEvent.getQMUserManager();
	}

    /**
     * Returns null; reports go to the analytics URL instead of a component path.
     */
    @Override
	public String getRESTComponentPath() { return null ; }

    @Override
    public void reportResponseOfNotification(Context context, String targetComponent, String targetObjectId, QMBeacon beaconObject, BeaconAction action) {
        String analyticsUrl = mQMQuickEvent.getAnalyticsUrl();
        QPJsonRequestBody.Builder requestBody = new QPJsonRequestBody.Builder("submitEvent");

        ArrayList<HashMap> events = new ArrayList<>();
        QMSocialEvent event = new QMSocialEvent(mQMQuickEvent);
        HashMap<String, Map> jsonBody = new HashMap<>();
        jsonBody.put("BaseEvent", event.getBaseEvent(context, QMSocialEvent.CategoryValue.Proximity));
        jsonBody.put("EventSource", event.getEventSource(targetComponent, targetObjectId, action.name()));
        jsonBody.put("EventCondition", event.getEventCondition("Click"));
        // Joins the four beacon values with colons into one string whose key names the same order.
        // For example, UUID "U", major 1, minor 2 and beacon id "B" give "U:1:2:B".
        jsonBody.put("ExtendedData", event.getExtendedData("BeaconUUID:Major:Minor:BeaconId", "String", beaconObject.getUuid() + ":" + beaconObject.getMajorNumber() + ":" + beaconObject.getMinorNumber() + ":" + beaconObject.getBeaconId()));

        events.add(jsonBody);

        requestBody.add(mQMQuickEvent.getAppId());
        requestBody.add(events);
        networkManager.callRPCMethodName(analyticsUrl,
                getCurrentNetworkContext(false),
                requestBody.build(), null,
                new NetworkCompletionCallback() {

                    @Override
					public boolean done(HashMap<String, String> headers, String response,
						NetworkManagerException e) {
                        return e == null;
                    }
                });
    }

    /**
     * Reads the attendee id each time it is called, so each report uses the attendee current at
     * that moment.
     */
    private NetworkContext getCurrentNetworkContext(Boolean cacheRequired) {
        NetworkContext context = new NetworkContext();
		context.setAppId(mQMQuickEvent.getAppId());
        context.cacheRequired = cacheRequired;
        context.attendeeId = mUserManager.getUserAttendeeId();
        return context;
    }
}
