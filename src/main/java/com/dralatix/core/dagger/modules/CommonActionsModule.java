/*
 * Provides a @Singleton-scoped QMCommonActions, built with its no-argument constructor.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.qmactivity.QMCommonActions;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CommonActionsModule {

    @Provides
    @Singleton
    QMCommonActions provideCommonActions() {
        return new QMCommonActions();
    }
}
