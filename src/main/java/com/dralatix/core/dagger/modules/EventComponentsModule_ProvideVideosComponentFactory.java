/*
 * Supplies a QMVideosComponent by handing a Context and a QMQuickEvent, each read from a provider,
 * to EventComponentsModule.provideVideosComponent. The factory stores references at construction.
 * It defers every lookup to get() and does not cache the component.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideVideosComponent.
 */
public final class EventComponentsModule_ProvideVideosComponentFactory implements Factory<QMVideosComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideVideosComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * Each invocation queries both providers and then the module. A null return raises a
   * NullPointerException carrying the message below.
   */
  @Override public QMVideosComponent get() {
    return Preconditions.checkNotNull(
        module.provideVideosComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMVideosComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideVideosComponentFactory(module, contextProvider, quickEventProvider);
  }
}
