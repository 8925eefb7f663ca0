package com.dralatix.conference.start.startupevents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Startup step for a container whose users log in at the container: shows its log-on screen
 * until a user is logged in; leaving that screen closes the flow. Otherwise it goes on to the
 * container step.
 */
public class ContainerLoginStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 104;

    public ContainerLoginStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        QMQuickEvent container = getContainerQuickEvent();
        QMUserManager userManager = container.getQMUserManager();
        Intent logOnView = userManager.getLogOnView();
        // Login is skipped when the container has no container login, has no log-on screen, or
        // already has a user logged in.
        if (!container.isContainerLogin() || logOnView == null || userManager.getUserLoggedIn()) {
            mRunner.call(AppStartupEvents.QuickEventContainerStartup);
        } else {
            startActivityForResult(logOnView);
        }
    }

    @Override
    protected void onResult(boolean success, Bundle extras) {
        // Leaving the log-on screen without success finishes the activity, and startup stops
        // there.
        if (success) {
            mRunner.call(AppStartupEvents.QuickEventContainerStartup);
        } else {
            mActivity.finish();
        }
    }
}
