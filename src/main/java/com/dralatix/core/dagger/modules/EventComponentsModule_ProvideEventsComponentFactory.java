/*
 * Supplies a QMEventsComponent through EventComponentsModule.provideEventsComponent, feeding it a
 * Context and a QMQuickEvent from providers. The stored fields are only references. All the work
 * happens in get(), which resolves both inputs and then calls the module on every request.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideEventsComponent.
 */
public final class EventComponentsModule_ProvideEventsComponentFactory implements Factory<QMEventsComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideEventsComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * Context is fetched before the event. The result must be non-null, or Preconditions throws a
   * NullPointerException with the message below.
   */
  @Override public QMEventsComponent get() {
    return Preconditions.checkNotNull(
        module.provideEventsComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMEventsComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideEventsComponentFactory(module, contextProvider, quickEventProvider);
  }
}
