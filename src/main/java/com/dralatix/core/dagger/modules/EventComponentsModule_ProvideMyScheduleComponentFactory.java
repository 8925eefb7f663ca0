/*
 * Supplies a QMMyScheduleComponent by passing a Context and a QMQuickEvent, both taken from
 * providers, to EventComponentsModule.provideMyScheduleComponent. The constructor and create()
 * record references only. Resolution is deferred to get(), which repeats the whole lookup each
 * time it is called.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideMyScheduleComponent.
 */
public final class EventComponentsModule_ProvideMyScheduleComponentFactory implements Factory<QMMyScheduleComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideMyScheduleComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * The module method runs once per call, with no reuse of earlier results. If it returns null,
   * Preconditions throws a NullPointerException carrying the message below.
   */
  @Override public QMMyScheduleComponent get() {
    return Preconditions.checkNotNull(
        module.provideMyScheduleComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMMyScheduleComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideMyScheduleComponentFactory(module, contextProvider, quickEventProvider);
  }
}
