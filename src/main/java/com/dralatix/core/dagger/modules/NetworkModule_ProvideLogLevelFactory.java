/*
 * Supplies NetworkManagerLogLevel from NetworkModule.provideLogLevel. That method takes no
 * arguments, so the factory holds only the module.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.networking.NetworkManagerLogLevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideLogLevel.
 */
public final class NetworkModule_ProvideLogLevelFactory implements Factory<NetworkManagerLogLevel> {
  private final NetworkModule module;

  public NetworkModule_ProvideLogLevelFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Calls the module each time. A null level becomes a NullPointerException with the message
   * below.
   */
  @Override public NetworkManagerLogLevel get() {
    return Preconditions.checkNotNull(
        module.provideLogLevel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkManagerLogLevel> create(NetworkModule module) {
    return new NetworkModule_ProvideLogLevelFactory(module);
  }
}
