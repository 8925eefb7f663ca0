package com.dralatix.conference.start.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step for choosing the container's language. A container without locales to choose
 * from goes on to the disclaimer update.
 */
public class ContainerLanguageSelectionStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 106;

    public ContainerLanguageSelectionStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        mRunner.call(AppStartupEvents.ContainerDisclaimerUpdate);
    }
}
