package com.dralatix.conference.start.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that refreshes the container's disclaimer before it is shown, then goes on to the
 * container disclaimer whatever the refresh gave. A container without a disclaimer goes on at
 * once.
 */
public class ContainerDisclaimerUpdateStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 107;

    public ContainerDisclaimerUpdateStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        QMComponent disclaimer = getContainerQuickEvent().getQMComponentsByKey()
                .get(ContainerDisclaimerStartupEvent.DISCLAIMER_COMPONENT_KEY);
        if (disclaimer == null) {
            mRunner.call(AppStartupEvents.ContainerDisclaimer);
            return;
        }
        disclaimer.refresh(new QMCallback<Boolean>() {
            @Override
            public void done(Boolean result, Exception e) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRunner.call(AppStartupEvents.ContainerDisclaimer);
                    }
                });
            }
        });
    }
}
