package com.dralatix.conference.beacons.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.conference.start.startupevents.QMStartupEvent;
import com.dralatix.conference.start.startupevents.StartupRunner;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step for the permission that beacon monitoring needs: an event with beacons goes on to
 * the beacon start, one without them straight to the welcome video.
 */
public class QuickEventBeaconPermissionEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 111;
    static final String BEACONS_COMPONENT_KEY = "beacons";

    public QuickEventBeaconPermissionEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        if (mMultiEventManager.getCurrentQuickEvent().getQMComponentsByKey().get(BEACONS_COMPONENT_KEY) == null) {
            mRunner.call(AppStartupEvents.QuickEventWelcomeVideo);
        } else {
            mRunner.call(AppStartupEvents.QuickEventBeaconStart);
        }
    }
}
