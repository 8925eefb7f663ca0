package com.dralatix.qmactivity;

/**
 * A web page (the intent's QMBundleKeys.QM_WEBVIEW_URL) in a web fragment under the toolbar.
 */
public class QMWebActivity extends QMStandardListFragmentActivity {

    @Override
    protected void bindFragments() {
        // The extras carry the URL to the web fragment.
        setFragmentContent(QMWebFragment.newInstance(getIntent().getExtras()));
    }
}
