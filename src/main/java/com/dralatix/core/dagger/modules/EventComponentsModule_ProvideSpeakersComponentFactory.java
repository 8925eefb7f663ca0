/*
 * Supplies a QMSpeakersComponent by calling EventComponentsModule.provideSpeakersComponent with a
 * Context and a QMQuickEvent read from providers. The fields only keep references set by the
 * constructor or create(). get() does the resolution and does not cache, so repeated requests
 * reach the module again.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideSpeakersComponent.
 */
public final class EventComponentsModule_ProvideSpeakersComponentFactory implements Factory<QMSpeakersComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideSpeakersComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * Context is resolved before the event. A null from the module becomes a NullPointerException
   * with the message below, which keeps the binding non-null for its consumers.
   */
  @Override public QMSpeakersComponent get() {
    return Preconditions.checkNotNull(
        module.provideSpeakersComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMSpeakersComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideSpeakersComponentFactory(module, contextProvider, quickEventProvider);
  }
}
