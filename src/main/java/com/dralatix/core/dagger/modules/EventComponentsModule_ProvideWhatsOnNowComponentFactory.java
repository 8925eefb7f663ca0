/*
 * Supplies the QMWhatsOnNowComponent binding by passing the QMQuickEvent from its provider to
 * EventComponentsModule.provideWhatsOnNowComponent. No Context is needed, so only the module and
 * one provider are kept.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideWhatsOnNowComponent (@Nullable).
 */
public final class EventComponentsModule_ProvideWhatsOnNowComponentFactory implements Factory<QMWhatsOnNowComponent> {
  private final EventComponentsModule module;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideWhatsOnNowComponentFactory(EventComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * The result is not null-checked. A null from the module is returned as is, so code receiving
   * this component has to handle its absence.
   */
  @Override public QMWhatsOnNowComponent get() {
    return module.provideWhatsOnNowComponent(quickEventProvider.get());
  }

  public static Factory<QMWhatsOnNowComponent> create(EventComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideWhatsOnNowComponentFactory(module, quickEventProvider);
  }
}
