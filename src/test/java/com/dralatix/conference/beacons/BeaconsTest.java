package com.dralatix.conference.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;

import com.dralatix.conference.beacons.service.QMBeaconManager;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;

import beaconsimulator.VenueBeaconSimulator;
import eventserver.EventServer;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeaconsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final VenueBeaconSimulator simulator = new VenueBeaconSimulator();

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        BeaconManager.setBeaconSimulator(simulator);
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    private QMBeaconManager manager() throws Exception {
        return ((QMBeaconsComponent) LogonTestSupport.devsummit().getQMComponentsByKey().get("beacons")).getBeaconManager(app);
    }

    /**
     * A scan: the simulator's beacons in range, handed to this run's ranging notifier among the
     * library's (the library keeps those of earlier tests).
     */
    private void scan() throws Exception {
        BeaconManager library = BeaconManager.getInstanceForApplication(app);
        assertTrue(library.getRangingNotifiers().contains(manager()));
        manager().didRangeBeaconsInRegion(simulator.getBeacons(), library.getMonitoredRegions().iterator().next());
        LogonTestSupport.idle();
    }

    private List<String> notificationTexts() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            FrameLayout parent = new FrameLayout(app);
            texts.add(notification.contentView == null ? shadowOf(notification).getContentText().toString()
                    : LogonTestSupport.textsOf(notification.contentView.apply(app, parent)));
        }
        return texts;
    }

    @Test
    public void aBeaconOfTheEventBringsItsMessageAndASessionsBeaconItsCheckIn() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LogonTestSupport.logInFromTheStart(true);

        simulator.enter("devsummit", "bcn-2", 1.0);
        simulator.enter("devsummit", "bcn-1", 1.0);
        simulator.put("stranger", "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", "9", "9", 1.0);
        scan();
        assertEquals(notificationTexts().toString(), 2, notificationTexts().size());
        assertTrue(notificationTexts().toString(), notificationTexts().contains("[Nearby][Acme Tools shows its debugger at booth B12.]"));
        assertTrue(notificationTexts().toString(), notificationTexts().contains("[Session Check-In][Opening Keynote]"));
    }

    private static String submitted(EventServer server) {
        try {
            return server.getData().submittedEvents("devsummit").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCheckInFromTheAlertReachesTheServer() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LogonTestSupport.logInFromTheStart(true);
        simulator.enter("devsummit", "bcn-1", 1.0);
        scan();
        Notification alert = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        View buttons = alert.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("[Session Check-In][Opening Keynote][Check in][Cancel][Don't show again]", LogonTestSupport.textsOf(buttons));
        buttons.findViewById(R.id.notification_positive).performClick();
        EventServer server = EventServer.running();
        LogonTestSupport.idleUntil(() -> !server.getPeople().checkIns().isEmpty() && submitted(server).contains("CheckInButton"));
        assertEquals("ses-1", server.getPeople().checkIns().get(0).getString("eventId"));
        assertTrue(submitted(server).contains("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6:1:1:bcn-1"));
    }

    @Test
    public void leavingARegionStopsItsRanging() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LogonTestSupport.logInFromTheStart(true);
        BeaconManager library = BeaconManager.getInstanceForApplication(app);
        Region region = library.getMonitoredRegions().iterator().next();
        manager().didEnterRegion(region);
        assertTrue(library.getRangedRegions().contains(region));
        manager().didExitRegion(region);
        assertFalse(library.getRangedRegions().contains(region));
    }

    @Test
    public void withTheLocationDeniedTheStartGoesOnWithoutBeacons() throws Exception {
        assertTrue(LogonTestSupport.logInFromTheStart(false) != null);
        assertEquals("[]", notificationTexts().toString());
    }

    @Test
    public void withBluetoothOffTheUserIsAskedToTurnItOn() throws Exception {
        LogonTestSupport.logInFromTheStart(true);
        assertEquals("[Turn on Bluetooth to get messages near sessions and booths.]", notificationTexts().toString());
    }
}
