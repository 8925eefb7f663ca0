package com.dralatix.conference.logon.view;

import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.AlertDialogFragmentListener;
import com.dralatix.qmactivity.MultiEventManagerAccessor;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

/**
 * The log on form: user name, password, the log on button and the links to get a password, built
 * by the logon component's LogonFragmentHelper.
 */
public class LogonFragment extends QMDetailsViewFragment implements AlertDialogFragmentListener {

    /**
     * The logon component's field with the address of the event's single sign-on page.
     */
    public static final String FIELD_SSO_URL = "ssoUrl";

    public static LogonFragment newInstance(Bundle arguments) {
        LogonFragment fragment = new LogonFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private QMLogonComponent getLogonComponent() {
        return (QMLogonComponent) qmComponent;
    }

    /**
     * True when the container holds more than one event, so the user may go back to choose
     * another.
     */
    public boolean isMultiEvent() {
        return new MultiEventManagerAccessor(getActivity()).getMultiEventManager().getQuickEvents().size() > 1;
    }

    /**
     * True when the event logs its users on through a single sign-on page.
     */
    public boolean isSSOConfigured() {
        return !TextUtility.isEmpty(getLogonComponent().getField(FIELD_SSO_URL));
    }

    /**
     * Opens the request of a first password.
     */
    public void createPassword() {
        requestPassword(QMLogonComponent.CREATE_P4SSW0RD, L.LABEL_CREATE_PASSWORD_TITLE);
    }

    /**
     * Opens the request of a new password in place of the user's.
     */
    public void changePassword() {
        requestPassword(QMLogonComponent.RESET_P4SSW0RD, L.LABEL_UPDATE_PASSWORD_TITLE);
    }

    private void requestPassword(int requestType, L title) {
        Intent intent = getLogonComponent().getPasswordRequestIntent(getActivity());
        intent.putExtra(PasswordRequestFragment.EXTRA_REQUEST_TYPE, requestType);
        intent.putExtra("activity_title", qmQuickEvent.getLocaler().getString(title));
        startActivityForResult(intent, QMLogonComponent.PASSWORD_REQUEST_REQUEST_CODE);
    }

    /**
     * After the failed log on is acknowledged, the password is cleared for another try.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode, Bundle extras) {
        LogonFragmentHelper helper = (LogonFragmentHelper) mDetailViewFragmentHelper;
        helper.onPositiveButtonClicked(requestCode, extras);
        if (requestCode == LogonBaseHelper.LOGON_FAILED_DIALOG) {
            helper.refocus();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode, Bundle extras) {
        ((LogonFragmentHelper) mDetailViewFragmentHelper).onNegativeButtonClicked(requestCode, extras);
    }
}
