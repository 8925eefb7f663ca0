/*
 * Adapts provideSocialComponent to a Provider. get() takes the QMQuickEvent from its provider,
 * lets the module find the social component and refuses a null. create is a plain wrapper around
 * the constructor.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideSocialComponent.
 */
public final class SocialComponentsModule_ProvideSocialComponentFactory implements Factory<QMSocialComponent> {
  private final SocialComponentsModule module;
  private final Provider<QMQuickEvent> quickEventProvider;

  public SocialComponentsModule_ProvideSocialComponentFactory(SocialComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * Each call repeats the map lookup, since no instance is held. A null result, such as a missing
   * key would give, throws NullPointerException with this message.
   */
  @Override public QMSocialComponent get() {
    return Preconditions.checkNotNull(
        module.provideSocialComponent(quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMSocialComponent> create(SocialComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    return new SocialComponentsModule_ProvideSocialComponentFactory(module, quickEventProvider);
  }
}
