package com.dralatix.conference.logon.view;

import android.app.Activity;
import android.os.Bundle;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.AlertDialogFragmentListener;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;

/**
 * Asks the server to mail the user a password: a first one, or one in place of the user's, as the
 * argument passwordRequestType says (QMLogonComponent.CREATE_PASSWORD or RESET_PASSWORD). The
 * form is the logon component's PasswordRequestFragmentHelper.
 */
public class PasswordRequestFragment extends QMDetailsViewFragment implements AlertDialogFragmentListener {

    /**
     * The int value under this key picks the request; any value but CREATE_PASSWORD asks for a
     * reset, and a missing key reads as 0.
     */
    public static final String EXTRA_REQUEST_TYPE = "passwordRequestType";
    /**
     * Request code of the only dialog whose OK closes the screen; the error dialogs use 0, so this
     * must stay distinct from 0.
     */
    static final int MAIL_SENT_DIALOG = 1;

    public static PasswordRequestFragment newInstance(Bundle arguments) {
        PasswordRequestFragment fragment = new PasswordRequestFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDetailViewFragmentHelper = ((QMLogonComponent) qmComponent).getPasswordRequestFragmentHelper();
    }

    private boolean isPasswordReset() {
        return getArguments().getInt(EXTRA_REQUEST_TYPE) != QMLogonComponent.CREATE_PASSWORD;
    }

    /**
     * Sends the request; the user is told that the mail is on its way, or why it is not.
     */
    public void submitEmailAddress(String email) {
        final Localer localer = qmQuickEvent.getLocaler();
        // When offline, nothing is sent and no progress dialog appears.
        if (!ActivityUtility.isOnlineForAction(getActivity())) {
            return;
        }
        ActivityUtility.showProgressDialog(getChildFragmentManager(), localer.getString(L.ALERT_SENDING_EMAIL));
        ((QMLogonComponent) qmComponent).requestPassword(new QMCallback<Boolean>() {
            @Override
            public void done(Boolean sent, Exception e) {
                // The progress dialog goes before any result dialog, on every outcome.
                ActivityUtility.dismissProgressDialog(getChildFragmentManager());
                // A connection error is told apart from a refused request; any other failure is
                // shown as an invalid address.
                if (sent) {
                    showDialog(MAIL_SENT_DIALOG, localer.getString(L.ALERT_PASSWORD_EMAIL_SENT_TITLE),
                            localer.getString(isPasswordReset() ? L.ALERT_UPDATE_PASSWORD_EMAIL_SENT_MESSAGE
                                    : L.ALERT_CREATE_PASSWORD_EMAIL_SENT_MESSAGE));
                } else if (LogonBaseHelper.isConnectionError(e)) {
                    // Request code 0 keeps the form open after OK, so the user can try again.
                    showDialog(0, localer.getString(L.ALERT_CONNECTION_ERROR_TITLE),
                            localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                } else {
                    showDialog(0, localer.getString(L.ALERT_EMAIL_TITLE), localer.getString(L.ALERT_INVALID_EMAIL));
                }
            }
        }, email, isPasswordReset());
    }

    private void showDialog(int requestCode, String title, String message) {
        LogonBaseHelper.showDialog(getChildFragmentManager(), qmQuickEvent.getLocaler(), requestCode, title, message);
    }

    /**
     * Once the user has read that the mail is sent, the screen closes.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode, Bundle extras) {
        // Only the sent-mail dialog closes the screen; the error dialogs leave the form in place.
        if (requestCode == MAIL_SENT_DIALOG) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode, Bundle extras) {
    }
}
