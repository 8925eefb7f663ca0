/*
 * Builds a NetworkManagerRetrofit from four providers that are kept at construction time. Each
 * get() asks every provider for a value, in the constructor's argument order (context, client, log
 * level, trusted-domain manager), and returns a new instance. Nothing is cached here.
 */
package com.dralatix.core.networking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.Client;

/**
 * Factory in Dagger's generated shape for NetworkManagerRetrofit's @Inject constructor.
 */
public final class NetworkManagerRetrofit_Factory implements Factory<NetworkManagerRetrofit> {
  private final Provider<Context> contextProvider;
  private final Provider<Client> clientProvider;
  private final Provider<NetworkManagerLogLevel> logLevelProvider;
  private final Provider<NetworkTrustedDomainManager> trustedDomainManagerProvider;

  public NetworkManagerRetrofit_Factory(Provider<Context> contextProvider, Provider<Client> clientProvider, Provider<NetworkManagerLogLevel> logLevelProvider, Provider<NetworkTrustedDomainManager> trustedDomainManagerProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.logLevelProvider = logLevelProvider;
    this.trustedDomainManagerProvider = trustedDomainManagerProvider;
  }

  @Override public NetworkManagerRetrofit get() {
    // The providers are read only at this point, not when the factory is created. Whether two
    // instances share a client or domain manager therefore depends on what those providers return.
    return new NetworkManagerRetrofit(contextProvider.get(), clientProvider.get(), logLevelProvider.get(), trustedDomainManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same four providers in the same order.
   */
  public static Factory<NetworkManagerRetrofit> create(Provider<Context> contextProvider, Provider<Client> clientProvider, Provider<NetworkManagerLogLevel> logLevelProvider, Provider<NetworkTrustedDomainManager> trustedDomainManagerProvider) {
    return new NetworkManagerRetrofit_Factory(contextProvider, clientProvider, logLevelProvider, trustedDomainManagerProvider);
  }
}
