package com.dralatix.conference.logon.view;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.QMFragment;

/**
 * The screen asking for a password by mail; closes with RESULT_OK once the mail is sent.
 */
public class PasswordRequestFragmentActivity extends LogonBaseFragmentActivity {

    @Override
    protected QMFragment getContentFragment(QMLogonComponent logonComponent) {
        // The screen's extras, request type included, become the fragment's arguments.
        return PasswordRequestFragment.newInstance(getIntent().getExtras());
    }
}
