/*
 * Fills the mSPManager field of an already built QMUserManagerCore with a
 * QMSharedPreferenceManager taken from the provider it was created with.
 */
package com.dralatix.conference.core.user;

import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for QMUserManagerCore.
 */
public final class QMUserManagerCore_MembersInjector implements MembersInjector<QMUserManagerCore> {
  private final Provider<QMSharedPreferenceManager> mSPManagerProvider;

  public QMUserManagerCore_MembersInjector(Provider<QMSharedPreferenceManager> mSPManagerProvider) {
    this.mSPManagerProvider = mSPManagerProvider;
  }

  public static MembersInjector<QMUserManagerCore> create(Provider<QMSharedPreferenceManager> mSPManagerProvider) {
    return new QMUserManagerCore_MembersInjector(mSPManagerProvider);
  }

  @Override
  public void injectMembers(QMUserManagerCore instance) {
    // A null instance fails at once with this message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so whether instances share one manager
    // depends on how the provider is scoped.
    injectMSPManager(instance, mSPManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package.
   */
  public static void injectMSPManager(QMUserManagerCore instance, QMSharedPreferenceManager mSPManager) {
    instance.mSPManager = mSPManager;
  }
}
