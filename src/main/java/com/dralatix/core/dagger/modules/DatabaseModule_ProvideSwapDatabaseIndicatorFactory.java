/*
 * Builds a QMSwapDatabaseIndicator through DatabaseModule from the QMSharedPreferenceManager its
 * provider returns, with a null check on the result.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.database.QMSwapDatabaseIndicator;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideSwapDatabaseIndicator.
 */
public final class DatabaseModule_ProvideSwapDatabaseIndicatorFactory implements Factory<QMSwapDatabaseIndicator> {
  private final DatabaseModule module;
  /**
   * Looked up through the provider at every get(), so a change in what the provider returns
   * reaches the next indicator built.
   */
  private final Provider<QMSharedPreferenceManager> spManagerProvider;

  public DatabaseModule_ProvideSwapDatabaseIndicatorFactory(DatabaseModule module, Provider<QMSharedPreferenceManager> spManagerProvider) {
    this.module = module;
    this.spManagerProvider = spManagerProvider;
  }

  @Override public QMSwapDatabaseIndicator get() {
    // No instance is kept: every call constructs a new indicator, and a null one throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSwapDatabaseIndicator(spManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMSwapDatabaseIndicator> create(DatabaseModule module, Provider<QMSharedPreferenceManager> spManagerProvider) {
    return new DatabaseModule_ProvideSwapDatabaseIndicatorFactory(module, spManagerProvider);
  }
}
