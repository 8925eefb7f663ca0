package com.dralatix.conference.logon.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

/**
 * The first step of a log on where users may sign themselves up: the user's e-mail address, which
 * leads to the log on form of a registered user or to the sign-up of a new one. The form is the
 * logon component's EmailCheckHelper.
 */
public class EmailCheckFragment extends QMDetailsViewFragment {

    /**
     * Request code of the sign-up started by EmailCheckHelper.showSignup; onActivityResult matches
     * on it.
     */
    static final int SIGNUP_REQUEST_CODE = 555;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDetailViewFragmentHelper = ((QMLogonComponent) qmComponent).getEmailCheckHelper();
    }

    /**
     * A new account that is logged on ends the log on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a sign-up that returns OK ends the log on; any other result leaves the user on the
        // e-mail check.
        if (requestCode == SIGNUP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            LogonBaseHelper.finishLogon(getActivity());
        }
    }
}
