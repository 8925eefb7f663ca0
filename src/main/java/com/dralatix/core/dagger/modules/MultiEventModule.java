/*
 * Binds QMMultiEventManager to an instance built from the Context and the
 * QMSharedPreferenceManager binding.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MultiEventModule {

    @Provides
    @Singleton
    QMMultiEventManager provideMultiEventManager(Context context, QMSharedPreferenceManager spManager) {
        return new QMMultiEventManager(context, spManager);
    }
}
