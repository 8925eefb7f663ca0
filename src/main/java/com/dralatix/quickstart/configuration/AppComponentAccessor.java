/*
 * Keeps only the context it was given and looks up the application component again on every call.
 * The multi-event manager and the app upgrade both come from that component.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.application.QMApplication;
import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.core.upgrade.AppUpgradeImpl;

/**
 * Reaches the application graph from any context.
 */
public class AppComponentAccessor {

    private final Context mContext;

    public AppComponentAccessor(Context context) {
        mContext = context;
    }

    public QMApplicationComponent getAppComponent() {
        // The cast needs the application object to be a QMApplication; any other application class
        // throws ClassCastException.
        return ((QMApplication) mContext.getApplicationContext()).getAppComponent();
    }

    public QMMultiEventManager getMultiEventManager() {
        return getAppComponent().getMultiEventManager();
    }

    public AppUpgradeImpl getAppUpgrade() {
        return getAppComponent().getAppUpgrade();
    }
}
