package com.dralatix.conference.beacons.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.conference.start.startupevents.QMStartupEvent;
import com.dralatix.conference.start.startupevents.StartupRunner;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that starts beacon monitoring for an event with beacons, then goes on to the
 * welcome video.
 */
public class QuickEventBeaconStartEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 112;

    public QuickEventBeaconStartEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        mRunner.call(AppStartupEvents.QuickEventWelcomeVideo);
    }
}
