package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.database.QMDatabaseEncryptionHelper;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMDatabaseManagerImpl;
import com.dralatix.core.database.QMSwapDatabaseIndicator;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Database bindings of the application graph: the manager of the events' databases, their keys
 * and the record of downloaded databases waiting to be swapped in.
 */
@dagger.Module
public class DatabaseModule {

    /**
     * Both dependencies are singletons, so the manager receives the same encryption helper and
     * swap indicator that any other injection site in the graph gets.
     */
    @Provides
    @Singleton
    QMDatabaseManager provideDatabaseManager(Context context, QMDatabaseEncryptionHelper encryptionHelper, QMSwapDatabaseIndicator swapDatabaseIndicator) {
        return new QMDatabaseManagerImpl(context, encryptionHelper, swapDatabaseIndicator);
    }

    /**
     * One helper per component. Every consumer, the database manager included, shares it.
     */
    @Provides
    @Singleton
    QMDatabaseEncryptionHelper provideDatabaseEncryptionHelper(Context context) {
        return new QMDatabaseEncryptionHelper(context);
    }

    @Provides
    @Singleton
    QMSwapDatabaseIndicator provideSwapDatabaseIndicator(QMSharedPreferenceManager spManager) {
        return new QMSwapDatabaseIndicator(spManager);
    }
}
