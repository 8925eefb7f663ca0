package com.dralatix.conference.start.startupevents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.snap.ContainerMainFragmentActivity;

import java.util.List;

/**
 * Startup step that sets up the container and picks the current event: the one already chosen if
 * it still exists, else the container's only event, else the one the user chooses on the
 * container's main screen (leaving that screen closes the flow). Then it goes on to the event's
 * splash.
 */
public class AppContainerStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 100;
    static final String EXTRA_SNAP_EVENT_APP_ID = "snapEventAppId";

    public AppContainerStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        // Sets the container up.
        getContainerQuickEvent();
        // With no current event, a container holding exactly one event opens it without the
        // chooser. Zero or several events go to the chooser.
        QMQuickEvent quickEvent = mMultiEventManager.getCurrentQuickEvent();
        if (quickEvent == null) {
            List<QMQuickEvent> quickEvents = mMultiEventManager.getQuickEvents();
            if (quickEvents.size() == 1) {
                quickEvent = quickEvents.get(0);
            }
        }
        if (quickEvent != null) {
            openQuickEvent(quickEvent.getAppId());
        } else {
            // The chooser reports its pick back through onResult.
            startActivityForResult(new Intent(mActivity, ContainerMainFragmentActivity.class));
        }
    }

    @Override
    protected void onResult(boolean success, Bundle extras) {
        // A failed result, or an app id the manager no longer knows, closes the activity instead
        // of opening an event.
        String appId = extras == null ? null : extras.getString(EXTRA_SNAP_EVENT_APP_ID);
        if (success && mMultiEventManager.getQuickEvent(appId) != null) {
            openQuickEvent(appId);
        } else {
            mActivity.finish();
        }
    }

    private void openQuickEvent(String appId) {
        log().d("Current event " + appId);
        // Stored before the splash step is called, so the event is already current when that step
        // runs.
        mMultiEventManager.setCurrentQuickEventId(appId);
        mRunner.call(AppStartupEvents.QuickEventSplash);
    }
}
