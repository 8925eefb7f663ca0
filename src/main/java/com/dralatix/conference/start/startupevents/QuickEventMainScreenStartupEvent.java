package com.dralatix.conference.start.startupevents;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Last startup step: opens the current event's main screen over the flow, which stays: its steps
 * are built once per process around it, and a later start (after log out) reaches it again.
 */
public class QuickEventMainScreenStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 114;

    public QuickEventMainScreenStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        Intent mainView = mMultiEventManager.getCurrentQuickEvent().getQMStartComponent().getMainViewIntent(mActivity);
        log().d("Starting " + mainView.getComponent());
        // Started without a request code, so no result comes back and onResult is not called for
        // this step; the flow activity stays underneath.
        mActivity.startActivity(mainView);
    }
}
