/*
 * Builds a DatabaseEncryptionNetworkHelper through DataUpdateModule from two providers, one for
 * the QMQuickEvent and one for the NetworkManagerInterface. Nothing is cached: each get() pulls
 * both dependencies afresh, asks the module for a new helper and null-checks it.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.conference.update.service.DatabaseEncryptionNetworkHelper;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideDatabaseEncryptionNetworkHelper.
 */
public final class DataUpdateModule_ProvideDatabaseEncryptionNetworkHelperFactory implements Factory<DatabaseEncryptionNetworkHelper> {
  private final DataUpdateModule module;
  private final Provider<QMQuickEvent> quickEventProvider;
  private final Provider<NetworkManagerInterface> networkManagerProvider;

  public DataUpdateModule_ProvideDatabaseEncryptionNetworkHelperFactory(DataUpdateModule module, Provider<QMQuickEvent> quickEventProvider, Provider<NetworkManagerInterface> networkManagerProvider) {
    this.module = module;
    this.quickEventProvider = quickEventProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override public DatabaseEncryptionNetworkHelper get() {
    // Java evaluates the arguments left to right, so the event provider is called before the
    // network manager provider; if either throws, the module is never reached.
    return Preconditions.checkNotNull(
        module.provideDatabaseEncryptionNetworkHelper(quickEventProvider.get(), networkManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; it runs no checks on the module or the providers.
   */
  public static Factory<DatabaseEncryptionNetworkHelper> create(DataUpdateModule module, Provider<QMQuickEvent> quickEventProvider, Provider<NetworkManagerInterface> networkManagerProvider) {
    return new DataUpdateModule_ProvideDatabaseEncryptionNetworkHelperFactory(module, quickEventProvider, networkManagerProvider);
  }
}
