package com.dralatix.conference.start.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that readies the current event's databases; an event without data to set up goes
 * on to the beacon permission.
 */
public class QuickEventSetupDatabasesStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 115;

    public QuickEventSetupDatabasesStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        mRunner.call(AppStartupEvents.QuickEventBeaconPermission);
    }
}
