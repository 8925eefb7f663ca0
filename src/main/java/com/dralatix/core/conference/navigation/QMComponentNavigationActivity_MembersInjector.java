/*
 * Puts a QMComponentNavigator into the activity's componentNavigator field. injectMembers rejects
 * a null activity, asks the provider for a navigator on each call and passes it to the static
 * injectComponentNavigator, which callers can also use with a navigator they already hold.
 */
package com.dralatix.core.conference.navigation;


import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for QMComponentNavigationActivity.
 */
public final class QMComponentNavigationActivity_MembersInjector implements MembersInjector<QMComponentNavigationActivity> {
  private final Provider<QMComponentNavigator> componentNavigatorProvider;

  public QMComponentNavigationActivity_MembersInjector(Provider<QMComponentNavigator> componentNavigatorProvider) {
    this.componentNavigatorProvider = componentNavigatorProvider;
  }

  public static MembersInjector<QMComponentNavigationActivity> create(Provider<QMComponentNavigator> componentNavigatorProvider) {
    return new QMComponentNavigationActivity_MembersInjector(componentNavigatorProvider);
  }

  @Override
  public void injectMembers(QMComponentNavigationActivity instance) {
    // The check comes before the provider is asked, so a null activity never costs a navigator.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectComponentNavigator(instance, componentNavigatorProvider.get());
  }

  public static void injectComponentNavigator(QMComponentNavigationActivity instance, QMComponentNavigator componentNavigator) {
    instance.componentNavigator = componentNavigator;
  }
}
