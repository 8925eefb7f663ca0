package com.dralatix.conference.logon.view;

import android.os.Bundle;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

/**
 * The self sign-up form of the user name in the argument loginUsername, built by the logon
 * component's SelfSignupHelper.
 */
public class SelfSignupFragment extends QMDetailsViewFragment {

    public static SelfSignupFragment newInstance(Bundle arguments) {
        SelfSignupFragment fragment = new SelfSignupFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The user name comes from the argument loginUsername; without that key the helper gets
        // null.
        mDetailViewFragmentHelper = ((QMLogonComponent) qmComponent).getSelfSignupHelper(getArguments().getString("loginUsername"));
    }
}
