package com.dralatix.conference.logon.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.AlertDialogFragmentListener;
import com.dralatix.qmactivity.MultiEventManagerAccessor;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

/**
 * The log on form: user name, password, the log on button and the links to get a password, built
 * by the logon component's LogonFragmentHelper. When the event has a single sign-on page, that
 * page opens over the form first, and the user it logs on is logged on to the event.
 */
public class LogonFragment extends QMDetailsViewFragment implements AlertDialogFragmentListener {

    /**
     * The logon component's field with the address of the event's single sign-on page.
     */
    public static final String FIELD_SSO_URL = "ssoUrl";

    /**
     * Request code of the single sign-on page; onActivityResult matches on it.
     */
    static final int SSO_LOGON_REQUEST_CODE = 555;

    public static LogonFragment newInstance(Bundle arguments) {
        LogonFragment fragment = new LogonFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated fragment does not open the page a second time.
        if (savedInstanceState == null && isSSOConfigured()) {
            Intent intent = new Intent(getActivity(), SSOLogonFragmentActivity.class);
            intent.putExtra("component_id", qmComponent.getComponentId());
            intent.putExtra("snapEventAppId", qmQuickEvent.getAppId());
            // The address the page loads is the component's ssoUrl field.
            intent.putExtra(QMBundleKeys.QM_WEBVIEW_URL, getLogonComponent().getField(FIELD_SSO_URL));
            intent.putExtra(QMBundleKeys.SSO_LOGON_PARSE_COOKIE, true);
            startActivityForResult(intent, SSO_LOGON_REQUEST_CODE);
        }
    }

    /**
     * A name and token from the single sign-on page log the user on; leaving the page leaves the
     * form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code or result is ignored, and the form stays as it is.
        if (requestCode == SSO_LOGON_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ((LogonFragmentHelper) mDetailViewFragmentHelper).submitSSOLogonInfo(getActivity(),
                    data.getStringExtra(QMBundleKeys.SSO_QM_NAME), data.getStringExtra(QMBundleKeys.SSO_QM_TOKEN));
        }
    }

    private QMLogonComponent getLogonComponent() {
        return (QMLogonComponent) qmComponent;
    }

    /**
     * True when the container holds more than one event, so the user may go back to choose
     * another.
     */
    public boolean isMultiEvent() {
        // Counts the container's events on every call.
        return new MultiEventManagerAccessor(getActivity()).getMultiEventManager().getQuickEvents().size() > 1;
    }

    /**
     * True when the event logs its users on through a single sign-on page.
     */
    public boolean isSSOConfigured() {
        // An empty field means the event has no single sign-on page.
        return !TextUtility.isEmpty(getLogonComponent().getField(FIELD_SSO_URL));
    }

    /**
     * Opens the request of a first password.
     */
    public void createPassword() {
        requestPassword(QMLogonComponent.CREATE_PASSWORD, L.LABEL_CREATE_PASSWORD_TITLE);
    }

    /**
     * Opens the request of a new password in place of the user's.
     */
    public void changePassword() {
        requestPassword(QMLogonComponent.RESET_PASSWORD, L.LABEL_UPDATE_PASSWORD_TITLE);
    }

    private void requestPassword(int requestType, L title) {
        Intent intent = getLogonComponent().getPasswordRequestIntent(getActivity());
        intent.putExtra(PasswordRequestFragment.EXTRA_REQUEST_TYPE, requestType);
        // The title is turned into text here and reaches the password request screen as
        // activity_title.
        intent.putExtra("activity_title", qmQuickEvent.getLocaler().getString(title));
        startActivityForResult(intent, QMLogonComponent.PASSWORD_REQUEST_REQUEST_CODE);
    }

    /**
     * After the failed log on is acknowledged, the password is cleared for another try.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode, Bundle extras) {
        LogonFragmentHelper helper = (LogonFragmentHelper) mDetailViewFragmentHelper;
        // Every code is passed on to the helper; only LOGON_FAILED_DIALOG also refocuses.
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
