/*
 * Supplies a QMTracksComponent through EventComponentsModule.provideTracksComponent, passing a
 * Context and a QMQuickEvent from providers. The constructor and create() store references only.
 * get() resolves both inputs and calls the module on every request, keeping nothing between calls.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideTracksComponent.
 */
public final class EventComponentsModule_ProvideTracksComponentFactory implements Factory<QMTracksComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideTracksComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * The module's result is checked for null. A null is reported as a NullPointerException with the
   * message below instead of being returned.
   */
  @Override public QMTracksComponent get() {
    return Preconditions.checkNotNull(
        module.provideTracksComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMTracksComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideTracksComponentFactory(module, contextProvider, quickEventProvider);
  }
}
