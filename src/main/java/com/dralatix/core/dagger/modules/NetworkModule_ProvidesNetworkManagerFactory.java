/*
 * Supplies the NetworkManagerInterface binding by resolving a NetworkManagerCachingRetrofit and
 * passing it to NetworkModule.providesNetworkManager, which decides the returned instance.
 * Requests for the interface therefore depend on the caching implementation's binding being
 * resolvable.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.networking.NetworkManagerCachingRetrofit;
import com.dralatix.core.networking.NetworkManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for providesNetworkManager.
 */
public final class NetworkModule_ProvidesNetworkManagerFactory implements Factory<NetworkManagerInterface> {
  private final NetworkModule module;
  private final Provider<NetworkManagerCachingRetrofit> networkManagerCachingRetrofitProvider;

  public NetworkModule_ProvidesNetworkManagerFactory(NetworkModule module, Provider<NetworkManagerCachingRetrofit> networkManagerCachingRetrofitProvider) {
    this.module = module;
    this.networkManagerCachingRetrofitProvider = networkManagerCachingRetrofitProvider;
  }

  /**
   * Resolves the caching manager and calls the module on every invocation. A null result is turned
   * into a NullPointerException with the message below.
   */
  @Override public NetworkManagerInterface get() {
    return Preconditions.checkNotNull(
        module.providesNetworkManager(networkManagerCachingRetrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkManagerInterface> create(NetworkModule module, Provider<NetworkManagerCachingRetrofit> networkManagerCachingRetrofitProvider) {
    return new NetworkModule_ProvidesNetworkManagerFactory(module, networkManagerCachingRetrofitProvider);
  }
}
