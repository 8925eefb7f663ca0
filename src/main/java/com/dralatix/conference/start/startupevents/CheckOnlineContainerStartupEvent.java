package com.dralatix.conference.start.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step for the container's online work before its screens: when the device is online it
 * updates the container's data, then (or at once when offline) it goes on to the container
 * language selection.
 */
public class CheckOnlineContainerStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 105;

    public CheckOnlineContainerStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        // The next step runs from the update's callback, so language selection waits until the
        // update is done.
        new StartupDataUpdate(mActivity, getContainerQuickEvent(), new Runnable() {
            @Override
            public void run() {
                mRunner.call(AppStartupEvents.ContainerLanguageSelection);
            }
        }).start();
    }
}
