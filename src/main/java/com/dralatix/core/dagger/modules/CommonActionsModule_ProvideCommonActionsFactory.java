/*
 * Wraps CommonActionsModule.provideCommonActions as a Factory with a null check; the module is its
 * only state.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.qmactivity.QMCommonActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideCommonActions.
 */
public final class CommonActionsModule_ProvideCommonActionsFactory implements Factory<QMCommonActions> {
  private final CommonActionsModule module;

  public CommonActionsModule_ProvideCommonActionsFactory(CommonActionsModule module) {
    this.module = module;
  }

  @Override public QMCommonActions get() {
    return Preconditions.checkNotNull(
        module.provideCommonActions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMCommonActions> create(CommonActionsModule module) {
    return new CommonActionsModule_ProvideCommonActionsFactory(module);
  }
}
