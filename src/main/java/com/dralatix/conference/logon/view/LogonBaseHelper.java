package com.dralatix.conference.logon.view;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentManager;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logon.service.LogonNetworkHelper;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.qmactivity.QMAlertDialogFragment;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

/**
 * Base of the screens that log the user on: sends the user name and password, then closes the
 * log on with success, or tells the user why it failed.
 */
public abstract class LogonBaseHelper extends QMDetailViewFragmentHelper<QMFragment> {

    /**
     * The extra of a log on screen's intent holding the ResultReceiver told of a log on.
     */
    public static final String EXTRA_LOGIN_CALLBACK = "loginCallback";
    /**
     * The request code of the dialog telling that the log on failed.
     */
    public static final int LOGON_FAILED_DIALOG = 1;

    /**
     * Logs on and supplies the screens. It is set once, in the constructor.
     */
    protected QMLogonComponent qmLogonComponent;

    public LogonBaseHelper(QMQuickEvent quickEvent, QMLogonComponent logonComponent) {
        mQuickEvent = quickEvent;
        // Taken from the event at construction, so every screen of the helper uses the event's
        // context and language.
        mQMContext = quickEvent.getQMContext();
        mLocaler = quickEvent.getLocaler();
        qmLogonComponent = logonComponent;
    }

    /**
     * Logs on with the user name and password, unless one is missing or there is no network,
     * showing progress until logonFinished.
     */
    protected void submitLogonInfo(final Context context, String username, String password) {
        // If either field is empty, the user is told both are needed and nothing is sent.
        if (TextUtility.isEmpty(username) || TextUtility.isEmpty(password)) {
            showDialog(context, mLocaler.getString(L.ALERT_LOGIN_FAILED_TITLE),
                    mLocaler.getString(L.ALERT_LOGIN_MISSING_FIELDS_MESSAGE));
            return;
        }
        // With no network nothing is sent and no progress is shown.
        if (!ActivityUtility.isOnlineForAction(context)) {
            return;
        }
        // Shown in the fragment's child manager, so that logonFinished dismisses it there.
        ActivityUtility.showProgressDialog(mFragment.getChildFragmentManager(), mLocaler.getString(L.ALERT_CONNECTING));
        qmLogonComponent.logOn(context, new QMCallback<Boolean>() {
            @Override
            public void done(Boolean success, Exception e) {
                // Password log on; the type chooses the refusal message in logonFinished.
                logonFinished(context, success, LogonNetworkHelper.TYPE.QP, e);
            }
        }, username, password, true, null);
    }

    /**
     * Logs on with the name and token that the single sign-on page gave, showing progress until
     * logonFinished.
     */
    void submitSSOLogonInfo(final Context context, String nameId, String token) {
        // Same manager as in submitLogonInfo, so logonFinished dismisses this progress too.
        ActivityUtility.showProgressDialog(mFragment.getChildFragmentManager(), mLocaler.getString(L.ALERT_CONNECTING));
        qmLogonComponent.logOn(context, new QMCallback<Boolean>() {
            @Override
            public void done(Boolean success, Exception e) {
                logonFinished(context, success, LogonNetworkHelper.TYPE.SAML, e);
            }
        }, nameId, token, true, LogonNetworkHelper.TYPE.SAML, null);
    }

    /**
     * On success the log on screen closes with RESULT_OK, after offering fingerprint log on once
     * when the device has it; on failure the user is told whether the server could not be reached
     * or refused the user name and password (or the single sign-on token).
     */
    protected void logonFinished(final Context context, final boolean success,
                                 LogonNetworkHelper.TYPE logonNetworkType, final Exception exception) {
        // The callback may come on another thread, and dialogs and finishing the activity belong
        // on the UI thread.
        mFragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissed on every outcome, before any dialog or new screen appears.
                ActivityUtility.dismissProgressDialog(mFragment.getChildFragmentManager());
                if (success) {
                    qmLogonComponent.setHasLoggedInOnce(true);
                    // Offered only when the device has fingerprint authentication and the user has
                    // not yet seen the offer. It is started before the log on screen finishes.
                    if (qmLogonComponent.isFingerprintAuthAvailable(context) && !qmLogonComponent.hasSeenFingerprintOptin()) {
                        context.startActivity(qmLogonComponent.getFingerprintDetailIntent(context));
                    }
                    finishLogon(mFragment.getActivity());
                } else if (isConnectionError(exception)) {
                    showFailure(exception);
                } else {
                    // With LOGON_FAILED_DIALOG as its code, the dialog's OK makes
                    // LogonFragment.onPositiveButtonClicked call refocus.
                    showDialog(LOGON_FAILED_DIALOG, mLocaler.getString(L.ALERT_LOGIN_FAILED_TITLE),
                            mLocaler.getString(logonNetworkType == LogonNetworkHelper.TYPE.SAML
                                    ? L.ALERT_SSO_LOGON_FAILED : L.ALERT_LOGIN_INCORRECT_MESSAGE));
                }
            }
        });
    }

    /**
     * Shows a message with an OK button over the screen.
     */
    protected void showDialog(Context context, String title, String message) {
        // Code 0 is neither LOGON_FAILED_DIALOG nor PASSWORD_UPDATED_DIALOG.
        showDialog(0, title, message);
    }

    /**
     * Shows a message with an OK button, whose tap tells the screen's fragment the request code.
     */
    protected void showDialog(int requestCode, String title, String message) {
        showDialog(mFragment.getChildFragmentManager(), mLocaler, requestCode, title, message);
    }

    static void showDialog(FragmentManager fragmentManager, Localer localer, int requestCode, String title,
                           String message) {
        QMAlertDialogFragment.newInstance(requestCode, null, title, message, localer.getString(L.BUTTON_OK), null)
                .show(fragmentManager, QMAlertDialogFragment.TAG);
    }

    /**
     * Tells the user that the server could not be reached, or that something else went wrong.
     */
    protected void showFailure(Exception failure) {
        // A null failure is not a connection error, so it gets the general error message.
        boolean connectionError = isConnectionError(failure);
        showDialog(0, mLocaler.getString(connectionError ? L.ALERT_CONNECTION_ERROR_TITLE : L.ALERT_ERROR_TITLE),
                mLocaler.getString(connectionError ? L.ALERT_CONNECTION_ERROR_MESSAGE : L.ALERT_ERROR_MESSAGE));
    }

    /**
     * True when the failure is that the server could not be reached, not that it refused.
     */
    static boolean isConnectionError(Exception failure) {
        // False for null, because instanceof is false for null.
        return failure instanceof NetworkManagerException && ((NetworkManagerException) failure).isConnectionError();
    }

    /**
     * Closes a log on screen with RESULT_OK, telling the ResultReceiver its intent holds, if any.
     */
    static void finishLogon(Activity activity) {
        // The receiver in the intent, if there is one, hears of the log on before the activity
        // hands RESULT_OK to its caller.
        ResultReceiver loginCallback = activity.getIntent().getParcelableExtra(EXTRA_LOGIN_CALLBACK);
        if (loginCallback != null) {
            loginCallback.send(Activity.RESULT_OK, null);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
