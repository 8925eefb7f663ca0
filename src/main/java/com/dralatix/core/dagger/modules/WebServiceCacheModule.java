/*
 * Binds the web service cache interface to a WebServiceCacheManagerImpl made from the Context, the
 * bound QMQuickEvent and the CacheNetworkHelper.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.webservice.WebServiceCacheManagerImpl;
import com.dralatix.webservice.WebserviceCacheManagerInterface;

import dagger.Provides;

/**
 * The event's web service cache, in the event's graph.
 */
@dagger.Module
public class WebServiceCacheModule {

    /**
     * Unscoped, so each injection gets a fresh manager for the same event.
     */
    @Provides
    WebserviceCacheManagerInterface providesWebCacheManager(Context context, QMQuickEvent quickEvent,
                                                            CacheNetworkHelper cacheNetworkHelper) {
        return new WebServiceCacheManagerImpl(context, quickEvent, cacheNetworkHelper);
    }
}
