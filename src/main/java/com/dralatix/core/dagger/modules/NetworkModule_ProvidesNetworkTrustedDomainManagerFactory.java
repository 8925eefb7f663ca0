/*
 * Supplies NetworkTrustedDomainManager from NetworkModule.providesNetworkTrustedDomainManager.
 * That method takes no inputs, so the module is the only stored field.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.networking.NetworkTrustedDomainManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for providesNetworkTrustedDomainManager.
 */
public final class NetworkModule_ProvidesNetworkTrustedDomainManagerFactory implements Factory<NetworkTrustedDomainManager> {
  private final NetworkModule module;

  public NetworkModule_ProvidesNetworkTrustedDomainManagerFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * No result is kept between calls. The module runs each time, and a null return raises a
   * NullPointerException carrying the message below.
   */
  @Override public NetworkTrustedDomainManager get() {
    return Preconditions.checkNotNull(
        module.providesNetworkTrustedDomainManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkTrustedDomainManager> create(NetworkModule module) {
    return new NetworkModule_ProvidesNetworkTrustedDomainManagerFactory(module);
  }
}
