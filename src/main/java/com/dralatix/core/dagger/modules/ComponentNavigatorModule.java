/*
 * Binds QMComponentNavigator to a QMComponentNavigatorImpl built around the graph's
 * QMMultiEventManager, scoped @Singleton so the graph reuses one navigator.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.conference.navigation.QMComponentNavigatorImpl;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ComponentNavigatorModule {

    @Provides
    @Singleton
    QMComponentNavigator provideComponentNavigator(QMMultiEventManager multiEventManager) {
        return new QMComponentNavigatorImpl(multiEventManager);
    }
}
