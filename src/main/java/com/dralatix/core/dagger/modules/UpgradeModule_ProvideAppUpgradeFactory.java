/*
 * Turns provideAppUpgrade into a Provider. get() pulls a Context and a QMSharedPreferenceManager
 * from their providers, in that order, and hands both to the module.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import com.dralatix.core.upgrade.AppUpgradeImpl;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideAppUpgrade.
 */
public final class UpgradeModule_ProvideAppUpgradeFactory implements Factory<AppUpgradeImpl> {
  private final UpgradeModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMSharedPreferenceManager> qMSharedPreferenceManagerProvider;

  public UpgradeModule_ProvideAppUpgradeFactory(UpgradeModule module, Provider<Context> contextProvider, Provider<QMSharedPreferenceManager> qMSharedPreferenceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.qMSharedPreferenceManagerProvider = qMSharedPreferenceManagerProvider;
  }

  @Override public AppUpgradeImpl get() {
    return Preconditions.checkNotNull(
        module.provideAppUpgrade(contextProvider.get(), qMSharedPreferenceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppUpgradeImpl> create(UpgradeModule module, Provider<Context> contextProvider, Provider<QMSharedPreferenceManager> qMSharedPreferenceManagerProvider) {
    return new UpgradeModule_ProvideAppUpgradeFactory(module, contextProvider, qMSharedPreferenceManagerProvider);
  }
}
