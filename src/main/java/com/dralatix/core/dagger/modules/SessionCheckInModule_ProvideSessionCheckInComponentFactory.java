/*
 * Supplies QMSessionCheckInComponent by passing a Context and a QMQuickEvent from providers to
 * SessionCheckInModule.provideSessionCheckInComponent. That method looks the component up in the
 * event's component map and falls back to a new, unconfigured one. The constructor and create()
 * only store references.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideSessionCheckInComponent.
 */
public final class SessionCheckInModule_ProvideSessionCheckInComponentFactory implements Factory<QMSessionCheckInComponent> {
  private final SessionCheckInModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public SessionCheckInModule_ProvideSessionCheckInComponentFactory(SessionCheckInModule module, Provider<Context> contextProvider, Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * With the module as shown, the null check cannot fire: a missing map entry yields a new
   * QMSessionCheckInComponent, not null. The event is re-read on each call, so the lookup runs
   * against the current event's map.
   */
  @Override public QMSessionCheckInComponent get() {
    return Preconditions.checkNotNull(
        module.provideSessionCheckInComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMSessionCheckInComponent> create(SessionCheckInModule module, Provider<Context> contextProvider, Provider<QMQuickEvent> quickEventProvider) {
    return new SessionCheckInModule_ProvideSessionCheckInComponentFactory(module, contextProvider, quickEventProvider);
  }
}
