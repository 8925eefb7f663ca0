/*
 * Scans for beacons through the AltBeacon library and turns sightings into notifications tied to
 * conference entities. start checks Bluetooth and location, sets scan timing and binds; the
 * library then calls onBeaconServiceConnect, which monitors one region per distinct stored beacon,
 * and entering a region starts ranging. Each ranged beacon goes through handleBeacon, which looks
 * up its entity links, skips links the attendee ignored for good, and caches one BeaconEvent per
 * link in mFoundBeacons under the beacon's Bluetooth address. Events report range changes back
 * through onBeaconRangeChange. Notification buttons, Bluetooth changes and location changes reach
 * the inner receiver, and check-in results arrive from the event bus. start must run before the
 * other methods, since it supplies the context.
 */
package com.dralatix.conference.beacons.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.annotation.WorkerThread;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dralatix.conference.beacons.BeaconsComponent;
import com.dralatix.conference.beacons.QMBeaconMessageComponent;
import com.dralatix.conference.beacons.QMBeaconsComponent;
import com.dralatix.conference.beacons.event.QMBeaconUpdateRegionsEvent;
import com.dralatix.conference.beacons.model.BeaconAvailability;
import com.dralatix.conference.beacons.model.DetectionRange;
import com.dralatix.conference.beacons.model.QMBeacon;
import com.dralatix.conference.beacons.model.QMBeaconEntityLink;
import com.dralatix.conference.beacons.model.QMMyBeaconEntityLink;
import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.conference.sessioncheckin.event.SessionCheckInAlertEvent;
import com.dralatix.conference.sessioncheckin.event.SessionCheckInSubmissionSuccessEvent;
import com.dralatix.conference.sessioncheckin.model.CheckInStatus;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.configuration.QMComponentMapping;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.NotificationView;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.RuntimePermissionUtility;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.logging.LogManager;
import org.altbeacon.beacon.logging.Loggers;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

/**
 * The manager is its own BeaconConsumer for binding, its own monitor and range notifier, and the
 * range handler that every BeaconEvent it creates reports back to.
 */
public final class QMBeaconManager implements MonitorNotifier, RangeNotifier, BeaconConsumer, BeaconEvent.BeaconRangeChangeEvent {

    private static final String TAG = "BeaconManager";

    /**
     * Read from the component in the constructor, which throws when it is null, so it is set on
     * every constructed instance.
     */
    @NonNull
    QMQuickEvent qmQuickEvent;

    /**
     * Source of the beacon, entity-link and my-entity-link DAOs used for every database lookup
     * below.
     */
    @NonNull
    final QMBeaconsComponent qmBeaconsComponent;

    /**
     * Added as a BeaconParser layout in start; stopBeacons clears the parser list again when it
     * unbinds.
     */
    private static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    /**
     * Periods are in milliseconds. In background mode a cycle is a 10 s scan plus a 10 s pause, so
     * 20 s per cycle; in the foreground it is 1.1 s plus 1.1 s, so 2.2 s. setBackgroundMode picks
     * which pair AltBeacon applies.
     */
    private static final long SCAN_PERIOD_BG = 10000, SCAN_PERIOD_FG = 1100;
    private static final long BETWEEN_SCAN_PERIOD_BG = 10000, BETWEEN_SCAN_PERIOD_FG = 1100;

    /**
     * 15 * 1000 = 15000 milliseconds, that is 15 seconds; the constant is package-visible.
     */
    static final long NOTIFICATION_DELAY = 15 * 1000;

    /**
     * Intent extra keys. The receiver and the check-in handlers read the address and entity id
     * back and pass them to getCachedBeaconNotification, which matches the entity id against each
     * event's beacon-entity-link id; the beacon id is used to load the QMBeacon row for reporting.
     */
    static final String EXTRA_BEACON_ENTITY_ID = "beaconEntityId";
    static final String EXTRA_BEACON_ID = "beaconId";
    static final String EXTRA_BEACON_INTENT = "beaconIntent";
    static final String EXTRA_BEACON_ADDRESS = "beaconBeaconAddress";
    static final String EXTRA_BEACON_CHECKIN_CODE = "beaconCheckInCode";

    // random suffix added to the notification action names
    // to ensure other apps don't have conflicting actions
    static final int ACTION_BEACON_SEED = new SecureRandom().nextInt();

    /**
     * Each of these actions is added to the receiver's IntentFilter and dispatched by string
     * comparison in BeaconBroadcastReceiver.onReceive.
     */
    static final String ACTION_BEACON_CHECKIN = "com.dralatix.exampleapp.beacon.checkin" +  ACTION_BEACON_SEED;
    static final String ACTION_BEACON_YES = "com.dralatix.exampleapp.beacon.yes" +  ACTION_BEACON_SEED;
    static final String ACTION_BEACON_IGNORE = "com.dralatix.exampleapp.beacon.ignore" +  ACTION_BEACON_SEED;
    static final String ACTION_BEACON_NO = "com.dralatix.exampleapp.beacon.no" +  ACTION_BEACON_SEED;
    /**
     * Public, unlike the other actions, so code outside this class can build the intent that opens
     * the Bluetooth and location prompts.
     */
    public static final String ACTION_BEACON_AVAILABILITY = "com.dralatix.exampleappbeacon.availability" +  ACTION_BEACON_SEED;

    /**
     * Offsets added to beaconEvent.hashCode() to form PendingIntent request codes, so the three
     * actions of one event get distinct PendingIntents. For an event whose hash is 1000 the codes
     * are 86497 for ignore, 1294393 for yes and 194884 for no.
     */
    static final int BROADCAST_BEACON_IGNORE = 85497;
    static final int BROADCAST_BEACON_YES = 1293393;
    static final int BROADCAST_BEACON_NO = 193884;

    @NonNull
    QMComponentNavigator mComponentNavigator;

    @NonNull
    Context mContext;

    /**
     * Set in start; stopBeacons checks it for null because stop can run before start ever did.
     */
    NotificationManager mNotificationManager;

    @NonNull
    QMSessionCheckInComponent qmSessionCheckInComponent;

    /**
     * Non-null while registered. registerBroadcastReceivers only creates it when null, so the
     * repeated start calls made from the receiver itself register it just once.
     */
    BeaconBroadcastReceiver mReceiver;

    /**
     * Created on the first start only and kept across later restarts.
     */
    BackgroundPowerSaver mBackgroundPowerSaver;

    /**
     * Maps a beacon's Bluetooth address to the events built for it, one per entity link, so one
     * beacon can drive several notifications. Both the map and each inner set are synchronized
     * wrappers; stopBeacons locks the map and then each set while it iterates.
     */
    @NonNull
    final Map<String,Set<BeaconEvent>> mFoundBeacons;

    /**
     * Regions currently monitored; replaced by startMonitoringBeaconRegions and emptied by
     * stopMonitoringBeaconRegions.
     */
    @Nullable
    List<Region> mCurrentRegions;

    /**
     * Stays null until start passes its availability checks, which is why most methods test it
     * before use.
     */
    @Nullable
    BeaconManager mBeaconManager;

    /**
     * Only reads the component; no context exists yet, so anything touching mContext or
     * mNotificationManager needs start first. Throws BeaconManagerException when the component has
     * no quick event.
     */
    public QMBeaconManager(@NonNull QMBeaconsComponent qmBeaconsComponent, @NonNull QMComponentNavigator componentNavigator) throws BeaconManagerException {
        assert qmBeaconsComponent != null;

        this.qmBeaconsComponent = qmBeaconsComponent;
        this.mComponentNavigator = componentNavigator;
        mCurrentRegions = null;
        mBeaconManager = null;
        qmQuickEvent = qmBeaconsComponent.getQMQuickEvent();
        if(qmQuickEvent == null){
            throw new BeaconManagerException("no quick event for proximity manager");
        }
        mFoundBeacons = Collections.synchronizedMap(new HashMap<String, Set<BeaconEvent>>());
        qmSessionCheckInComponent =
                qmQuickEvent.getQuickEventComponent().getSessionCheckInComponent();
    }

    /**
     * The receiver is registered before the availability checks, so even when start throws,
     * Bluetooth and location changes still reach the receiver, which calls start again once the
     * radio or location comes back. Unavailable or unsupported Bluetooth, or disabled location,
     * throws BeaconAvailabilityException carrying the check result; any other Bluetooth state
     * falls through the switch to the location check.
     */
    public void start(@NonNull Context context) throws BeaconManagerException {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        registerBroadcastReceivers();
        if (mBackgroundPowerSaver == null) {
            mBackgroundPowerSaver = new BackgroundPowerSaver(mContext);
        }
        BeaconAvailability availability = BeaconAvailability.check(mContext);
        switch (availability.bluetooth) {
            case Unavailable:
                throw new BeaconAvailabilityException(availability);
            case Unsupported:
                throw new BeaconAvailabilityException(availability);
        }

        if (!availability.location) {
            throw new BeaconAvailabilityException(availability);
        }

        // AltBeacon keeps a single BeaconManager per application, so this returns the same object
        // on every restart.
        mBeaconManager = BeaconManager.getInstanceForApplication(mContext);

        // Verbose library logging is enabled only when the resource flag is set and the app runs
        // in debug mode; otherwise the empty logger silences it. The logger setting is global to
        // the library.
        if(mContext.getResources().getBoolean(R.bool.beaconScanLogging) && ActivityUtility.isRunningDebugMode(mContext)) {
            LogManager.setLogger(Loggers.verboseLogger());
            LogManager.setVerboseLoggingEnabled(true);
        } else {
            LogManager.setLogger(Loggers.empty());
            LogManager.setVerboseLoggingEnabled(false);
        }

        mBeaconManager.setBackgroundBetweenScanPeriod(BETWEEN_SCAN_PERIOD_BG);
        mBeaconManager.setForegroundBetweenScanPeriod(BETWEEN_SCAN_PERIOD_FG);
        mBeaconManager.setBackgroundScanPeriod(SCAN_PERIOD_BG);
        mBeaconManager.setForegroundScanPeriod(SCAN_PERIOD_FG);

        // bind makes the library connect asynchronously and then call onBeaconServiceConnect,
        // where the notifiers are added and monitoring starts.
        mBeaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_LAYOUT));
        mBeaconManager.bind(this);

        QL.tag(qmQuickEvent.getQMContext(), TAG).i("Started Beacon Manager");
        // Registration lets the bus deliver the @Subscribe handlers: region updates and the two
        // session check-in events.
        QMEventBus.getInstance().register(this);
    }

    /**
     * Stops monitoring, then unbinds, clears the parsers and leaves the bus only when still bound.
     * Notifications already posted for cached events are cancelled before the cache is emptied,
     * since the cancel needs their ids. The broadcast receiver stays registered, so a later
     * Bluetooth or location change can restart scanning.
     */
    protected void stopBeacons(){
        stopMonitoringBeaconRegions();
        if (isScanning()) {
            mBeaconManager.unbind(this);
            mBeaconManager.getBeaconParsers().clear();
            QMEventBus.getInstance().unregister(this);
            QL.tag(qmQuickEvent.getQMContext(), TAG).i("Stopped Beacon Manager");
        }

        if(mNotificationManager != null) {
            synchronized (mFoundBeacons) {
                for(Set<BeaconEvent> beaconEventSet : mFoundBeacons.values()) {
                    synchronized (beaconEventSet) {
                        for (BeaconEvent beaconEvent : beaconEventSet) {
                            // A notification id above zero means a notification was posted for
                            // this event and not yet cleared.
                            if(beaconEvent.getNotificationId() > 0){
                                mNotificationManager.cancel(beaconEvent.getNotificationId());
                            }
                        }
                    }
                }
            }
        }

        mFoundBeacons.clear();
    }

    /**
     * Full shutdown: unlike stopBeacons it also removes the receiver, so later Bluetooth or
     * location changes no longer restart scanning.
     */
    public void stop(){
        stopBeacons();
        unregisterBroadcastReceiver();
    }

    /**
     * True only after start created the library manager and the bind call left this consumer
     * bound.
     */
    public boolean isScanning(){
        return mBeaconManager != null && mBeaconManager.isBound(this);
    }

    private void registerBroadcastReceivers(){
        if(mReceiver == null) {
            mReceiver = new BeaconBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_BEACON_YES);
            intentFilter.addAction(ACTION_BEACON_NO);
            intentFilter.addAction(ACTION_BEACON_IGNORE);
            intentFilter.addAction(ACTION_BEACON_CHECKIN);
            intentFilter.addAction(ACTION_BEACON_AVAILABILITY);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            // Uses mContext, so it must follow the assignment at the top of start.
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Failures are logged instead of thrown so stop still completes; mReceiver is reset only after
     * a successful unregister.
     */
    private void unregisterBroadcastReceiver(){
        try {
            if(mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        } catch (Exception ex) {
            QL.tag(qmQuickEvent.getQMContext(), TAG).e(ex.getMessage(), ex);
        }
    }

    /**
     * Does nothing before start has created mBeaconManager.
     */
    void addBeaconNotifiers(MonitorNotifier monitorNotifier, RangeNotifier rangeNotifier){
        if(mBeaconManager != null) {
            mBeaconManager.addMonitorNotifier(monitorNotifier);
            mBeaconManager.addRangeNotifier(rangeNotifier);
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        // Notifiers must be added before monitoring begins so the first region callbacks reach
        // this object.
        addBeaconNotifiers(this, this);
        startMonitoringBeaconRegions();
        QL.tag(qmQuickEvent.getQMContext(), TAG).i("Beacon Manager Connected");
    }

    //-- Monitor Regions

    @WorkerThread
    List<Region> getBeaconRegions(){
        // Runs on the calling thread and reads the database. Observable.just(cursor).repeat(n)
        // emits the same cursor n times while the mapper's own index counter picks the row; with 3
        // rows it calls init(cursor, 0), 1 and 2. A new Function is made per call, so the counter
        // starts at 0 each time, and an empty cursor gives repeat(0), which completes with an
        // empty list. distinct drops QMBeacon values that compare equal.
        final List<Region> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = qmBeaconsComponent.getBeaconDAO().getListingData();

            Observable.just(cursor)
                    .repeat(cursor.getCount())
                    .map(new Function<Cursor, QMBeacon>() {
                        int index = 0;
                        @Override
                        public QMBeacon apply(Cursor cursor) throws Exception {
                            return qmBeaconsComponent.getBeaconDAO().init(cursor, index++);
                        }
                    })
                    .distinct()
                    .flatMap(new Function<QMBeacon, ObservableSource<Region>>() {
                        @Override
                        public ObservableSource<Region> apply(@NonNull QMBeacon qmBeacon) throws Exception {
                            Observable<Region> region;
                            try {
                                // The region is named by the beacon id and matches on the UUID
                                // only; the null second and third identifiers match any value in
                                // AltBeacon.
                                region = Observable.just(
                                        new Region(
                                                qmBeacon.getBeaconId(),
                                                Identifier.parse(qmBeacon.getUuid()),
                                                null,
                                                null));
                            } catch (Exception ex) {
                                QL.tag(qmQuickEvent.getQMContext(), TAG)
                                        .e("error adding region for beacon", ex);
                                // A beacon whose UUID fails to parse yields an Observable that
                                // emits nothing, so flatMap passes on the other regions and this
                                // one is left out.
                                region = Observable.never();
                            }
                            return region;
                        }
                    })
                    .subscribe(new Consumer<Region>() {
                        @Override
                        public void accept(Region region) throws Exception {
                          result.add(region);
                        }
                    })
                    .dispose();
        } finally {
            // Closing in finally releases the cursor even when a mapping step throws.
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Does nothing before start or before any region was monitored. The list is cleared only when
     * every stop call succeeded; after a RemoteException it keeps the regions.
     */
    public void stopMonitoringBeaconRegions(){
        if(mCurrentRegions != null && mBeaconManager != null) {
            try{
                for(Region region : mCurrentRegions){
                    mBeaconManager.stopMonitoringBeaconsInRegion(region);
                }
                mCurrentRegions.clear();
            } catch(RemoteException ex) {
                QL.tag(qmQuickEvent.getQMContext(), TAG).e("Unable to unregister beacon ranges", ex);
            }
        }
    }

    public void startMonitoringBeaconRegions(){
        if(mBeaconManager != null) {
            try {
                // Stopping first keeps regions from a previous load from staying monitored when
                // the beacon table has changed.
                stopMonitoringBeaconRegions();
                // Reads the database on the calling thread, as getBeaconRegions requires.
                mCurrentRegions = getBeaconRegions();

                for(Region region : mCurrentRegions){
                    mBeaconManager.startMonitoringBeaconsInRegion(region);
                }
                QL.tag(qmQuickEvent.getQMContext(), TAG).d( "Beacon Regions Registered");
            } catch (RemoteException ex) {
                QL.tag(qmQuickEvent.getQMContext(), TAG).e("unable to register beacon ranges", ex);
            }
        }
    }

    @Subscribe
    public void onBeaconUpdateRegions(QMBeaconUpdateRegionsEvent event){
        // Cached events refer to the old beacon data, so the cache is dropped and events are
        // rebuilt on the next sighting.
        mFoundBeacons.clear();
        startMonitoringBeaconRegions();
    }

    /**
     * Switches AltBeacon between the background and foreground scan periods set in start; ignored
     * before start.
     */
    public void setBackgroundMode(boolean value){
        if(mBeaconManager != null) {
            mBeaconManager.setBackgroundMode(value);
        }
    }

    @Override
    public Context getApplicationContext() {
        // Part of the BeaconConsumer contract; the library binds its service through the context
        // given to start.
        return mContext;
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {

        // Bind and unbind failures are logged; bindService then returns false so the library sees
        // a failed bind instead of an exception.
        if(serviceConnection != null) {
            try {
                mContext.unbindService(serviceConnection);
            } catch (Exception ex) {
                QL.tag(qmQuickEvent.getQMContext(), TAG).e(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        if(serviceConnection != null) {
            try {
                return mContext.bindService(intent, serviceConnection, i);
            }catch(Exception ex){
                QL.tag(qmQuickEvent.getQMContext(), TAG).e(ex.getMessage(), ex);
            }
        }
        return false;
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        if(qmBeaconsComponent == null || qmQuickEvent == null) {
            return;
        }
        // The attendee id is read once per ranging batch and stamped on every event created in it.
        String attendeeId = qmQuickEvent.getQMUserManager().getUserAttendeeId();
        Beacon beacon;
        for(Iterator<Beacon> beaconIterator = collection.iterator(); beaconIterator.hasNext();) {
            beacon = beaconIterator.next();
            // Each beacon is handled in its own try block, so one failing lookup is logged and the
            // rest of the batch still runs.
            try {
                handleBeacon(attendeeId, beacon);
            } catch(BeaconManagerException ex){
                QL.tag(qmQuickEvent.getQMContext(), TAG).e(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Called by cached events after a distance update. It acts only when the new range is the
     * event's own configured range and that range reports entering from the old one; then the
     * event shows its notification. When notify returns false, an UnavailableBeaconEvent copy is
     * cached under the same address.
     */
    @Override
    public void onBeaconRangeChange(
            @Nullable BeaconEvent beaconEvent,
            @Nullable DetectionRange oldRange,
            @Nullable DetectionRange newRange) {

        if(beaconEvent == null) return;

        if(newRange == beaconEvent.getDetectionRange()
                && beaconEvent.getDetectionRange().isEntering(oldRange, newRange)) {
            // if the event could not notify, cache an
            // unavailable event in its place
            if(!beaconEvent.notify(this, true)) {
                BeaconEvent unavailableEvent = new UnavailableBeaconEvent(beaconEvent);
                addBeaconEvent(unavailableEvent);
            }
            QL.tag(qmQuickEvent.getQMContext(), TAG).i("Beacon Enter Event");
        }
    }

    /**
     * Returns true for any address already in the cache, even when every event there is skipped,
     * so handleBeacon does not query the database again for that beacon until the cache is
     * cleared. Events that are ignored, or whose notification is posted, get no distance update.
     */
    private boolean handleCachedBeacon(@Nullable Beacon beacon) {
        if(beacon != null
                && mFoundBeacons.containsKey(beacon.getBluetoothAddress())) {
            Set<BeaconEvent> beaconEventSet = mFoundBeacons.get(beacon.getBluetoothAddress());
            for(BeaconEvent beaconEvent : beaconEventSet) {
                if(beaconEvent.isIgnored() || beaconEvent.getNotificationId() > 0){
                    continue;
                }
                beaconEvent.updateDistance(beacon.getDistance());
            }
            return true;
        }

        return false;
    }

    /**
     * Resolves a ranged beacon to events. A cached address only gets distance updates; otherwise
     * every link for the beacon's three identifiers that the attendee has not ignored for good is
     * turned into an event. Any exception, including a null identifier, is wrapped in
     * BeaconManagerException, which didRangeBeaconsInRegion logs.
     */
    @WorkerThread
    void handleBeacon(String attendeeId, @Nullable Beacon beacon) throws BeaconManagerException{
        if(qmBeaconsComponent == null || beacon == null) {
            return;
        }
        if(handleCachedBeacon(beacon)){
            return;
        }
        boolean beaconHandled = false;
        Cursor cursor = null;
        try {

            cursor = qmBeaconsComponent.getBeaconEntityLinkDAO()
                    .getBeaconEntitiesForIdentifiers(
                            beacon.getId1().toString(),
                            beacon.getId2().toString(),
                            beacon.getId3().toString());

            QMBeaconEntityLink qmBeaconEntityLink;
            // Rows are read by index through the DAO's init; the cursor is closed in finally
            // whatever happens.
            for(int i = 0; i < cursor.getCount(); i++){
                qmBeaconEntityLink = qmBeaconsComponent.getBeaconEntityLinkDAO()
                        .init(cursor, i);

                // skip links the user chose to ignore
                if(isPermanantlyIgnoringBeacon(attendeeId, qmBeaconEntityLink.getBeaconEntityLinkId())) {
                    continue;
                }

                // The flag becomes true as soon as one link produced an event; links that fail
                // leave it untouched.
                if (handleBeaconEntity(attendeeId, beacon, qmBeaconEntityLink)) {
                    beaconHandled = true;
                }
            }

            // there is a special case for generic beacons that
            // are not linked to any entity. If this value
            // is false, we want to try to handle the beacon
            // with a link to a QMBeaconMessage
            if(!beaconHandled){
                QMBeacon qmBeacon = qmBeaconsComponent.getBeaconDAO().
                        getBeaconFromIds(beacon.getId1().toString(),
                                beacon.getId2().toString(),
                                beacon.getId3().toString());
                // The fallback applies only to a stored beacon with a non-empty title; otherwise
                // nothing is cached, and the next ranging cycle repeats these lookups.
                if(qmBeacon.exists() && !TextUtility.isEmpty(qmBeacon.getTitle())) {
                    // create an entity using the beacon data
                    // so that the process for creating an event is the same
                    qmBeaconEntityLink = qmBeaconsComponent.getBeaconEntityLinkDAO().init();
                    // Using the beacon id as entity id and as link id lets the beacon message
                    // component find the beacon by that id, and lets a permanent ignore be stored
                    // against it like any other link.
                    qmBeaconEntityLink.setBeaconId(qmBeacon.getBeaconId());
                    qmBeaconEntityLink.setEntityId(qmBeacon.getBeaconId());
                    qmBeaconEntityLink.setEntityName(QMBeaconMessageComponent.getComponentKey());
                    qmBeaconEntityLink.setBeaconEntityLinkId(qmBeacon.getBeaconId());
                    if(!isPermanantlyIgnoringBeacon(attendeeId, qmBeaconEntityLink.getBeaconEntityLinkId())) {
                        handleBeaconEntity(attendeeId, beacon, qmBeaconEntityLink);
                    }
                }
                // Released in both outcomes of the title check.
                qmBeacon.invalidate();
            }
        }catch(Exception ex){
            throw new BeaconManagerException(ex);
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Returns true only when an event was created and cached. The event is cached before its first
     * distance update, so getCachedBeaconNotification can find it from then on. Exceptions, such
     * as a non-beacon component, are logged and give false, which lets handleBeacon fall back to
     * the beacon's own message.
     */
    private boolean handleBeaconEntity(String attendeeId, Beacon beacon, @NonNull QMBeaconEntityLink qmBeaconEntityLink) {
        try {
            BeaconEvent beaconEvent = createBeaconEvent(attendeeId, beacon, qmBeaconEntityLink);
            if(beaconEvent != null){
                addBeaconEvent(beaconEvent);
                beaconEvent.updateDistance(beacon.getDistance());
                System.gc();
                return true;
            }
        } catch(Exception ex){
            QL.tag(qmQuickEvent.getQMContext(), TAG).e(ex.getMessage(), ex);
        }
        return false;
    }

    /**
     * Unlike stopBeacons, this drops events without cancelling notifications they already posted.
     */
    public void clearCache(){
        mFoundBeacons.clear();
    }

    /**
     * Creates the synchronized set for an address on first use; the set stores an equal event only
     * once.
     */
    void addBeaconEvent(@NonNull BeaconEvent beaconEvent){
        Set<BeaconEvent> beaconEvents;
        if(mFoundBeacons.containsKey(beaconEvent.getBluetoothAddress())) {
            beaconEvents = mFoundBeacons.get(beaconEvent.getBluetoothAddress());
        } else {
            beaconEvents =
                    Collections.synchronizedSet(new HashSet<BeaconEvent>());
            mFoundBeacons.put(beaconEvent.getBluetoothAddress(), beaconEvents);
        }
        beaconEvents.add(beaconEvent);
    }

    /**
     * Looks up the component by the link's entity name and asks it for an event for the link's
     * entity id. A missing component fails the instanceof check too, so both cases throw. The
     * component may return null, which the caller replaces.
     */
    @Nullable
    BeaconEvent createBeaconEvent(@NonNull QMBeaconEntityLink qmBeaconEntityLink) throws BeaconManagerException{
        QMComponentMapping mapping = new QMComponentMapping();
        QMComponent component = mapping.getComponentFromEntity(qmQuickEvent,
                qmBeaconEntityLink.getEntityName());

        if(!(component instanceof BeaconsComponent)){
            throw new BeaconManagerException("component '" + qmBeaconEntityLink.getEntityName() + "' is not a beacon component");
        }

        BeaconsComponent beaconsComponent = (BeaconsComponent) component;

        return beaconsComponent.getBeaconEvent(
                mContext,
                qmBeaconsComponent,
                qmBeaconEntityLink.getEntityId(), mComponentNavigator);
    }

    /**
     * Returns null when there is no component, no link, no quick event or no configured component
     * at all. A null event from the entity component becomes an UnavailableBeaconEvent, so the
     * beacon is still cached and tracked. Adding this manager as range handler is what routes
     * later distance changes to onBeaconRangeChange.
     */
    @Nullable
    BeaconEvent createBeaconEvent(String attendeeId,
                                  @NonNull Beacon beacon,
                                  @NonNull QMBeaconEntityLink beaconEntityLink)
            throws BeaconManagerException{
        if(qmBeaconsComponent == null ||
                beaconEntityLink == null ||
                qmQuickEvent == null ||
                qmQuickEvent.getQMComponentsByKey().size() == 0){
            return null;
        }
        QMBeacon qmBeacon = null;
        try{
            qmBeacon = qmBeaconsComponent.getBeaconDAO().getBeaconFromId(beaconEntityLink.getBeaconId());

            // The detection range comes from the beacon row named by the link, not from the ranged
            // beacon itself.
            DetectionRange detectionRange = DetectionRange.parse(qmBeacon.getDetectionRange());
            BeaconEvent beaconEvent = createBeaconEvent(beaconEntityLink);
            if(beaconEvent == null){
                beaconEvent = new UnavailableBeaconEvent();
            }

            beaconEvent.setBluetoothAddress(beacon.getBluetoothAddress());
            beaconEvent.setAttendeeId(attendeeId);
            beaconEvent.setBeaconId(beaconEntityLink.getBeaconId());
            beaconEvent.setBeaconEntityLinkId(beaconEntityLink.getBeaconEntityLinkId());
            beaconEvent.setDetectionRange(detectionRange);
            beaconEvent.addRangeHandler(this);

            return beaconEvent;
        } finally {
            if(qmBeacon != null){
                // The beacon row is released in finally, even when event creation throws.
                qmBeacon.invalidate();
            }
        }
    }

    /**
     * True when a stored row exists for this attendee and link id, as written by
     * permanentlyIgnoreBeaconEvent. An empty link id gives false without a database query.
     */
    boolean isPermanantlyIgnoringBeacon(String attendeeId, String beaconEntityLinkId) {
        if(qmQuickEvent == null || TextUtils.isEmpty(beaconEntityLinkId)) {
            return false;
        }

        QMMyBeaconEntityLink qmMyBeaconEntityLink = null;
        try {
            qmMyBeaconEntityLink = qmBeaconsComponent.getMyBeaconEntityLinkDAO()
                    .getMyBeaconEntityLink(attendeeId, beaconEntityLinkId);
            return qmMyBeaconEntityLink.exists();
        } finally {
            if(qmMyBeaconEntityLink != null){
                qmMyBeaconEntityLink.invalidate();
            }
        }
    }

    /**
     * Region state needs no handling here; ranging follows didEnterRegion and didExitRegion.
     */
    @Override
    public void didDetermineStateForRegion(int i, Region region) {
    }

    @Override
    public void didEnterRegion(Region region) {
        if(mBeaconManager != null && region != null) {
            try {
                // Ranging runs only while the device is inside a monitored region, so
                // didRangeBeaconsInRegion receives distances only then.
                mBeaconManager.startRangingBeaconsInRegion(region);
            } catch (RemoteException ex) {
                QL.tag(qmQuickEvent.getQMContext(), TAG).e("unable to start ranging beacons in region", ex);
            }
        }
    }

    @Override
    public void didExitRegion(Region region) {
        if(mBeaconManager != null && region != null) {
            try {
                // Stopping ranging leaves events in the cache, so their notifications and ignore
                // flags survive an exit.
                mBeaconManager.stopRangingBeaconsInRegion(region);
            } catch (RemoteException ex) {
                QL.tag(qmQuickEvent.getQMContext(), TAG).e("unable to stop ranging beacons in region", ex);
            }
        }
    }

    /**
     * Stores the ignore so isPermanantlyIgnoringBeacon skips this link on later sightings,
     * including after a restart clears the cache. The in-memory flag is set only after save
     * succeeds; a failure is logged and leaves the event as it was.
     */
    public void permanentlyIgnoreBeaconEvent(BeaconEvent beaconEvent) {
        try {
            QMMyBeaconEntityLink qmMyBeaconEntityLink =
                    qmBeaconsComponent.getMyBeaconEntityLinkDAO()
                            .getMyBeaconEntityLink(beaconEvent.getAttendeeId(),
                                    beaconEvent.getBeaconEntityLinkId());
            qmMyBeaconEntityLink.setAttendeeId(beaconEvent.getAttendeeId());
            qmMyBeaconEntityLink.setMyBeaconEntityLinksId(beaconEvent.getBeaconEntityLinkId());
            // Seconds since the epoch: milliseconds divided by 1000 and narrowed to int.
            qmMyBeaconEntityLink.setTimestamp((int)(System.currentTimeMillis() / 1000));
            qmMyBeaconEntityLink.setIsActive(true);
            qmMyBeaconEntityLink.save();
            qmMyBeaconEntityLink.invalidate();
            beaconEvent.setIgnorePermanently(true);
        }
        catch (Exception e) {
            QL.tag(qmQuickEvent.getQMContext(), TAG).e("Unable to set beacon displayed", e );
        }
    }

    /**
     * Returns the first event for the address whose link id equals the given one, with
     * TextUtils.equals treating two nulls as equal; returns null when the address or the link id
     * is not cached.
     */
    BeaconEvent getCachedBeaconNotification(String bluetoothAddress, String beaconEntityLinkId) {
        if(mFoundBeacons.containsKey(bluetoothAddress)) {
            Set<BeaconEvent> beaconEventSet = mFoundBeacons.get(bluetoothAddress);
            for(BeaconEvent beaconEvent : beaconEventSet) {
                if(TextUtils.equals(beaconEvent.getBeaconEntityLinkId(), beaconEntityLinkId)) {
                    return beaconEvent;
                }
            }
        }

        return null;
    }

    /**
     * After a check-in started from a beacon notification, its event is flagged to stay ignored.
     * Only the cached object is flagged, no row is stored, so after the cache is cleared the link
     * can notify again.
     */
    @Subscribe
    public void onSessionCheckInSuccess(SessionCheckInSubmissionSuccessEvent e){
        if(e == null) {
            return;
        }

        QMSessionCheckInComponent.Arguments arguments = e.getArguments();
        if(arguments == null || arguments.notificationIntent == null) {
            return;
        }

        String bluetoothAddress = arguments.notificationIntent.getStringExtra(EXTRA_BEACON_ADDRESS);
        String beaconEntityLinkId = arguments.notificationIntent.getStringExtra(EXTRA_BEACON_ENTITY_ID);

        BeaconEvent beaconEvent = getCachedBeaconNotification(bluetoothAddress, beaconEntityLinkId);
        if (beaconEvent != null) {
            beaconEvent.setIgnorePermanently(true);
        }
    }

    /**
     * Max priority with all defaults, grouped under the beacons component key, kept on this
     * device, and alerting only once when the same id is reposted.
     */
    public NotificationCompat.Builder getAlertPriorityNotification(Context context) {
        NotificationCompat.Builder builder =  new NotificationCompat.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(0)
                .setShowWhen(false)
                .setSmallIcon(R.drawable.icon_notification)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setGroup(QMBeaconsComponent.getComponentKey())
                .setLocalOnly(true)
                .setOnlyAlertOnce(true);
        return builder;
    }

    /**
     * Builds the notification for a check-in alert on a cached event; an ABANDON status or no
     * notification intent ends here. Swiping it away sends ACTION_BEACON_NO. With PROCEED, a tap
     * sends ACTION_BEACON_YES carrying a nested check-in intent, and three custom layouts offer
     * yes, no and don't-show-again; with any other status only the plain layout is used and a tap
     * also sends no.
     */
    @Subscribe
    public void onSessionCheckInAlert(SessionCheckInAlertEvent e){
        if(e == null) {
            return;
        }

        QMSessionCheckInComponent.Arguments arguments = e.getArguments();
        if(arguments == null
                || arguments.status == CheckInStatus.ABANDON
                || arguments.notificationIntent == null) {
            return;
        }

        String bluetoothAddress = arguments.notificationIntent.getStringExtra(
                EXTRA_BEACON_ADDRESS);
        String beaconEntityLinkId = arguments.notificationIntent.getStringExtra(
                EXTRA_BEACON_ENTITY_ID);

        BeaconEvent beaconEvent = getCachedBeaconNotification(bluetoothAddress,
                beaconEntityLinkId);
        if(beaconEvent != null) {

            NotificationCompat.Builder builder =
                    getAlertPriorityNotification(mContext);

            // Cancel action
            Intent dontShowAgainIntent = createIntent(QMBeaconManager.ACTION_BEACON_NO, beaconEvent );
            // Request code: event hash plus BROADCAST_BEACON_NO; FLAG_UPDATE_CURRENT replaces the
            // extras of an earlier PendingIntent with the same code.
            PendingIntent dontShowAgainPendingIntent = PendingIntent.getBroadcast(
                    mContext,
                    beaconEvent.hashCode() + BROADCAST_BEACON_NO,
                    dontShowAgainIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setDeleteIntent(dontShowAgainPendingIntent);

            // checkin action
            if(arguments.status == CheckInStatus.PROCEED) {
                // The nested intent has no extras; the receiver only checks its action to choose
                // PIN submission over starting an activity, while the PIN extra is read from the
                // outer intent.
                Intent checkInIntent = createIntent(QMBeaconManager.ACTION_BEACON_CHECKIN, null);
                Intent checkInSuccessIntent = createIntent(QMBeaconManager.ACTION_BEACON_YES, beaconEvent );
                checkInSuccessIntent.putExtra(QMBeaconManager.EXTRA_BEACON_INTENT, checkInIntent);
                PendingIntent checkInSuccessPendingIntent = PendingIntent.getBroadcast(
                        mContext,
                        beaconEvent.hashCode() + BROADCAST_BEACON_YES,
                        checkInSuccessIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(checkInSuccessPendingIntent);

                // The collapsed layout shows only title and message; the buttons are in the
                // expanded and heads-up layouts built next.
                RemoteViews headsUpContentView = new NotificationView
                        .Builder(mContext)
                        .setMessage(e.getMessage())
                        .setTitle(e.getTitle())
                        .build();
                builder.setCustomContentView(headsUpContentView);

                Intent ignoreIntent = createIntent(QMBeaconManager.ACTION_BEACON_IGNORE, beaconEvent );
                // The request code is derived from the event, so each notification's ignore
                // action keeps its own PendingIntent and extras.
                PendingIntent ignorePendingIntent = PendingIntent.getBroadcast(
                        mContext,
                        beaconEvent.hashCode() + BROADCAST_BEACON_IGNORE,
                        ignoreIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The negative button reuses the delete PendingIntent, so pressing it and swiping
                // the notification away reach the receiver as the same no action.
                RemoteViews bigContentView = new NotificationView.BigBuilder(mContext)
                        .setPositiveAction(checkInSuccessPendingIntent, e.getOk())
                        .setNegativeAction(dontShowAgainPendingIntent, e.getCancel())
                        .setIgnoreAction(
                                ignorePendingIntent,
                                qmQuickEvent.getLocaler().getString(L.BUTTON_DONT_SHOW_AGAIN)
                        )
                        .setTitle(e.getTitle())
                        .setMessage(e.getMessage())
                        .build();
                builder.setCustomBigContentView(bigContentView);

                headsUpContentView = new NotificationView.HeadsUpBuilder(mContext)
                        .setPositiveAction(checkInSuccessPendingIntent, e.getOk())
                        .setNegativeAction(dontShowAgainPendingIntent, e.getCancel())
                        .setIgnoreAction(
                                ignorePendingIntent,
                                qmQuickEvent.getLocaler().getString(L.BUTTON_DONT_SHOW_AGAIN))
                        .setTitle(e.getTitle())
                        .setMessage(e.getMessage())
                        .build();
                builder.setCustomHeadsUpContentView(headsUpContentView);
            } else {
                RemoteViews headsUpContentView = new NotificationView
                        .Builder(mContext)
                        .setMessage(e.getMessage())
                        .setTitle(e.getTitle())
                        .build();
                builder.setCustomContentView(headsUpContentView);
                // Without a check-in to offer, a tap on the notification counts as no.
                builder.setContentIntent(dontShowAgainPendingIntent);
                builder.setCustomHeadsUpContentView(headsUpContentView);
            }

            // The id is kept on the event so stopBeacons and the receiver can cancel it later, and
            // handleCachedBeacon skips the event while it is set.
            int id = beaconEvent.createNotificationId();
            mNotificationManager.notify(id, builder.build());
        }
    }

    private void showAlertMessage(String msg) {
        ActivityUtility.showLongToastMessage(mContext, msg);
    }

    /**
     * Without an event the intent carries only its action, as for the nested check-in intent.
     */
    Intent createIntent(String action, @Nullable BeaconEvent beaconEvent){
        Intent intent = new Intent(action);
        if(beaconEvent != null) {
            intent.putExtras(beaconEvent.getExtras());
        }
        return intent;
    }

    /**
     * One receiver handles every action registered in registerBroadcastReceivers and dispatches on
     * the action string. ACTION_BEACON_CHECKIN lands in the final branch too, where no inner case
     * matches, so it only cancels the notification and marks the event temporarily ignored.
     */
    private class BeaconBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // close system dialogs for PendingIntent
            Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // Sent for every action, including Bluetooth and location changes.
            context.sendBroadcast(closeDialog);

            if(TextUtils.equals(action, ACTION_BEACON_AVAILABILITY)){
                final BeaconAvailability beaconAvailability = BeaconAvailability.check(context);

                // With Bluetooth unavailable, BLUETOOTH_ADMIN is requested first; the callback
                // then asks to turn Bluetooth on when permission was granted and opens location
                // settings if location is off as well. With Bluetooth usable, only location
                // settings can be needed.
                if(beaconAvailability.bluetooth == BeaconAvailability.Bluetooth.Unavailable) {

                    if(RuntimePermissionUtility.requestIfNeeded(
                            context,
                            qmBeaconsComponent.getLocaler(),
                            Manifest.permission.BLUETOOTH_ADMIN,
                            new QMCallback<Boolean>() {


                                @Override
                                public void done(Boolean result, Exception e) {
                                    if(result != null && result) {
                                        Intent enableBlueToothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        context.startActivity(enableBlueToothIntent);
                                    }
                                    if(!beaconAvailability.location) {
                                        Intent locationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        try {
                                            context.startActivity(locationSettingsIntent);
                                        }catch(ActivityNotFoundException ex){
                                            QL.with(qmQuickEvent.getQMContext(), this)
                                                    .e("Unable to open location settings for beacons", ex);
                                        }
                                    }
                                }
                            })) {

                    }
                } else if(!beaconAvailability.location) {
                    Intent locationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(locationSettingsIntent);
                }
                // dismiss the request notification
                // if we were able to start the
                // configuration activity
                mNotificationManager.cancel(129564);
            } else if(TextUtils.equals(action, LocationManager.PROVIDERS_CHANGED_ACTION)) {
                // Location coming back restarts everything through start, which checks
                // availability again and may throw, which is logged; losing it stops scanning but
                // keeps this receiver registered.
                if(BeaconAvailability.isLocationAvailable(context)) {
                    showAlertMessage(qmQuickEvent.getLocaler().getString(L.ALERT_LOCATION_ENABLED));
                    try {
                        start(mContext);
                    } catch (BeaconManagerException e) {
                        QL.tag(qmQuickEvent.getQMContext(), qmBeaconsComponent.getName()).e(e.getMessage(), e);
                    }
                } else {
                    showAlertMessage(qmQuickEvent.getLocaler().getString(L.ALERT_LOCATION_DISABLED));
                    stopBeacons();
                }
            } else if(TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Only ON and OFF are acted on; transitional states and a missing extra, read as
                // -1, are ignored.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)){
                    case BluetoothAdapter.STATE_ON:
                        showAlertMessage(qmQuickEvent.getLocaler().getString(L.ALERT_BEACON_ENABLED));
                        try {
                            start(mContext);
                        }catch(BeaconManagerException ex){
                            QL.tag(qmQuickEvent.getQMContext(), qmBeaconsComponent.getName()).e(ex.getMessage(), ex);
                        }
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        showAlertMessage(qmQuickEvent.getLocaler().getString(L.ALERT_BEACON_DISABLED));
                        stopBeacons();
                        break;
                }
            } else {
                // Notification actions identify the event by beacon address and link id. When the
                // cache no longer holds it, for example after clearCache, the broadcast is
                // dropped.
                String bluetoothAddress = intent.getStringExtra(EXTRA_BEACON_ADDRESS);
                String entityId = intent.getStringExtra(EXTRA_BEACON_ENTITY_ID);
                String beaconId = intent.getStringExtra(EXTRA_BEACON_ID);

                BeaconEvent beaconEvent = getCachedBeaconNotification(bluetoothAddress, entityId);
                if(beaconEvent != null) {
                    if(beaconEvent.getNotificationId() > 0) {
                        mNotificationManager.cancel( beaconEvent.getNotificationId());
                    }
                    // The posted notification is cancelled and its id cleared before the action
                    // runs, and the event is marked temporarily ignored.
                    beaconEvent.clearNotificationId();
                    beaconEvent.setIgnoreTemporarily();

                    // The beacon row is loaded only to report which beacon the action came from,
                    // and is released after the action.
                    QMBeacon qmBeacon = qmBeaconsComponent.getBeaconDAO().getBeaconFromId(beaconId);

                    // Don't-show-again is reported, stored permanently, and confirmed with the
                    // event's follow-up message.
                    if(TextUtils.equals(action, ACTION_BEACON_IGNORE)) {

                        qmBeaconsComponent.reportNotification(
                                context,
                                beaconEvent.getTargetObjectId(),
                                qmBeacon,
                                QMBeaconNetworkHelper.BeaconAction.DontShowAgainButton);

                        // mark the beacon as ignored to prevent the message from displaying
                        permanentlyIgnoreBeaconEvent(beaconEvent);

                        ActivityUtility.showSmartToastMessage(
                        mContext,
                        beaconEvent.getFollowUpMessage());
                    } else if(TextUtils.equals(action, ACTION_BEACON_YES)) {
                        Intent beaconIntent = intent.getParcelableExtra(EXTRA_BEACON_INTENT);
                        // Yes carrying the nested check-in intent submits the PIN from the outer
                        // intent with a forced check-in, and only when session check-in is
                        // configured; any other nested intent is started as an activity.
                        if(TextUtils.equals(beaconIntent.getAction(), ACTION_BEACON_CHECKIN)) {
                            qmBeaconsComponent.reportNotification(
                                    context,
                                    beaconEvent.getTargetObjectId(),
                                    qmBeacon,
                                    QMBeaconNetworkHelper.BeaconAction.CheckInButton);
                            if(qmSessionCheckInComponent.isConfigured()) {
                                String pin = intent.getStringExtra(EXTRA_BEACON_CHECKIN_CODE);
                                qmSessionCheckInComponent.submitPinRemotely(
                                        mContext,
                                        new QMSessionCheckInComponent.Arguments(pin, beaconIntent).forceCheckIn(true));
                            }
                        } else {
                            qmBeaconsComponent.reportNotification(
                                    context,
                                    beaconEvent.getTargetObjectId(),
                                    qmBeacon,
                                    QMBeaconNetworkHelper.BeaconAction.YesButton);
                            mContext.startActivity(beaconIntent);
                        }
                    } else if(TextUtils.equals(action, ACTION_BEACON_NO)){
                        // Session check-in events report no as a cancel, other events as a plain
                        // no; both show the follow-up message.
                        if(beaconEvent instanceof SessionCheckInEvent) {

                            qmBeaconsComponent.reportNotification(
                                    context,
                                    beaconEvent.getTargetObjectId(),
                                    qmBeacon,
                                    QMBeaconNetworkHelper.BeaconAction.CancelButton);

                            ActivityUtility.showSmartToastMessage(
                                    mContext,
                                    beaconEvent.getFollowUpMessage());
                        } else {
                            qmBeaconsComponent.reportNotification(
                                    context,
                                    beaconEvent.getTargetObjectId(),
                                    qmBeacon,
                                    QMBeaconNetworkHelper.BeaconAction.NoButton);

                            ActivityUtility.showSmartToastMessage(
                                    mContext,
                                    beaconEvent.getFollowUpMessage());
                        }
                    }

                    qmBeacon.invalidate();
                }
            }
        }
    }

}
