/*
 * Wraps AnalyticsModule.providesAnalyticsHelper as a Dagger Factory. It keeps the module and one
 * Provider per argument, and each get() resolves all three providers and calls the module method
 * again, so nothing is cached here. create is the static entry point that builds the factory.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalyticsHelperFactory implements Factory<QMAnalyticsHelper> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;
  private final Provider<CacheNetworkHelper> helperProvider;

  public AnalyticsModule_ProvidesAnalyticsHelperFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<QMQuickEvent> quickEventProvider, Provider<CacheNetworkHelper> helperProvider) { 
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert quickEventProvider != null;
    this.quickEventProvider = quickEventProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override public QMAnalyticsHelper get() {  
    return Preconditions.checkNotNull(
        module.providesAnalyticsHelper(contextProvider.get(), quickEventProvider.get(), helperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMAnalyticsHelper> create(AnalyticsModule module, Provider<Context> contextProvider, Provider<QMQuickEvent> quickEventProvider, Provider<CacheNetworkHelper> helperProvider) {  
    return new AnalyticsModule_ProvidesAnalyticsHelperFactory(module, contextProvider, quickEventProvider, helperProvider);
  }
}
