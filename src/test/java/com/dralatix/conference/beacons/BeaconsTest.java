/*
 * Robolectric tests of beacon handling, in which a beacon simulator feeds the AltBeacon library
 * and scan replays the library's scheduled scan job by hand. Tests then read the posted
 * notifications, apply their remote views and tap their buttons, checking what reaches the event
 * server. setUp turns on Bluetooth LE and network location, clears the library's singletons and
 * LocalBroadcastManager, marks a copied ApplicationInfo debuggable and installs the simulator.
 * Logging in with the location granted or denied comes from LogonTestSupport.
 */
package com.dralatix.conference.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.snap.SingleEventFragmentActivity;

import beaconsimulator.VenueBeaconSimulator;
import eventserver.EventServer;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.service.MonitoringStatus;
import org.altbeacon.beacon.service.ScanJob;
import org.altbeacon.beacon.service.ScanJobScheduler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeaconsTest {

    /**
     * The test application, whose system services are Robolectric shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance per test, so each test gets a fresh simulator.
     */
    private final VenueBeaconSimulator simulator = new VenueBeaconSimulator();

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
        // Beacon scanning needs a device that reports Bluetooth LE.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A fresh process: the beacon library's singletons are not made yet.
        for (Class<?> type : new Class<?>[] {BeaconManager.class, ScanJobScheduler.class, MonitoringStatus.class}) {
            // Singletons left from an earlier test would still hold the old application and its
            // scan state.
            ReflectionHelpers.setStaticField(type, "sInstance", null);
        }
        // LocalBroadcastManager keeps its instance in a field named differently from the
        // library's, and it would otherwise hold the old application's receivers.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // A debug build (the library takes simulated beacons in no other), whose process holds its own
        // copy of the app's ApplicationInfo as on a device: here it is the package manager's record,
        // and the library's scan cycle tests the flag with "flags &= FLAG_DEBUGGABLE", which would
        // clear FLAG_INSTALLED there.
        ApplicationInfo info = new ApplicationInfo(app.getApplicationInfo());
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The copy replaces the ApplicationInfo in the context's package record, so the app reads
        // the debuggable flag from it.
        ReflectionHelpers.setField(ReflectionHelpers.getField(app.getBaseContext(), "mPackageInfo"), "mApplicationInfo", info);
        // The simulator must be set before any scan, because the library takes its beacons from
        // it.
        BeaconManager.setBeaconSimulator(simulator);
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * Android's job scheduler at work: the library's scan job runs for the job it scheduled, two
     * scan cycles, and again while the library schedules it anew (as when ranging starts in a
     * region entered).
     */
    private void scan() {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ScanJob scanJob = Robolectric.buildService(ScanJob.class).create().get();
        JobInfo job;
        // The loop makes at most four runs, and each looks up the pending immediate scan job; it
        // ends early once none is scheduled.
        for (int run = 0; run < 4 && (job = scheduler.getPendingJob(ScanJob.IMMMEDIATE_SCAN_JOB_ID)) != null; run++) {
            // Cancelling first means only a job the library schedules again shows up as pending on
            // the next run.
            scheduler.cancel(job.getId());
            // Only the job id and extras carry real values; the other parameters are null, 0 or
            // false.
            scanJob.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
            // 4.4 seconds of main-looper time lets the job's scan cycles finish before the next
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        }
    }

    private List<String> notificationTexts() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            FrameLayout parent = new FrameLayout(app);
            // Custom notifications are inflated and their texts read, while plain ones give their
            // content text.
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
        // A beacon belonging to no event, so the count below shows it raises no notification.
        simulator.put("stranger", "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", "9", "9", 1.0);
        scan();
        // Two notifications, one for each of the event's beacons.
        assertEquals(notificationTexts().toString(), 2, notificationTexts().size());
        assertTrue(notificationTexts().toString(), notificationTexts().contains("[Nearby][Acme Tools shows its debugger at booth B12.]"));
        assertTrue(notificationTexts().toString(), notificationTexts().contains("[Session Check-In][Opening Keynote]"));
    }

    private static String submitted(EventServer server) {
        try {
            // Failures are wrapped as AssertionError so the call can sit inside idleUntil's
            // lambda, which cannot throw checked exceptions.
            return server.getData().submittedEvents("devsummit").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in with Bluetooth on and the location granted, the event's beacon in range and scanned; returns the first notification. */
    private Notification inRange(String beaconId) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LogonTestSupport.logInFromTheStart(true);
        simulator.enter("devsummit", beaconId, 1.0);
        scan();
        // The beacon's notification is taken as the first one posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    /** Logs in with the beacon of a session (bcn-1) in range; returns the check-in offer's view with its buttons. */
    private View checkInOffer() throws Exception {
        // bigContentView is the expanded layout holding the offer's buttons, and applying it
        // inflates views the test can click.
        return inRange("bcn-1").bigContentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void aCheckInFromTheAlertReachesTheServer() throws Exception {
        View buttons = checkInOffer();
        assertEquals("[Session Check-In][Opening Keynote][Check in][Cancel][Don't show again]", LogonTestSupport.textsOf(buttons));
        buttons.findViewById(R.id.notification_positive).performClick();
        EventServer server = EventServer.running();
        // The check-in record and the submitted event naming the button arrive separately, so the
        // test waits for both.
        LogonTestSupport.idleUntil(() -> !server.getPeople().checkIns().isEmpty() && submitted(server).contains("CheckInButton"));
        assertEquals("ses-1", server.getPeople().checkIns().get(0).getString("eventId"));
        // The submitted event carries the beacon's identifiers joined by colons and ending in its
        // id.
        assertTrue(submitted(server).contains("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6:1:1:bcn-1"));
    }

    @Test
    public void cancelOnACheckInOfferShowsItsFollowUpMessage() throws Exception {
        checkInOffer().findViewById(R.id.notification_negative).performClick();
        // The message shows in a window of its own, as the app has no screen to hand.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Every window held by Robolectric's window manager is searched, because the message is
        // not inside an activity.
        LogonTestSupport.idleUntil(() -> windows.getViews().stream().anyMatch(w -> LogonTestSupport.textsOf(w)
                .contains("[You can check in to Opening Keynote later.]")));
        // The cancel tap is also submitted to the server.
        assertTrue(submitted(EventServer.running()).contains("CancelButton"));
    }

    @Test
    public void tappingANearbyMessageOpensTheMainScreen() throws Exception {
        // Sending the content intent acts as a tap on the notification.
        inRange("bcn-2").contentIntent.send();
        LogonTestSupport.idle();
        // The app's start that the tap made.
        LogonTestSupport.launch(LogonTestSupport.flow, shadowOf(LogonTestSupport.flow).getNextStartedActivityForResult().intent);
        LogonTestSupport.open(LogonTestSupport.flow, SingleEventFragmentActivity.class);
        // Beacon monitoring keeps its regions registered once the main screen has opened.
        assertFalse(BeaconManager.getInstanceForApplication(app).getMonitoredRegions().isEmpty());
    }

    @Test
    public void aBeaconLeavingEndsTheRangingOfItsRegions() throws Exception {
        inRange("bcn-1");
        BeaconManager library = BeaconManager.getInstanceForApplication(app);
        assertFalse(library.getRangedRegions().isEmpty());
        simulator.leave("bcn-1");
        // unseen for longer than the library's region exit period (10 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // No ranged region remains after the beacon has been gone past the exit period.
        assertEquals("[]", library.getRangedRegions().toString());
    }

    @Test
    public void withTheLocationDeniedTheStartGoesOnWithoutBeacons() throws Exception {
        // Log-in still returns the main screen without the location permission, and no
        // notification is posted.
        assertTrue(LogonTestSupport.logInFromTheStart(false) != null);
        assertEquals("[]", notificationTexts().toString());
    }

    @Test
    public void withBluetoothOffTheUserIsAskedToTurnItOn() throws Exception {
        // Bluetooth is left off here, so the only notification is the request to turn it on.
        LogonTestSupport.logInFromTheStart(true);
        assertEquals("[Turn on Bluetooth to get messages near sessions and booths.]", notificationTexts().toString());
    }
}
