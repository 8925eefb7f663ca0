/*
 * Hosts a details-view fragment whose widgets come from the logon component's password change
 * helper. The activity's intent extras become the fragment's arguments, which is where the helper
 * later reads loginUsername. Acknowledging the password-updated dialog finishes the screen through
 * LogonBaseHelper.finishLogon; the fragment ignores every other dialog button.
 */
package com.dralatix.conference.logon.view;

import android.os.Bundle;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.AlertDialogFragmentListener;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;

/**
 * The password change screen; once the password is changed it closes with RESULT_OK, telling the
 * log on callback of its intent.
 */
public class PasswordChangeFragmentActivity extends LogonBaseFragmentActivity {

    @Override
    protected QMFragment getContentFragment(QMLogonComponent logonComponent) {
        PasswordChangeFragment fragment = new PasswordChangeFragment();
        // submitPassword reads loginUsername from these arguments, so the intent's extras are
        // where that name must be put.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    /**
     * Shows the logon component's PasswordChangeFragmentHelper.
     */
    public static class PasswordChangeFragment extends QMDetailsViewFragment implements AlertDialogFragmentListener {

        @Override
        protected void initData(Bundle savedInstanceState) {
            mDetailViewFragmentHelper = ((QMLogonComponent) qmComponent).getPasswordChangeFragmentHelper();
        }

        @Override
        public void onPositiveButtonClicked(int requestCode, Bundle extras) {
            // Other request codes, such as the 0 used by the rule and failure dialogs, leave the
            // screen open so the user can try again.
            if (requestCode == PasswordChangeFragmentHelper.PASSWORD_UPDATED_DIALOG) {
                LogonBaseHelper.finishLogon(getActivity());
            }
        }

        @Override
        public void onNegativeButtonClicked(int requestCode, Bundle extras) {
        }
    }
}
