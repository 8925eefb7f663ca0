/*
 * Fills the activity's componentNavigator field: injectMembers refuses a null activity, takes one
 * navigator from the provider per call, and assigns it through the static
 * injectComponentNavigator.
 */
package com.dralatix.snap;

import com.dralatix.core.conference.navigation.QMComponentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for SingleEventFragmentActivity.
 */
public final class SingleEventFragmentActivity_MembersInjector implements MembersInjector<SingleEventFragmentActivity> {
  private final Provider<QMComponentNavigator> componentNavigatorProvider;

  public SingleEventFragmentActivity_MembersInjector(Provider<QMComponentNavigator> componentNavigatorProvider) {
    this.componentNavigatorProvider = componentNavigatorProvider;
  }

  public static MembersInjector<SingleEventFragmentActivity> create(Provider<QMComponentNavigator> componentNavigatorProvider) {
    return new SingleEventFragmentActivity_MembersInjector(componentNavigatorProvider);
  }

  @Override
  public void injectMembers(SingleEventFragmentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so whether activities share a navigator depends on
    // how the provider is scoped.
    injectComponentNavigator(instance, componentNavigatorProvider.get());
  }

  public static void injectComponentNavigator(SingleEventFragmentActivity instance, QMComponentNavigator componentNavigator) {
    // componentNavigator is package-private in the activity, so this class must stay in the
    // activity's package.
    instance.componentNavigator = componentNavigator;
  }
}
