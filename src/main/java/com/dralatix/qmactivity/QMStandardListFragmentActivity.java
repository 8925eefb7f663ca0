/*
 * Shows a component's main list fragment under the toolbar; the parent's onCreate sets the layout
 * and, on a fresh start, the fragment, then setupActivity styles the toolbar.
 */
package com.dralatix.qmactivity;

import android.os.Bundle;

import com.dralatix.conference13.R;

/**
 * The screen of a component's list: its main fragment under the toolbar.
 */
public class QMStandardListFragmentActivity extends QMToolbarFragmentActivity {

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
        // The component builds the fragment from the intent's extras, which are null when the
        // intent carries none.
        setFragmentContent(qmComponent.getMainFragment(getIntent().getExtras()));
    }
}
