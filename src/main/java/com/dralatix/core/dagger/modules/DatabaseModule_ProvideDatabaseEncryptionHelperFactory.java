/*
 * Builds a QMDatabaseEncryptionHelper through DatabaseModule from the Context its provider
 * returns, rejecting a null result. The provider is read on every get() and this class keeps no
 * instance, so it reuses nothing itself despite the @Singleton on the module method.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import com.dralatix.core.database.QMDatabaseEncryptionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideDatabaseEncryptionHelper.
 */
public final class DatabaseModule_ProvideDatabaseEncryptionHelperFactory implements Factory<QMDatabaseEncryptionHelper> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseEncryptionHelperFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public QMDatabaseEncryptionHelper get() {
    // A null helper makes checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDatabaseEncryptionHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMDatabaseEncryptionHelper> create(DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseEncryptionHelperFactory(module, contextProvider);
  }
}
