/*
 * Supplies a QMAuthorsComponent to the dependency graph by calling
 * EventComponentsModule.provideAuthorsComponent with a Context and a QMQuickEvent read from the
 * two providers. The constructor and create() only store the module and the providers. Nothing is
 * resolved until get() runs, and no result is cached between calls.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.authors.QMAuthorsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideAuthorsComponent.
 */
public final class EventComponentsModule_ProvideAuthorsComponentFactory implements Factory<QMAuthorsComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideAuthorsComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * Each call pulls a value from both providers, Context first by Java's left-to-right argument
   * order. A null from the module is rejected with a NullPointerException carrying the message
   * below.
   */
  @Override public QMAuthorsComponent get() {
    return Preconditions.checkNotNull(
        module.provideAuthorsComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMAuthorsComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideAuthorsComponentFactory(module, contextProvider, quickEventProvider);
  }
}
