/*
 * Builds a DataUpdateStatusReporter through DataUpdateModule, feeding it the QMQuickEvent that the
 * provider yields at the moment get() runs.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.conference.update.DataUpdateStatusReporter;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideDataUpdateStatusReporter.
 */
public final class DataUpdateModule_ProvideDataUpdateStatusReporterFactory implements Factory<DataUpdateStatusReporter> {
  private final DataUpdateModule module;
  /**
   * A Provider, not the event itself, so the event is read at each get() call instead of being
   * fixed when the factory is made.
   */
  private final Provider<QMQuickEvent> quickEventProvider;

  public DataUpdateModule_ProvideDataUpdateStatusReporterFactory(DataUpdateModule module, Provider<QMQuickEvent> quickEventProvider) {
    this.module = module;
    this.quickEventProvider = quickEventProvider;
  }

  @Override public DataUpdateStatusReporter get() {
    // Each call makes a new reporter; a null one throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideDataUpdateStatusReporter(quickEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataUpdateStatusReporter> create(DataUpdateModule module, Provider<QMQuickEvent> quickEventProvider) {
    return new DataUpdateModule_ProvideDataUpdateStatusReporterFactory(module, quickEventProvider);
  }
}
