/*
 * On process start, runs the QL constructor with this application, then builds the Dagger
 * application component from an AndroidModule wrapping this application. It then registers a
 * single ActivityLifecycleReporter both for activity lifecycle callbacks and on the event bus, so
 * lifecycle calls and bus events reach the same object.
 */
package com.dralatix.application;

import android.app.Application;

import com.dralatix.conference.logoutmanagement.ActivityLifecycleReporter;
import com.dralatix.core.dagger.components.DaggerQMApplicationComponent;
import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.core.dagger.modules.AndroidModule;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;

/**
 * Builds the application graph once per process, and reports the activities' resumes and pauses.
 */
public class QMApplication extends Application {

    private QMApplicationComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        new QL(this);
        appComponent = DaggerQMApplicationComponent.builder()
                .androidModule(new AndroidModule(this))
                .build();
        ActivityLifecycleReporter lifecycleReporter = new ActivityLifecycleReporter();
        registerActivityLifecycleCallbacks(lifecycleReporter);
        QMEventBus.getInstance().register(lifecycleReporter);
    }

    /**
     * Null until onCreate has run, so callers must not read it earlier.
     */
    public QMApplicationComponent getAppComponent() {
        return appComponent;
    }
}
