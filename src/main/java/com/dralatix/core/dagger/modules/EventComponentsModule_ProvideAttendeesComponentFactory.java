package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideAttendeesComponent.
 */
public final class EventComponentsModule_ProvideAttendeesComponentFactory implements Factory<QMAttendeesComponent> {
  private final EventComponentsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideAttendeesComponentFactory(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
  }

  @Override public QMAttendeesComponent get() {
    return Preconditions.checkNotNull(
        module.provideAttendeesComponent(contextProvider.get(), quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMAttendeesComponent> create(EventComponentsModule module, Provider<Context> contextProvider,
      Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideAttendeesComponentFactory(module, contextProvider, quickEventProvider);
  }
}
