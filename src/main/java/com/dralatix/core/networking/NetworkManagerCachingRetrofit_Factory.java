/*
 * Builds a NetworkManagerCachingRetrofit from five providers held since construction. Each
 * provider is consulted only inside get(), and get() calls all five again every time, so each call
 * yields a new manager built from the providers' current values.
 */
package com.dralatix.core.networking;

import android.content.Context;

import com.dralatix.webservice.WebserviceCacheManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.Client;

/**
 * Factory in Dagger's generated shape for NetworkManagerCachingRetrofit's @Inject constructor.
 */
public final class NetworkManagerCachingRetrofit_Factory implements Factory<NetworkManagerCachingRetrofit> {
  /**
   * One provider per constructor parameter of NetworkManagerCachingRetrofit; get() passes their
   * values in this same order, which must stay in step with that constructor's signature.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Client> clientProvider;
  private final Provider<NetworkManagerLogLevel> logLevelProvider;
  private final Provider<NetworkTrustedDomainManager> trustedDomainManagerProvider;
  private final Provider<WebserviceCacheManagerInterface> cacheManagerProvider;

  public NetworkManagerCachingRetrofit_Factory(Provider<Context> contextProvider, Provider<Client> clientProvider, Provider<NetworkManagerLogLevel> logLevelProvider, Provider<NetworkTrustedDomainManager> trustedDomainManagerProvider, Provider<WebserviceCacheManagerInterface> cacheManagerProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.logLevelProvider = logLevelProvider;
    this.trustedDomainManagerProvider = trustedDomainManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Calls every provider afresh and constructs a new manager, so two calls never return the same
   * instance; an exception thrown by a provider or by the constructor propagates out of get().
   */
  @Override public NetworkManagerCachingRetrofit get() {
    return new NetworkManagerCachingRetrofit(contextProvider.get(), clientProvider.get(), logLevelProvider.get(), trustedDomainManagerProvider.get(), cacheManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Dagger's
   * Factory interface.
   */
  public static Factory<NetworkManagerCachingRetrofit> create(Provider<Context> contextProvider, Provider<Client> clientProvider, Provider<NetworkManagerLogLevel> logLevelProvider, Provider<NetworkTrustedDomainManager> trustedDomainManagerProvider, Provider<WebserviceCacheManagerInterface> cacheManagerProvider) {
    return new NetworkManagerCachingRetrofit_Factory(contextProvider, clientProvider, logLevelProvider, trustedDomainManagerProvider, cacheManagerProvider);
  }
}
