package com.dralatix.conference.logon.view;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMWebSSOFragment;

/**
 * The event's single sign-on page. It closes with RESULT_OK and the user's name and token once the
 * page has logged the user on.
 */
public class SSOLogonFragmentActivity extends LogonBaseFragmentActivity {

    @Override
    protected QMFragment getContentFragment(QMLogonComponent logonComponent) {
        // The intent's extras go to the web sign-on fragment as they are; this screen builds no
        // content of its own.
        return QMWebSSOFragment.newInstance(getIntent().getExtras());
    }
}
