/*
 * Adapts DataUpdateModule.provideDataUpdateManager to a Factory: get() takes a
 * QMDataUpdateManagerImpl from its provider, passes it through the module and returns it as a
 * QMDataUpdateManager.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.conference.update.QMDataUpdateManager;
import com.dralatix.core.conference.update.QMDataUpdateManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideDataUpdateManager.
 */
public final class DataUpdateModule_ProvideDataUpdateManagerFactory implements Factory<QMDataUpdateManager> {
  private final DataUpdateModule module;
  /**
   * Whether get() returns the same implementation each time depends on this provider alone,
   * because the module returns its argument as it is.
   */
  private final Provider<QMDataUpdateManagerImpl> dataUpdateManagerProvider;

  public DataUpdateModule_ProvideDataUpdateManagerFactory(DataUpdateModule module, Provider<QMDataUpdateManagerImpl> dataUpdateManagerProvider) {
    this.module = module;
    this.dataUpdateManagerProvider = dataUpdateManagerProvider;
  }

  @Override public QMDataUpdateManager get() {
    // A null from the provider passes through the module and ends here in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDataUpdateManager(dataUpdateManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMDataUpdateManager> create(DataUpdateModule module, Provider<QMDataUpdateManagerImpl> dataUpdateManagerProvider) {
    return new DataUpdateModule_ProvideDataUpdateManagerFactory(module, dataUpdateManagerProvider);
  }
}
