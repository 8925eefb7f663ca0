/*
 * Adapts provideAttendeesComponent to a Provider. get() asks the event provider for the current
 * QMQuickEvent, hands it to the module and checks that the result is not null. create only wraps
 * the constructor.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideAttendeesComponent.
 */
public final class SocialComponentsModule_ProvideAttendeesComponentFactory implements Factory<QMAttendeesComponent> {
  private final SocialComponentsModule module;
  private final Provider<QMQuickEvent> quickEventProvider;

  public SocialComponentsModule_ProvideAttendeesComponentFactory(SocialComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * No instance is kept, so each get() repeats the lookup. A null from the module, such as a map
   * gives for an absent key, throws NullPointerException with this message.
   */
  @Override public QMAttendeesComponent get() {
    return Preconditions.checkNotNull(
        module.provideAttendeesComponent(quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMAttendeesComponent> create(SocialComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    return new SocialComponentsModule_ProvideAttendeesComponentFactory(module, quickEventProvider);
  }
}
