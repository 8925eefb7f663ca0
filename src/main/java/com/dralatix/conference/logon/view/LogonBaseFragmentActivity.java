package com.dralatix.conference.logon.view;

import android.os.Bundle;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;

/**
 * Base of the logon component's screens: one fragment under the toolbar, titled by the intent's
 * activity_title or the component.
 */
public abstract class LogonBaseFragmentActivity extends QMToolbarFragmentActivity {

    /**
     * The screen's fragment, made from the logon component.
     */
    protected abstract QMFragment getContentFragment(QMLogonComponent logonComponent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is set up, styled and bound in this order after the base onCreate.
        super.onCreate(savedInstanceState);
        setupActivity();
        styleViews();
        bindContents();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.fragment_activity_basic;
    }

    /**
     * Nothing to style or bind: the fragment holds the whole screen.
     */
    @Override
    protected void styleViews() {
    }

    @Override
    protected void bindContents() {
    }

    @Override
    protected void bindFragments() {
        // qmComponent must be a QMLogonComponent, or the cast throws.
        setFragmentContent(getContentFragment((QMLogonComponent) qmComponent));
    }
}
