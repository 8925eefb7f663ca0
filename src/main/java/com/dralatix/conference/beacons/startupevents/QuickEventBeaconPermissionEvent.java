package com.dralatix.conference.beacons.startupevents;

import android.Manifest;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.beacons.QMBeaconsComponent;
import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.conference.start.startupevents.QMStartupEvent;
import com.dralatix.conference.start.startupevents.StartupRunner;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.RuntimePermissionUtility;

/**
 * Startup step for the permission that beacon scanning needs (location): an event with beacons
 * asks for it and, when the user grants it, goes on to the beacon start; an event without beacons,
 * or a user who denies it, goes straight to the welcome video.
 */
public class QuickEventBeaconPermissionEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    /**
     * Each startup step has its own request code; the beacon start step uses 112.
     */
    static final int REQUEST_CODE = 111;

    public QuickEventBeaconPermissionEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        QMQuickEvent quickEvent = mMultiEventManager.getCurrentQuickEvent();
        // No beacons component means nothing to scan for, so the permission isn't asked.
        if (quickEvent.getQMComponentsByKey().get(QMBeaconsComponent.getComponentKey()) == null) {
            mRunner.call(AppStartupEvents.QuickEventWelcomeVideo);
            return;
        }
        RuntimePermissionUtility.requestIfNeeded(mActivity, quickEvent.getLocaler(),
                Manifest.permission.ACCESS_COARSE_LOCATION, new QMCallback<Boolean>() {
                    @Override
                    public void done(Boolean granted, Exception e) {
                        // Either answer moves the flow on; only a grant leads to the beacon start.
                        mRunner.call(granted ? AppStartupEvents.QuickEventBeaconStart : AppStartupEvents.QuickEventWelcomeVideo);
                    }
                });
    }
}
