/*
 * Runs the current event's setup with the application context, not the activity, and only then
 * calls the runner with the disclaimer event, so the event is set up before the next step begins
 * and the activity context is not held by it.
 */
package com.dralatix.conference.start.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that sets up the current event, then goes on to its disclaimer.
 */
public class QuickEventSplashStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 109;

    public QuickEventSplashStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        mMultiEventManager.getCurrentQuickEvent().setup(mActivity.getApplicationContext());
        mRunner.call(AppStartupEvents.QuickEventDisclaimer);
    }
}
