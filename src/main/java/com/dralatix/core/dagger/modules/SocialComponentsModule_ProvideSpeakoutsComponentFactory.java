/*
 * Adapts provideSpeakoutsComponent to a Provider. get() asks the event provider for the
 * QMQuickEvent, has the module look the speak outs component up and checks the result is not null.
 * create only wraps the constructor.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideSpeakoutsComponent.
 */
public final class SocialComponentsModule_ProvideSpeakoutsComponentFactory implements Factory<QMSpeakoutsComponent> {
  private final SocialComponentsModule module;
  private final Provider<QMQuickEvent> quickEventProvider;

  public SocialComponentsModule_ProvideSpeakoutsComponentFactory(SocialComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * The factory stores no instance, so every get() looks the component up again. A null from the
   * module, such as an absent key gives, throws NullPointerException with this message.
   */
  @Override public QMSpeakoutsComponent get() {
    return Preconditions.checkNotNull(
        module.provideSpeakoutsComponent(quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMSpeakoutsComponent> create(SocialComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    return new SocialComponentsModule_ProvideSpeakoutsComponentFactory(module, quickEventProvider);
  }
}
