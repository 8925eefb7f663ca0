/*
 * Adapts provideGalleryComponent to a Provider. get() draws the current QMQuickEvent from its
 * provider, passes it to the module and rejects a null result. create only wraps the constructor.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideGalleryComponent.
 */
public final class SocialComponentsModule_ProvideGalleryComponentFactory implements Factory<QMGalleryComponent> {
  private final SocialComponentsModule module;
  private final Provider<QMQuickEvent> quickEventProvider;

  public SocialComponentsModule_ProvideGalleryComponentFactory(SocialComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * Nothing is cached here, so every call looks the gallery component up again. A null from the
   * module, as for a key the event's map lacks, throws NullPointerException with this message.
   */
  @Override public QMGalleryComponent get() {
    return Preconditions.checkNotNull(
        module.provideGalleryComponent(quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMGalleryComponent> create(SocialComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    return new SocialComponentsModule_ProvideGalleryComponentFactory(module, quickEventProvider);
  }
}
