/*
 * Supplies CacheNetworkHelper by passing a Context and a NetworkManagerRetrofit, both read from
 * providers, to NetworkModule.providesCacheNetworkHelper. Requesting the helper therefore first
 * resolves a NetworkManagerRetrofit through its own binding. The constructor and create() store
 * references only.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import com.dralatix.core.networking.NetworkManagerRetrofit;
import com.dralatix.quickstart.configuration.CacheNetworkHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for providesCacheNetworkHelper.
 */
public final class NetworkModule_ProvidesCacheNetworkHelperFactory implements Factory<CacheNetworkHelper> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  /**
   * Queried inside get(), so the NetworkManagerRetrofit binding is only resolved when a helper is
   * actually requested.
   */
  private final Provider<NetworkManagerRetrofit> networkManagerRetrofitProvider;

  public NetworkModule_ProvidesCacheNetworkHelperFactory(NetworkModule module, Provider<Context> contextProvider, Provider<NetworkManagerRetrofit> networkManagerRetrofitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkManagerRetrofitProvider = networkManagerRetrofitProvider;
  }

  /**
   * Context is resolved before the NetworkManagerRetrofit, and then the module is called, once per
   * invocation. A null helper triggers a NullPointerException carrying the message below.
   */
  @Override public CacheNetworkHelper get() {
    return Preconditions.checkNotNull(
        module.providesCacheNetworkHelper(contextProvider.get(), networkManagerRetrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheNetworkHelper> create(NetworkModule module, Provider<Context> contextProvider, Provider<NetworkManagerRetrofit> networkManagerRetrofitProvider) {
    return new NetworkModule_ProvidesCacheNetworkHelperFactory(module, contextProvider, networkManagerRetrofitProvider);
  }
}
