/*
 * Supplies the Retrofit Client binding by passing the Context from its provider to
 * NetworkModule.provideClientInterface. The module and the provider are stored at construction and
 * consulted only when get() runs.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import retrofit.client.Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideClientInterface.
 */
public final class NetworkModule_ProvideClientInterfaceFactory implements Factory<Client> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideClientInterfaceFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls the module on every invocation, with no caching. A null Client is rejected with a
   * NullPointerException carrying the message below.
   */
  @Override public Client get() {
    return Preconditions.checkNotNull(
        module.provideClientInterface(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Client> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideClientInterfaceFactory(module, contextProvider);
  }
}
