package com.dralatix.conference.start.startupevents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Startup step that shows the current event's log-on screen until a user is logged in; leaving
 * that screen goes back to the container. An event without a log-on screen, or whose users log in
 * at the container, goes on to the database set-up.
 */
public class QuickEventLoginStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 101;

    public QuickEventLoginStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        QMQuickEvent quickEvent = mMultiEventManager.getCurrentQuickEvent();
        QMUserManager userManager = quickEvent.getQMUserManager();
        Intent logOnView = userManager.getLogOnView();
        // Any one of these skips the screen: the user logs in at the container, the event has no
        // log-on screen, or a user is already logged in.
        if (quickEvent.isContainerLogin() || logOnView == null || userManager.getUserLoggedIn()) {
            mRunner.call(AppStartupEvents.QuickEventSetupDatabasesEvent);
        } else {
            startActivityForResult(logOnView);
        }
    }

    @Override
    protected void onResult(boolean success, Bundle extras) {
        if (success) {
            mRunner.call(AppStartupEvents.QuickEventSetupDatabasesEvent);
        } else {
            // Leaving the log-on screen without RESULT_OK clears the current event and returns to
            // the container.
            returnToContainer();
        }
    }
}
