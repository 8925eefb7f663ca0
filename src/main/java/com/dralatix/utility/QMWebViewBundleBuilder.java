package com.dralatix.utility;

import android.os.Bundle;

/**
 * Builds the arguments of a web screen: what it loads and how.
 */
public interface QMWebViewBundleBuilder {

    /**
     * Each setter returns the builder so that calls chain. build gives the finished arguments.
     */
    QMWebViewBundleBuilder launchInDefaultBrowser(boolean launch);

    QMWebViewBundleBuilder loadFromWeb(boolean load);

    QMWebViewBundleBuilder enableZooming(boolean enable);

    QMWebViewBundleBuilder enableJavaScript(boolean enable);

    QMWebViewBundleBuilder url(String url);

    Bundle build();
}
