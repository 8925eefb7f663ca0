package com.dralatix.conference.logon.view;

import android.app.Activity;
import android.os.Bundle;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logon.service.LogonNetworkHelper;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;

/**
 * Logs the container's user on to the event without a form: the container log on's SSO token
 * serves as the event's SAML credential. Its screen then closes with RESULT_OK, or
 * RESULT_CANCELED when the event refused.
 */
public class EventSilentLogonFragment extends QMFragment {

    public static EventSilentLogonFragment newInstance(Bundle arguments) {
        EventSilentLogonFragment fragment = new EventSilentLogonFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container's user manager, not the event's: its user name and SSO token are the
        // credentials sent.
        QMUserManager containerUserManager = qmQuickEvent.getQMContainerUserManager();
        ((QMLogonComponent) qmComponent).logOn(getActivity(), new QMCallback<Boolean>() {
            @Override
            public void done(Boolean success, Exception e) {
                Activity activity = getActivity();
                // The callback may arrive after the fragment has left its activity. Then there is
                // no screen to close.
                if (activity == null) {
                    return;
                }
                if (success) {
                    LogonBaseHelper.finishLogon(activity);
                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
            }
        }, containerUserManager.getUserUsername(), containerUserManager.getUserAuthenticationSSOToken(), true,
                LogonNetworkHelper.TYPE.SAML, null);
    }
}
