/*
 * Injects its QMMultiEventManager from the application component and asks it for the container
 * event. It then starts AppStartupFlowActivity and finishes, so going back does not return to this
 * screen.
 */
package com.dralatix.conference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import javax.inject.Inject;

/**
 * Loads the event configuration, then hands over to the start-up flow.
 */
public class ApplicationInitialLoadActivity extends Activity {

    @Inject
    QMMultiEventManager mMultiEventManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next line, because mMultiEventManager stays null until injection
        // fills it.
        new AppComponentAccessor(this).getAppComponent().injectAppInit(this);
        mMultiEventManager.getContainerQuickEvent();
        startActivity(new Intent(this, AppStartupFlowActivity.class));
        finish();
    }
}
