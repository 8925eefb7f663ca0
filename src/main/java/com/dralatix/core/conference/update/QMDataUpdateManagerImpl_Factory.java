/*
 * Builds QMDataUpdateManagerImpl instances from eight providers. The constructor and the static
 * create only store the providers. Each get() asks every provider once, in constructor-argument
 * order, and passes the results to a new manager. Nothing is cached here, so two get() calls give
 * two managers, each holding whatever its providers returned at that moment.
 */
package com.dralatix.core.conference.update;

import android.content.Context;
import com.dralatix.core.conference.update.service.DatabaseEncryptionNetworkHelper;
import com.dralatix.core.database.QMDatabaseEncryptionHelper;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMSwapDatabaseIndicator;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for QMDataUpdateManagerImpl's @Inject constructor.
 */
public final class QMDataUpdateManagerImpl_Factory implements Factory<QMDataUpdateManagerImpl> {
  /**
   * There is one provider per constructor parameter of QMDataUpdateManagerImpl, and these fields
   * are listed in the same order as get() passes their values.
   */
  private final Provider<Context> contextProvider;
  private final Provider<QMSwapDatabaseIndicator> swapDatabaseIndicatorProvider;
  private final Provider<QMDatabaseEncryptionHelper> encryptionHelperProvider;
  private final Provider<QMDatabaseManager> dbManagerProvider;
  private final Provider<QMFileManager> fileManagerProvider;
  private final Provider<QMQuickEvent> quickEventProvider;
  private final Provider<DataUpdateStatusReporter> reporterProvider;
  private final Provider<DatabaseEncryptionNetworkHelper> encryptionNetworkHelperProvider;

  /**
   * Only stores the providers, so no dependency is created until get() runs. A null provider is
   * not rejected here; it would throw a NullPointerException only when get() calls it.
   */
  public QMDataUpdateManagerImpl_Factory(Provider<Context> contextProvider, Provider<QMSwapDatabaseIndicator> swapDatabaseIndicatorProvider, Provider<QMDatabaseEncryptionHelper> encryptionHelperProvider, Provider<QMDatabaseManager> dbManagerProvider, Provider<QMFileManager> fileManagerProvider, Provider<QMQuickEvent> quickEventProvider, Provider<DataUpdateStatusReporter> reporterProvider, Provider<DatabaseEncryptionNetworkHelper> encryptionNetworkHelperProvider) {
    this.contextProvider = contextProvider;
    this.swapDatabaseIndicatorProvider = swapDatabaseIndicatorProvider;
    this.encryptionHelperProvider = encryptionHelperProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.quickEventProvider = quickEventProvider;
    this.reporterProvider = reporterProvider;
    this.encryptionNetworkHelperProvider = encryptionNetworkHelperProvider;
  }

  /**
   * The arguments must match the parameter order of QMDataUpdateManagerImpl's constructor. Adding
   * or reordering a parameter there means changing the fields, this factory's constructor, create
   * and this call together.
   */
  @Override public QMDataUpdateManagerImpl get() {
    return new QMDataUpdateManagerImpl(contextProvider.get(), swapDatabaseIndicatorProvider.get(), encryptionHelperProvider.get(), dbManagerProvider.get(), fileManagerProvider.get(), quickEventProvider.get(), reporterProvider.get(), encryptionNetworkHelperProvider.get());
  }

  /**
   * Returns the same factory the constructor would build, typed as the Factory interface.
   */
  public static Factory<QMDataUpdateManagerImpl> create(Provider<Context> contextProvider, Provider<QMSwapDatabaseIndicator> swapDatabaseIndicatorProvider, Provider<QMDatabaseEncryptionHelper> encryptionHelperProvider, Provider<QMDatabaseManager> dbManagerProvider, Provider<QMFileManager> fileManagerProvider, Provider<QMQuickEvent> quickEventProvider, Provider<DataUpdateStatusReporter> reporterProvider, Provider<DatabaseEncryptionNetworkHelper> encryptionNetworkHelperProvider) {
    return new QMDataUpdateManagerImpl_Factory(contextProvider, swapDatabaseIndicatorProvider, encryptionHelperProvider, dbManagerProvider, fileManagerProvider, quickEventProvider, reporterProvider, encryptionNetworkHelperProvider);
  }
}
