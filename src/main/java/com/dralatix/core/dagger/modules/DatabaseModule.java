package com.dralatix.core.dagger.modules;

import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMDatabaseManagerImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DatabaseModule {

    @Provides
    @Singleton
    QMDatabaseManager provideDatabaseManager() {
        return new QMDatabaseManagerImpl();
    }
}
