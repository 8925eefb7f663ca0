/*
 * Sets the helper's mMultiEventManager field from a provider: injectMembers rejects null, takes
 * one manager from the provider per call, and assigns it through the public static
 * injectMMultiEventManager, which can also set a ready manager directly.
 */
package com.dralatix.quickstart.service;

import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for ContainerQuickEventDownloaderHelper.
 */
public final class ContainerQuickEventDownloaderHelper_MembersInjector implements MembersInjector<ContainerQuickEventDownloaderHelper> {
  private final Provider<QMMultiEventManager> mMultiEventManagerProvider;

  public ContainerQuickEventDownloaderHelper_MembersInjector(Provider<QMMultiEventManager> mMultiEventManagerProvider) {
    this.mMultiEventManagerProvider = mMultiEventManagerProvider;
  }

  public static MembersInjector<ContainerQuickEventDownloaderHelper> create(Provider<QMMultiEventManager> mMultiEventManagerProvider) {
    return new ContainerQuickEventDownloaderHelper_MembersInjector(mMultiEventManagerProvider);
  }

  @Override
  public void injectMembers(ContainerQuickEventDownloaderHelper instance) {
    // A null instance fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMMultiEventManager(instance, mMultiEventManagerProvider.get());
  }

  public static void injectMMultiEventManager(ContainerQuickEventDownloaderHelper instance, QMMultiEventManager mMultiEventManager) {
    // The field is package-private, so this class must stay in the helper's package.
    instance.mMultiEventManager = mMultiEventManager;
  }
}
