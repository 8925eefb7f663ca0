/*
 * Builds the navigator through ComponentNavigatorModule: get() fetches a QMMultiEventManager from
 * its provider, hands it to the module and null-checks the result.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideComponentNavigator.
 */
public final class ComponentNavigatorModule_ProvideComponentNavigatorFactory implements Factory<QMComponentNavigator> {
  private final ComponentNavigatorModule module;
  /**
   * Held as a Provider rather than an instance, so the manager is looked up at each get() and not
   * when the factory is built.
   */
  private final Provider<QMMultiEventManager> qMMultiEventManagerProvider;

  public ComponentNavigatorModule_ProvideComponentNavigatorFactory(ComponentNavigatorModule module, Provider<QMMultiEventManager> qMMultiEventManagerProvider) {
    this.module = module;
    this.qMMultiEventManagerProvider = qMMultiEventManagerProvider;
  }

  /**
   * Nothing is cached here, so two calls yield two navigators unless the caller scopes this
   * factory; a null result throws a NullPointerException.
   */
  @Override public QMComponentNavigator get() {
    return Preconditions.checkNotNull(
        module.provideComponentNavigator(qMMultiEventManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMComponentNavigator> create(ComponentNavigatorModule module, Provider<QMMultiEventManager> qMMultiEventManagerProvider) {
    return new ComponentNavigatorModule_ProvideComponentNavigatorFactory(module, qMMultiEventManagerProvider);
  }
}
