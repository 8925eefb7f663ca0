package com.dralatix.conference.beacons;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.beacons.dao.BeaconDAOImpl;
import com.dralatix.conference.beacons.dao.BeaconEntityLinkDAOImpl;
import com.dralatix.conference.beacons.dao.MyBeaconEntityLinkDAO;
import com.dralatix.conference.beacons.model.BeaconAvailability;
import com.dralatix.conference.beacons.model.QMBeacon;
import com.dralatix.conference.beacons.service.BeaconManagerException;
import com.dralatix.conference.beacons.service.QMBeaconManager;
import com.dralatix.conference.beacons.service.QMBeaconNetworkHelper;
import com.dralatix.conference.beacons.service.QMBeaconNetworkHelperImpl;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.dralatix.quickstart.localization.L;

/**
 * The event's beacons: their rows and links, the beacon manager that watches for them, and what
 * the user answered to their notifications.
 */
public class QMBeaconsComponent extends QMScreenlessComponent {

    /**
     * The key the event's components map holds this component under; the startup steps look it up
     * with it.
     */
    private static final String COMPONENT_KEY = "beacons";
    private static final String COMPONENT_NAME = "Beacons";
    /**
     * The notification asking to turn Bluetooth or location on; the manager cancels it once the
     * user acts on it.
     */
    static final int AVAILABILITY_NOTIFICATION_ID = 129564;

    /**
     * Made by setup; the DAO getters return null before setup has run.
     */
    private BeaconDAOImpl mBeaconDAO;
    private BeaconEntityLinkDAOImpl mBeaconEntityLinkDAO;
    private MyBeaconEntityLinkDAO mMyBeaconEntityLinkDAO;
    private QMBeaconNetworkHelper mNetworkHelper;
    /**
     * Made on the first getBeaconManager call and kept for the component's life.
     */
    private QMBeaconManager mBeaconManager;

    public QMBeaconsComponent(Context context, QMQuickEvent quickEvent) {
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
        // All three DAOs share the component's database manager and the event's context and
        // locale.
        QMQuickEvent quickEvent = getQMQuickEvent();
        mBeaconDAO = new BeaconDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mBeaconEntityLinkDAO = new BeaconEntityLinkDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mMyBeaconEntityLinkDAO = new MyBeaconEntityLinkDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mNetworkHelper = new QMBeaconNetworkHelperImpl(quickEvent, getQuickEventComponent().getNetworkManager());
    }

    /**
     * True when the event's configuration turns beacon messages on.
     */
    public boolean isMessagingEnabled() {
        // Only the exact text "true" counts; a missing field or "TRUE" reads as off.
        return "true".equals(getField("messagingEnabled"));
    }

    public BeaconDAOImpl getBeaconDAO() {
        return mBeaconDAO;
    }

    public BeaconEntityLinkDAOImpl getBeaconEntityLinkDAO() {
        return mBeaconEntityLinkDAO;
    }

    public MyBeaconEntityLinkDAO getMyBeaconEntityLinkDAO() {
        return mMyBeaconEntityLinkDAO;
    }

    /**
     * Tells the event's server the user's answer to the notification of the object.
     */
    public void reportNotification(Context context, String targetObjectId, QMBeacon beacon,
                                   QMBeaconNetworkHelper.BeaconAction action) {
        // Sends this component's name as the target component, with the object id and the action.
        mNetworkHelper.reportResponseOfNotification(context, getName(), targetObjectId, beacon, action);
    }

    /**
     * The event's beacon manager, made on first use.
     */
    public synchronized QMBeaconManager getBeaconManager(Context context) throws BeaconManagerException {
        // Synchronized so two callers at once can't make two managers.
        if (mBeaconManager == null) {
            mBeaconManager = new QMBeaconManager(this,
                    new AppComponentAccessor(context).getAppComponent().getComponentNavigator());
        }
        return mBeaconManager;
    }

    /**
     * Asks the user, in a notification, to turn on what beacons need; tapping it opens the
     * settings through the manager.
     */
    public void showAvailabilityRequest(Context context, QMBeaconManager manager, BeaconAvailability availability) {
        // Request code 0 with FLAG_UPDATE_CURRENT means every request reuses one PendingIntent for
        // this action.
        PendingIntent request = PendingIntent.getBroadcast(context, 0,
                new Intent(QMBeaconManager.ACTION_BEACON_AVAILABILITY), PendingIntent.FLAG_UPDATE_CURRENT);
        // With location on, the missing piece is Bluetooth; otherwise the text asks for location,
        // even when Bluetooth is off too. The fixed id makes a new request replace the one shown.
        String message = getLocaler().getString(availability.location ? L.ALERT_BLUETOOTH_NOT_AVAILABLE : L.ALERT_LOCATION_DISABLED);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(AVAILABILITY_NOTIFICATION_ID,
                manager.getAlertPriorityNotification(context)
                        .setContentTitle(getLocaler().getString(L.ALERT_BEACON_AVAILABILITY_TITLE))
                        .setContentText(message)
                        .setContentIntent(request)
                        .build());
    }
}
