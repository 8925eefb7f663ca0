package com.dralatix.conference.sessioncheckin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dralatix.conference.beacons.BeaconsComponent;
import com.dralatix.conference.beacons.QMBeaconsComponent;
import com.dralatix.conference.beacons.service.BeaconEvent;
import com.dralatix.conference.beacons.service.SessionCheckInEvent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.sessioncheckin.event.SessionCheckInAlertEvent;
import com.dralatix.conference.sessioncheckin.event.SessionCheckInSubmissionSuccessEvent;
import com.dralatix.conference.sessioncheckin.model.CheckInStatus;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.networking.UserRPCNetworkHelper;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

/**
 * Checking in to a session with its check-in code: a session's beacon offers it, and the event's
 * server records it (submitSessionCheckIn).
 */
public class QMSessionCheckInComponent extends QMScreenlessComponent implements BeaconsComponent {

    private static final String COMPONENT_KEY = "session-checkin";
    private static final String COMPONENT_NAME = "Session Check-In";

    private UserRPCNetworkHelper mNetworkHelper;

    public QMSessionCheckInComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    @Override
    public void setup(Context context) {
        // Must run before submitPinRemotely, which uses this helper.
        mNetworkHelper = new UserRPCNetworkHelper(getQMQuickEvent(), getQuickEventComponent().getNetworkManager());
    }

    /**
     * What a check-in carries: the session's code, the intent of the notification that offered it,
     * and the alert's decision.
     */
    public static class Arguments {
        public final String pin;
        public final Intent notificationIntent;
        /**
         * Every check-in starts at PROCEED; alert switches it to ABANDON.
         */
        public CheckInStatus status = CheckInStatus.PROCEED;
        /**
         * False unless forceCheckIn sets it.
         */
        public boolean force;

        public Arguments(String pin, Intent notificationIntent) {
            this.pin = pin;
            this.notificationIntent = notificationIntent;
        }

        /**
         * Checks in even when the user is checked in to another session at the time.
         */
        public Arguments forceCheckIn(boolean force) {
            this.force = force;
            return this;
        }
    }

    /**
     * The check-in offer for the session of the id; null when it has no check-in code.
     */
    @Override
    public BeaconEvent getBeaconEvent(Context context, QMBeaconsComponent beaconComponent, String objectId,
                                      QMComponentNavigator componentNavigator) {
        // The id is matched against the sessions' "eventId" field.
        QMEvent session = (QMEvent) getDetailObject(objectId);
        // A missing session, or one without a check-in code, gets no offer.
        if (!session.exists() || TextUtility.isEmpty(session.getCheckInCode())) {
            return null;
        }
        BeaconEvent event = new SessionCheckInEvent(null, getLocaler().getString(L.ALERT_CHECK_IN_TITLE),
                session.getTitle(), session.getCheckInCode());
        // The target is the session row's own object id.
        event.setTargetObjectId(session.getObjectId());
        event.setFollowUpMessage(getLocaler().getString(L.LABEL_SESSION_CHECK_IN_FOLLOW_UP_MESSAGE, session.getTitle()));
        return event;
    }

    /**
     * The session of the server id.
     */
    @Override
    public QMEvent getDetailObject(String objectId) {
        QMEventsComponent events = (QMEventsComponent) getQMQuickEvent().getQMComponentsByKey().get(QMEventsComponent.getComponentKey());
        return events.getEventDAO().getEventByField("eventId", objectId);
    }

    /**
     * Offers the check-in to a logged-in user; the alert is posted on QMEventBus.
     */
    public void alert(String title, String message, Arguments arguments) {
        // The alert is still posted when the user can't check in. Subscribers must read the
        // ABANDON status and show nothing.
        if (!isConfigured() || !getQMQuickEvent().getQMUserManager().getUserLoggedIn()) {
            arguments.status = CheckInStatus.ABANDON;
        }
        QMEventBus.getInstance().post(new SessionCheckInAlertEvent(arguments, title, message,
                getLocaler().getString(L.BUTTON_YES_CHECK_IN), getLocaler().getString(L.BUTTON_CANCEL)));
    }

    /**
     * Sends the check-in to the event's server; once it is recorded, SessionCheckInSubmissionSuccessEvent
     * is posted on QMEventBus, otherwise the server's refusal is shown.
     */
    public void submitPinRemotely(final Context context, final Arguments arguments) {
        // The RPC's parameters are the pin and then the force flag, in that order.
        mNetworkHelper.call("submitSessionCheckIn", new QMCallback<String>() {
            @Override
            public void done(final String result, final Exception e) {
                // The result is handled on the main thread, so bus subscribers and the toast run
                // there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Any error counts as a refusal, and every refusal shows the same message.
                        if (e == null) {
                            QMEventBus.getInstance().post(new SessionCheckInSubmissionSuccessEvent(arguments));
                        } else {
                            ActivityUtility.showSmartToastMessage(context, getLocaler().getString(L.ALERT_SESSION_CHECK_IN_NOT_ALLOWED));
                        }
                    }
                });
            }
        }, arguments.pin, arguments.force);
    }
}
