package com.dralatix.conference.start.startupevents;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that shows the current event's disclaimer; accepting it goes on to the event's
 * login, declining it goes back to the container. An event without a disclaimer goes on at once.
 */
public class QuickEventDisclaimerStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 110;

    public QuickEventDisclaimerStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        // The event's disclaimer is looked up under the container's key in the current event's
        // components.
        QMComponent disclaimer = mMultiEventManager.getCurrentQuickEvent().getQMComponentsByKey()
                .get(ContainerDisclaimerStartupEvent.DISCLAIMER_COMPONENT_KEY);
        // No screen is opened here, so onResult is not reached; the flow goes straight to login.
        if (disclaimer == null) {
            mRunner.call(AppStartupEvents.QuickEventLogin);
        } else {
            startActivityForResult(disclaimer.getMainViewIntent(mActivity));
        }
    }

    @Override
    protected void onResult(boolean success, Bundle extras) {
        // Any result other than RESULT_OK, such as leaving with back, counts as declining.
        if (success) {
            mRunner.call(AppStartupEvents.QuickEventLogin);
        } else {
            returnToContainer();
        }
    }
}
