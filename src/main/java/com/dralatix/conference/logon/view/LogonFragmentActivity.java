package com.dralatix.conference.logon.view;

import android.app.Activity;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.QMFragment;

/**
 * The log on screen of an event. It shows the e-mail check first when the event lets users sign
 * themselves up, else the log on form, and closes with RESULT_OK once the user is logged on.
 */
public class LogonFragmentActivity extends LogonBaseFragmentActivity {

    @Override
    protected QMFragment getContentFragment(QMLogonComponent logonComponent) {
        // The component chooses which fragment to show. No arguments are passed.
        return logonComponent.getDetailFragment(this, null);
    }

    /**
     * Leaves the log on without logging on.
     */
    public void cancelLogin() {
        // The caller gets RESULT_CANCELED and no log on callback is told.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
