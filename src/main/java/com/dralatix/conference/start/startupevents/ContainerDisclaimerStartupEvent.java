package com.dralatix.conference.start.startupevents;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.disclaimer.QMDisclaimerComponent;
import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that shows the container's disclaimer; accepting it goes on to the container login,
 * declining it leaves the app, the flow staying for the next start (its steps are built once per
 * process around it). A container without a disclaimer, or whose disclaimer the user
 * has accepted, goes on at once.
 */
public class ContainerDisclaimerStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 108;
    static final String DISCLAIMER_COMPONENT_KEY = "disclaimer";

    public ContainerDisclaimerStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        // A component under this key must be a QMDisclaimerComponent, or the cast throws.
        QMComponent disclaimer = getContainerQuickEvent().getQMComponentsByKey().get(DISCLAIMER_COMPONENT_KEY);
        if (disclaimer == null || ((QMDisclaimerComponent) disclaimer).isAccepted()) {
            mRunner.call(AppStartupEvents.ContainerLoginStartup);
        } else {
            // The disclaimer screen reports acceptance back through onResult.
            startActivityForResult(disclaimer.getMainViewIntent(mActivity));
        }
    }

    @Override
    protected void onResult(boolean success, Bundle extras) {
        if (success) {
            mRunner.call(AppStartupEvents.ContainerLoginStartup);
        } else {
            // Declining moves the task to the background without finishing the activity. No next
            // step runs until the flow is started again.
            mActivity.moveTaskToBack(true);
        }
    }
}
