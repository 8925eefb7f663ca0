package com.dralatix.quickstart.service;

import android.content.Context;

import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import javax.inject.Inject;

/**
 * Marks a container event's download as begun and as finished, so a download cut short is purged
 * at the next start.
 */
public class ContainerQuickEventDownloaderHelper {

    @Inject
    QMMultiEventManager mMultiEventManager;

    public ContainerQuickEventDownloaderHelper(Context context) {
        // Injection happens in the constructor, so mMultiEventManager is set before either
        // callback can run.
        new AppComponentAccessor(context).getAppComponent().injectContainerQuickEventDownloadService(this);
    }

    public void onDownloadStarted(String appId) {
        // Marked before any data arrives, so a download cut short stays listed.
        mMultiEventManager.setQuickEventIncomplete(appId, true);
    }

    public void onDownloadComplete(String appId) {
        mMultiEventManager.setQuickEventIncomplete(appId, false);
    }
}
