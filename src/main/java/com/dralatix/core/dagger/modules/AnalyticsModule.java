/*
 * Binds the analytics helper interface to its implementation, built from the context, quick event
 * and cache network helper that the graph provides.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.analytics.QMAnalyticsHelperImpl;
import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.Provides;

@dagger.Module
public class AnalyticsModule {

    /**
     * Unscoped, so every injection of QMAnalyticsHelper builds a new QMAnalyticsHelperImpl.
     */
    @Provides
    QMAnalyticsHelper providesAnalyticsHelper(Context context, QMQuickEvent quickEvent, CacheNetworkHelper cacheNetworkHelper) {
        return new QMAnalyticsHelperImpl(context,quickEvent,cacheNetworkHelper);
    }
}
