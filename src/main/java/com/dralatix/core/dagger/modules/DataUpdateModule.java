/*
 * Supplies the data update types for a graph that already holds a QMQuickEvent and a
 * NetworkManagerInterface. The status reporter and the encryption network helper are built fresh
 * from those on each request, because none of the methods is scoped. The update manager interface
 * is bound to whatever QMDataUpdateManagerImpl the graph supplies.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.conference.update.DataUpdateStatusReporter;
import com.dralatix.core.conference.update.DataUpdateStatusReporterImpl;
import com.dralatix.core.conference.update.QMDataUpdateManager;
import com.dralatix.core.conference.update.QMDataUpdateManagerImpl;
import com.dralatix.core.conference.update.service.DatabaseEncryptionNetworkHelper;
import com.dralatix.core.conference.update.service.DatabaseEncryptionNetworkHelperImpl;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.Provides;

/**
 * Data update bindings of an event's graph: its update manager and what the manager is built
 * with.
 */
@dagger.Module
public class DataUpdateModule {

    @Provides
    DataUpdateStatusReporter provideDataUpdateStatusReporter(QMQuickEvent quickEvent) {
        return new DataUpdateStatusReporterImpl(quickEvent);
    }

    @Provides
    DatabaseEncryptionNetworkHelper provideDatabaseEncryptionNetworkHelper(QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
        return new DatabaseEncryptionNetworkHelperImpl(quickEvent, networkManager);
    }

    /**
     * Returns its argument unchanged; its only job is to expose the implementation under the
     * interface type.
     */
    @Provides
    QMDataUpdateManager provideDataUpdateManager(QMDataUpdateManagerImpl dataUpdateManager) {
        return dataUpdateManager;
    }
}
