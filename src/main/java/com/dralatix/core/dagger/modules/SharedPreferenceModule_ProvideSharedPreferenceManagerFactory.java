/*
 * Supplies QMSharedPreferenceManager by passing the Context from its provider to
 * SharedPreferenceModule.provideSharedPreferenceManager. The fields are set at construction and
 * consulted only in get().
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideSharedPreferenceManager.
 */
public final class SharedPreferenceModule_ProvideSharedPreferenceManagerFactory implements Factory<QMSharedPreferenceManager> {
  private final SharedPreferenceModule module;
  private final Provider<Context> contextProvider;

  public SharedPreferenceModule_ProvideSharedPreferenceManagerFactory(SharedPreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public QMSharedPreferenceManager get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferenceManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMSharedPreferenceManager> create(SharedPreferenceModule module, Provider<Context> contextProvider) {
    return new SharedPreferenceModule_ProvideSharedPreferenceManagerFactory(module, contextProvider);
  }
}
