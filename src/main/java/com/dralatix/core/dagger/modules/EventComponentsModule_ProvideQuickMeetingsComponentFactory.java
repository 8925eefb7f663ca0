/*
 * Supplies the QMQuickMeetingsComponent binding by passing the QMQuickEvent from its provider to
 * EventComponentsModule.provideQuickMeetingsComponent. Unlike most sibling factories, it needs no
 * Context, so it holds only the module and one provider.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.conference.quickmeetings.QMQuickMeetingsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideQuickMeetingsComponent (@Nullable).
 */
public final class EventComponentsModule_ProvideQuickMeetingsComponentFactory implements Factory<QMQuickMeetingsComponent> {
  private final EventComponentsModule module;
  private final Provider<QMQuickEvent> quickEventProvider;

  public EventComponentsModule_ProvideQuickMeetingsComponentFactory(EventComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.quickEventProvider = quickEventProvider;
  }

  /**
   * There is no null check here. Whatever the module returns, null included, goes straight to the
   * caller, so injection sites must cope with a missing component.
   */
  @Override public QMQuickMeetingsComponent get() {
    return module.provideQuickMeetingsComponent(quickEventProvider.get());
  }

  public static Factory<QMQuickMeetingsComponent> create(EventComponentsModule module, Provider<QMQuickEvent> quickEventProvider) {
    return new EventComponentsModule_ProvideQuickMeetingsComponentFactory(module, quickEventProvider);
  }
}
