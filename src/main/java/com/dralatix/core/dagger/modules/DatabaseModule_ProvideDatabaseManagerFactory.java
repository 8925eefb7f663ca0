/*
 * Builds a QMDatabaseManager through DatabaseModule from three providers: the Context, the
 * QMDatabaseEncryptionHelper and the QMSwapDatabaseIndicator. On each get() all three are asked in
 * turn, and their results go to the module, which makes a new QMDatabaseManagerImpl. The class
 * holds no instance, so it never reuses a manager by itself.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import com.dralatix.core.database.QMDatabaseEncryptionHelper;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMSwapDatabaseIndicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideDatabaseManager.
 */
public final class DatabaseModule_ProvideDatabaseManagerFactory implements Factory<QMDatabaseManager> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;
  /**
   * Provider of the encryption helper; this factory calls it once per get(), so whether the same
   * helper comes back is up to that provider.
   */
  private final Provider<QMDatabaseEncryptionHelper> encryptionHelperProvider;
  private final Provider<QMSwapDatabaseIndicator> swapDatabaseIndicatorProvider;

  public DatabaseModule_ProvideDatabaseManagerFactory(DatabaseModule module, Provider<Context> contextProvider,
      Provider<QMDatabaseEncryptionHelper> encryptionHelperProvider, Provider<QMSwapDatabaseIndicator> swapDatabaseIndicatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.encryptionHelperProvider = encryptionHelperProvider;
    this.swapDatabaseIndicatorProvider = swapDatabaseIndicatorProvider;
  }

  @Override public QMDatabaseManager get() {
    // Arguments are evaluated left to right, context first, then the encryption helper, then the
    // swap indicator, so a provider that throws stops the ones after it.
    return Preconditions.checkNotNull(
        module.provideDatabaseManager(contextProvider.get(), encryptionHelperProvider.get(), swapDatabaseIndicatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMDatabaseManager> create(DatabaseModule module, Provider<Context> contextProvider,
      Provider<QMDatabaseEncryptionHelper> encryptionHelperProvider, Provider<QMSwapDatabaseIndicator> swapDatabaseIndicatorProvider) {
    return new DatabaseModule_ProvideDatabaseManagerFactory(module, contextProvider, encryptionHelperProvider, swapDatabaseIndicatorProvider);
  }
}
