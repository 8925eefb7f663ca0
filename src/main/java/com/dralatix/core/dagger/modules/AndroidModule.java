/*
 * Holds the Context passed at construction and returns that same instance whenever the graph asks
 * for a Context.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import dagger.Provides;

/**
 * Hands the application context to the graph.
 */
@dagger.Module
public class AndroidModule {

    private final Context mContext;

    public AndroidModule(Context context) {
        mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }
}
