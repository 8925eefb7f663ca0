/*
 * Sets QMWebFragment's mComponentNavigator from a provider, in Dagger's MembersInjector form.
 * injectMembers asks the provider for a value on each call and hands it to the static setter,
 * which can also be called on its own.
 */
package com.dralatix.qmactivity;

import com.dralatix.core.conference.navigation.QMComponentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for QMWebFragment.
 */
public final class QMWebFragment_MembersInjector implements MembersInjector<QMWebFragment> {
  private final Provider<QMComponentNavigator> mComponentNavigatorProvider;

  public QMWebFragment_MembersInjector(Provider<QMComponentNavigator> mComponentNavigatorProvider) {
    this.mComponentNavigatorProvider = mComponentNavigatorProvider;
  }

  public static MembersInjector<QMWebFragment> create(Provider<QMComponentNavigator> mComponentNavigatorProvider) {
    return new QMWebFragment_MembersInjector(mComponentNavigatorProvider);
  }

  @Override
  public void injectMembers(QMWebFragment instance) {
    // A null target fails at once, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; whether it hands back a shared or a new navigator
    // is up to it.
    injectMComponentNavigator(instance, mComponentNavigatorProvider.get());
  }

  public static void injectMComponentNavigator(QMWebFragment instance, QMComponentNavigator mComponentNavigator) {
    instance.mComponentNavigator = mComponentNavigator;
  }
}
