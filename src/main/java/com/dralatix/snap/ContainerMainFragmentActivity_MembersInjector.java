package com.dralatix.snap;

import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for ContainerMainFragmentActivity.
 */
public final class ContainerMainFragmentActivity_MembersInjector implements MembersInjector<ContainerMainFragmentActivity> {
  private final Provider<QMMultiEventManager> multiEventManagerProvider;

  public ContainerMainFragmentActivity_MembersInjector(Provider<QMMultiEventManager> multiEventManagerProvider) {
    this.multiEventManagerProvider = multiEventManagerProvider;
  }

  public static MembersInjector<ContainerMainFragmentActivity> create(Provider<QMMultiEventManager> multiEventManagerProvider) {
    return new ContainerMainFragmentActivity_MembersInjector(multiEventManagerProvider);
  }

  @Override
  public void injectMembers(ContainerMainFragmentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMultiEventManager(instance, multiEventManagerProvider.get());
  }

  public static void injectMultiEventManager(ContainerMainFragmentActivity instance, QMMultiEventManager multiEventManager) {
    instance.multiEventManager = multiEventManager;
  }
}
