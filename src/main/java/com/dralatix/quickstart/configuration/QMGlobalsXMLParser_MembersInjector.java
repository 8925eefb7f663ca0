/*
 * Gives QMGlobalsXMLParser its context: the provider is kept, and each injectMembers call fetches
 * a context from it and assigns the parser's field directly.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector in Dagger's generated shape for QMGlobalsXMLParser.
 */
public final class QMGlobalsXMLParser_MembersInjector implements MembersInjector<QMGlobalsXMLParser> {
  private final Provider<Context> mContextProvider;

  public QMGlobalsXMLParser_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<QMGlobalsXMLParser> create(Provider<Context> mContextProvider) {
    return new QMGlobalsXMLParser_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(QMGlobalsXMLParser instance) {
    // A null target fails here with a clear message rather than at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(QMGlobalsXMLParser instance, Context mContext) {
    instance.mContext = mContext;
  }
}
