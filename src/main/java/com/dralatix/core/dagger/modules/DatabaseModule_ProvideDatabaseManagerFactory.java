package com.dralatix.core.dagger.modules;

import com.dralatix.core.database.QMDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideDatabaseManager.
 */
public final class DatabaseModule_ProvideDatabaseManagerFactory implements Factory<QMDatabaseManager> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseManagerFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override public QMDatabaseManager get() {
    return Preconditions.checkNotNull(
        module.provideDatabaseManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMDatabaseManager> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseManagerFactory(module);
  }
}
