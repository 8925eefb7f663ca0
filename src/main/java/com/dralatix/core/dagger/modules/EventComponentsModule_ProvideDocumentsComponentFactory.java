/*
 * Supplies a QMDocumentsComponent by passing a Context and a QMQuickEvent to
 * EventComponentsModule.provideDocumentsComponent. create() is a static shortcut for the
 * constructor, and both only keep references. The providers are queried on demand, so the
 * component is built against whatever event binding is current when get() is called.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideDocumentsComponent.
 */
public final class EventComponentsModule_ProvideDocumentsComponentFactory implements Factory<QMDocumentsComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideDocumentsComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * No caching: each call invokes the module again. A null result is turned into a
   * NullPointerException with the message below instead of reaching the injection site.
   */
  @Override public QMDocumentsComponent get() {
    return Preconditions.checkNotNull(
        module.provideDocumentsComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMDocumentsComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideDocumentsComponentFactory(module, contextProvider, quickEventProvider);
  }
}
