/*
 * Sets QMWebViewClient's componentNavigator from a provider, in Dagger's MembersInjector form.
 * injectMembers asks the provider for a value on each call and hands it to the static setter,
 * which can also be called on its own.
 */
package com.dralatix.qmactivity;

import com.dralatix.core.conference.navigation.QMComponentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for QMWebViewClient.
 */
public final class QMWebViewClient_MembersInjector implements MembersInjector<QMWebViewClient> {
  private final Provider<QMComponentNavigator> componentNavigatorProvider;

  public QMWebViewClient_MembersInjector(Provider<QMComponentNavigator> componentNavigatorProvider) {
    this.componentNavigatorProvider = componentNavigatorProvider;
  }

  public static MembersInjector<QMWebViewClient> create(Provider<QMComponentNavigator> componentNavigatorProvider) {
    return new QMWebViewClient_MembersInjector(componentNavigatorProvider);
  }

  @Override
  public void injectMembers(QMWebViewClient instance) {
    // A null target fails at once, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; whether it hands back a shared or a new navigator
    // is up to it.
    injectComponentNavigator(instance, componentNavigatorProvider.get());
  }

  public static void injectComponentNavigator(QMWebViewClient instance, QMComponentNavigator componentNavigator) {
    instance.componentNavigator = componentNavigator;
  }
}
