/*
 * Supplies a QMExhibitorsComponent by handing a Context and a QMQuickEvent to
 * EventComponentsModule.provideExhibitorsComponent. The module and providers are stored when the
 * factory is built and are not touched until get(). The factory keeps no instance of its own
 * between calls.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideExhibitorsComponent.
 */
public final class EventComponentsModule_ProvideExhibitorsComponentFactory implements Factory<QMExhibitorsComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideExhibitorsComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * Resolves both providers and then calls the module on every invocation. A null return stops
   * here with a NullPointerException carrying the message below, so callers can rely on a non-null
   * component.
   */
  @Override public QMExhibitorsComponent get() {
    return Preconditions.checkNotNull(
        module.provideExhibitorsComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMExhibitorsComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideExhibitorsComponentFactory(module, contextProvider, quickEventProvider);
  }
}
