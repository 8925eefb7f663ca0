/*
 * injectMembers takes an existing GCMIntentService, asks each provider with get() once per call,
 * and writes the results into the instance's two fields. The static inject methods do the same
 * writes with values passed in directly.
 */
package com.dralatix.push;

import com.dralatix.core.tools.notification.Notifier;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for GCMIntentService.
 */
public final class GCMIntentService_MembersInjector implements MembersInjector<GCMIntentService> {
  private final Provider<Notifier> mNotifierProvider;
  private final Provider<QMMultiEventManager> multiEventManagerProvider;

  public GCMIntentService_MembersInjector(Provider<Notifier> mNotifierProvider, Provider<QMMultiEventManager> multiEventManagerProvider) {
    this.mNotifierProvider = mNotifierProvider;
    this.multiEventManagerProvider = multiEventManagerProvider;
  }

  public static MembersInjector<GCMIntentService> create(Provider<Notifier> mNotifierProvider, Provider<QMMultiEventManager> multiEventManagerProvider) {
    return new GCMIntentService_MembersInjector(mNotifierProvider, multiEventManagerProvider);
  }

  @Override
  public void injectMembers(GCMIntentService instance) {
    // A null instance fails at once with a message naming the cause, rather than later at a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMNotifier(instance, mNotifierProvider.get());
    injectMultiEventManager(instance, multiEventManagerProvider.get());
  }

  public static void injectMNotifier(GCMIntentService instance, Notifier mNotifier) {
    // Writing the field directly requires it to be non-private and reachable from the
    // com.dralatix.push package.
    instance.mNotifier = mNotifier;
  }

  public static void injectMultiEventManager(GCMIntentService instance, QMMultiEventManager multiEventManager) {
    instance.multiEventManager = multiEventManager;
  }
}
