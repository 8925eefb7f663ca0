/*
 * Supplies the Notifier binding by passing the Context from its provider to
 * NotifierModule.provideNotifier. References are stored at construction and resolved only inside
 * get().
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import com.dralatix.core.tools.notification.Notifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideNotifier.
 */
public final class NotifierModule_ProvideNotifierFactory implements Factory<Notifier> {
  private final NotifierModule module;
  private final Provider<Context> contextProvider;

  public NotifierModule_ProvideNotifierFactory(NotifierModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * A new call to the module happens on every invocation, matching the unscoped binding. A null
   * Notifier raises a NullPointerException with the message below.
   */
  @Override public Notifier get() {
    return Preconditions.checkNotNull(
        module.provideNotifier(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Notifier> create(NotifierModule module, Provider<Context> contextProvider) {
    return new NotifierModule_ProvideNotifierFactory(module, contextProvider);
  }
}
