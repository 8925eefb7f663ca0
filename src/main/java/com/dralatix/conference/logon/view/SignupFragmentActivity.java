package com.dralatix.conference.logon.view;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.QMFragment;

/**
 * The self sign-up screen; closes with RESULT_OK once the new account is logged on.
 */
public class SignupFragmentActivity extends LogonBaseFragmentActivity {

    @Override
    protected QMFragment getContentFragment(QMLogonComponent logonComponent) {
        // The logon component picks the sign-up content, with the screen's extras as its
        // arguments.
        return logonComponent.getSelfSignupFragment(getIntent().getExtras());
    }
}
