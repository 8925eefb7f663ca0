/*
 * Inflates a fixed warning layout and fills its message and button with text from the event's
 * Localer, not from layout strings. A tap starts whatever intent the event's user manager returns
 * as its log on view.
 */
package com.dralatix.conference.logon.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * Tells the user that a feature needs a logged-on user, with a button that opens the log on.
 */
public class LoginForComponentWarningFragment extends QMFragment {

    /**
     * Arguments are kept as given; nothing in this class reads them.
     */
    public static LoginForComponentWarningFragment newInstance(Bundle arguments) {
        LoginForComponentWarningFragment fragment = new LoginForComponentWarningFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_for_component_warning, container, false);
        Localer localer = qmQuickEvent.getLocaler();
        ((TextView) view.findViewById(R.id.loginWarningMessage)).setText(localer.getString(L.ALERT_LOGIN_REQUIRED_FOR_FEATURE));
        Button logIn = (Button) view.findViewById(R.id.loginWarningLogIn);
        logIn.setText(localer.getString(L.BUTTON_LOGIN));
        logIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log on is started with startActivity, not for a result, so its outcome never
                // comes back to this fragment.
                startActivity(qmQuickEvent.getQMUserManager().getLogOnView());
            }
        });
        return view;
    }
}
