/*
 * Supplies a QMSponsorsComponent by feeding a Context and a QMQuickEvent from providers into
 * EventComponentsModule.provideSponsorsComponent. Construction, directly or through create(), only
 * stores references. The providers and the module are consulted each time get() runs, and no
 * earlier result is reused.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideSponsorsComponent.
 */
public final class EventComponentsModule_ProvideSponsorsComponentFactory implements Factory<QMSponsorsComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideSponsorsComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * Both inputs are fetched, Context first, and then the module is called. A null result triggers
   * a NullPointerException carrying the message below.
   */
  @Override public QMSponsorsComponent get() {
    return Preconditions.checkNotNull(
        module.provideSponsorsComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMSponsorsComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideSponsorsComponentFactory(module, contextProvider, quickEventProvider);
  }
}
