/*
 * Turns providesWebCacheManager into a Provider of the interface type. It keeps the module and one
 * provider per argument. On get() it draws a Context, the QMQuickEvent and the CacheNetworkHelper,
 * in that order, before calling the module.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.webservice.WebserviceCacheManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for providesWebCacheManager.
 */
public final class WebServiceCacheModule_ProvidesWebCacheManagerFactory implements Factory<WebserviceCacheManagerInterface> {
  private final WebServiceCacheModule module;
  private final Provider<Context> contextProvider;
  private final Provider<QMQuickEvent> quickEventProvider;
  private final Provider<CacheNetworkHelper> cacheNetworkHelperProvider;

  public WebServiceCacheModule_ProvidesWebCacheManagerFactory(WebServiceCacheModule module, Provider<Context> contextProvider, Provider<QMQuickEvent> quickEventProvider, Provider<CacheNetworkHelper> cacheNetworkHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.quickEventProvider = quickEventProvider;
    this.cacheNetworkHelperProvider = cacheNetworkHelperProvider;
  }

  /**
   * Nothing is cached, so every get() draws fresh arguments and yields a new
   * WebServiceCacheManagerImpl. A null from the module throws NullPointerException with this
   * message.
   */
  @Override public WebserviceCacheManagerInterface get() {
    return Preconditions.checkNotNull(
        module.providesWebCacheManager(contextProvider.get(), quickEventProvider.get(), cacheNetworkHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used in place of the constructor; it does not check its arguments.
   */
  public static Factory<WebserviceCacheManagerInterface> create(WebServiceCacheModule module, Provider<Context> contextProvider, Provider<QMQuickEvent> quickEventProvider, Provider<CacheNetworkHelper> cacheNetworkHelperProvider) {
    return new WebServiceCacheModule_ProvidesWebCacheManagerFactory(module, contextProvider, quickEventProvider, cacheNetworkHelperProvider);
  }
}
