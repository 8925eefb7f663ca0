/*
 * Binds QMSharedPreferenceManager to a QMSPManagerImpl built from the injected Context.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.utility.QMSPManagerImpl;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SharedPreferenceModule {

    @Provides
    @Singleton
    QMSharedPreferenceManager provideSharedPreferenceManager(Context context) {
        return new QMSPManagerImpl(context);
    }
}
