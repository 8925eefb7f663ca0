package com.dralatix.qmactivity;

import android.os.Bundle;

import com.dralatix.conference13.R;

/**
 * A web page (the intent's QMBundleKeys.QM_WEBVIEW_URL) in a web fragment under the toolbar.
 */
public class QMWebActivity extends QMToolbarFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.list_fragment_activity_basic;
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected void bindContents() {
    }

    @Override
    protected void bindFragments() {
        setFragmentContent(QMWebFragment.newInstance(getIntent().getExtras()));
    }
}
