/*
 * Collects a web screen's settings in one private Bundle. Each setter stores a boolean or the URL
 * under its QMBundleKeys key and returns this builder, so calls can be chained; build then hands
 * out a copy.
 */
package com.dralatix.utility;

import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;

/**
 * Collects a web screen's arguments under the keys QMWebFragment reads.
 */
public class QMWebViewBundleBuilderImpl implements QMWebViewBundleBuilder {

    /**
     * Calling a setter again overwrites its key, so only the last value is kept.
     */
    private final Bundle mBundle = new Bundle();

    @Override
    public QMWebViewBundleBuilder launchInDefaultBrowser(boolean launch) {
        mBundle.putBoolean(QMBundleKeys.QM_WEBVIEW_LAUNCH_IN_DEFAULT_BROWSER, launch);
        return this;
    }

    @Override
    public QMWebViewBundleBuilder loadFromWeb(boolean load) {
        mBundle.putBoolean(QMBundleKeys.QM_WEBVIEW_LOAD_FROM_WEB, load);
        return this;
    }

    @Override
    public QMWebViewBundleBuilder enableZooming(boolean enable) {
        mBundle.putBoolean(QMBundleKeys.QM_WEBVIEW_ENABLE_ZOOMING, enable);
        return this;
    }

    @Override
    public QMWebViewBundleBuilder enableJavaScript(boolean enable) {
        mBundle.putBoolean(QMBundleKeys.QM_WEBVIEW_ENABLE_JAVASCRIPT, enable);
        return this;
    }

    @Override
    public QMWebViewBundleBuilder url(String url) {
        mBundle.putString(QMBundleKeys.QM_WEBVIEW_URL, url);
        return this;
    }

    @Override
    public Bundle build() {
        // Returns a copy, so setter calls made after build don't change a bundle already handed
        // out.
        return new Bundle(mBundle);
    }
}
