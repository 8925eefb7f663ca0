package com.dralatix.application;

import android.app.Application;

import com.dralatix.core.dagger.components.DaggerQMApplicationComponent;
import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.core.dagger.modules.AndroidModule;
import com.dralatix.core.tools.log.QL;

/**
 * Builds the application graph once per process.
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
    }

    public QMApplicationComponent getAppComponent() {
        return appComponent;
    }
}
