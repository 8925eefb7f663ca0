/*
 * Fills ApplicationInitialLoadActivity's injected field from a Provider. injectMembers rejects a
 * null activity, asks the provider for a value on each call, and assigns it through the static
 * injectMMultiEventManager, which callers can also use directly with a value they already hold.
 */
package com.dralatix.conference;

import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for ApplicationInitialLoadActivity.
 */
public final class ApplicationInitialLoadActivity_MembersInjector implements MembersInjector<ApplicationInitialLoadActivity> {
  private final Provider<QMMultiEventManager> mMultiEventManagerProvider;

  public ApplicationInitialLoadActivity_MembersInjector(Provider<QMMultiEventManager> mMultiEventManagerProvider) {
    this.mMultiEventManagerProvider = mMultiEventManagerProvider;
  }

  public static MembersInjector<ApplicationInitialLoadActivity> create(Provider<QMMultiEventManager> mMultiEventManagerProvider) {
    return new ApplicationInitialLoadActivity_MembersInjector(mMultiEventManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationInitialLoadActivity instance) {
    if (instance == null) {
      // Fails before the provider is asked, so no value is produced for a missing target.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMMultiEventManager(instance, mMultiEventManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class sits in the
   * activity's package.
   */
  public static void injectMMultiEventManager(ApplicationInitialLoadActivity instance, QMMultiEventManager mMultiEventManager) {
    instance.mMultiEventManager = mMultiEventManager;
  }
}
