/*
 * Supplies QMMultiEventManager by passing a Context and a QMSharedPreferenceManager, each from a
 * provider, to MultiEventModule.provideMultiEventManager. SharedPreferenceModule is one source of
 * the preference manager binding. The constructor and create() only store references, and get()
 * does the resolution.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideMultiEventManager.
 */
public final class MultiEventModule_ProvideMultiEventManagerFactory implements Factory<QMMultiEventManager> {
  private final MultiEventModule module;
  private final Provider<Context> contextProvider;
  /**
   * Read on each get(), so the module receives whatever this binding yields at that moment.
   */
  private final Provider<QMSharedPreferenceManager> qMSharedPreferenceManagerProvider;

  public MultiEventModule_ProvideMultiEventManagerFactory(MultiEventModule module, Provider<Context> contextProvider, Provider<QMSharedPreferenceManager> qMSharedPreferenceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.qMSharedPreferenceManagerProvider = qMSharedPreferenceManagerProvider;
  }

  @Override public QMMultiEventManager get() {
    return Preconditions.checkNotNull(
        module.provideMultiEventManager(contextProvider.get(), qMSharedPreferenceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMMultiEventManager> create(MultiEventModule module, Provider<Context> contextProvider, Provider<QMSharedPreferenceManager> qMSharedPreferenceManagerProvider) {
    return new MultiEventModule_ProvideMultiEventManagerFactory(module, contextProvider, qMSharedPreferenceManagerProvider);
  }
}
