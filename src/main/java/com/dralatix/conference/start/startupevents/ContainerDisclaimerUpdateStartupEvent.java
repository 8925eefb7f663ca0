package com.dralatix.conference.start.startupevents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.disclaimer.QMDisclaimerComponent;
import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.conference.start.ContainerStartupDisclaimerUpdateActivity;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that refreshes the container's disclaimer (ContainerStartupDisclaimerUpdateActivity)
 * when the container's data holds one newer than the one accepted, then goes on to the container
 * disclaimer whatever the refresh gave. Otherwise it goes on at once.
 */
public class ContainerDisclaimerUpdateStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 107;

    public ContainerDisclaimerUpdateStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        // Uses the disclaimer step's key, so both steps see the same component.
        QMDisclaimerComponent disclaimer = (QMDisclaimerComponent) getContainerQuickEvent().getQMComponentsByKey()
                .get(ContainerDisclaimerStartupEvent.DISCLAIMER_COMPONENT_KEY);
        // No disclaimer, or no newer one, skips the refresh screen.
        if (disclaimer == null || !disclaimer.isUpdateAvailable()) {
            mRunner.call(AppStartupEvents.ContainerDisclaimer);
            return;
        }
        // Passes the container's app id under the same extra name the other steps use.
        startActivityForResult(new Intent(mActivity, ContainerStartupDisclaimerUpdateActivity.class)
                .putExtra("snapEventAppId", mMultiEventManager.getContainerAppId()));
    }

    @Override
    protected void onResult(boolean success, Bundle extras) {
        // Whatever the result, the flow goes on to the disclaimer step, which checks acceptance
        // again.
        mRunner.call(AppStartupEvents.ContainerDisclaimer);
    }
}
