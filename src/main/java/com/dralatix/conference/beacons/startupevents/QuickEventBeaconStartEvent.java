package com.dralatix.conference.beacons.startupevents;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.beacons.QMBeaconsComponent;
import com.dralatix.conference.beacons.service.BeaconAvailabilityException;
import com.dralatix.conference.beacons.service.BeaconManagerException;
import com.dralatix.conference.beacons.service.QMBeaconManager;
import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.conference.start.startupevents.QMStartupEvent;
import com.dralatix.conference.start.startupevents.StartupRunner;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that starts the event's beacon manager, then goes on to the welcome video. When
 * Bluetooth or location is off, the user is asked in a notification to turn it on; the manager
 * starts once it is. A later start of the flow leaves the manager as it is.
 */
public class QuickEventBeaconStartEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 112;

    public QuickEventBeaconStartEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        Context context = mActivity.getApplicationContext();
        // The permission step comes here only for an event that has the beacons component.
        QMBeaconsComponent beacons = (QMBeaconsComponent) mMultiEventManager.getCurrentQuickEvent()
                .getQMComponentsByKey().get(QMBeaconsComponent.getComponentKey());
        QMBeaconManager manager = null;
        try {
            manager = beacons.getBeaconManager(context);
            // Once a process (a second start registers the manager on the bus again); its own
            // receiver starts it again when Bluetooth or location comes on.
            if (manager.getApplicationContext() == null) {
                manager.start(context);
            }
        } catch (BeaconAvailabilityException e) {
            log().w(e.getMessage());
            // Asks the user to turn on what is off; the text depends on which.
            beacons.showAvailabilityRequest(context, manager, e.getAvailability());
        } catch (BeaconManagerException e) {
            // Any other failure is only logged.
            log().e(e.getMessage(), e);
        }
        // The flow goes on to the welcome video whether the manager started or not.
        mRunner.call(AppStartupEvents.QuickEventWelcomeVideo);
    }
}
