/*
 * Only the context is kept; each getMultiEventManager call builds a new AppComponentAccessor and
 * asks it again, so this class holds no manager itself.
 */
package com.dralatix.qmactivity;

import android.content.Context;

import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Reaches the process-wide multi event manager from any context.
 */
public class MultiEventManagerAccessor {

    private final Context mContext;

    public MultiEventManagerAccessor(Context context) {
        mContext = context;
    }

    public QMMultiEventManager getMultiEventManager() {
        return new AppComponentAccessor(mContext).getMultiEventManager();
    }
}
