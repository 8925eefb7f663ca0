/*
 * Shows the fingerprint opt-in prompt: a localized body text, a turn-on button that asks for a
 * scan, and a cancel button. Each choice stores the opt-in flag on the logon component and then
 * ends the hosting activity with a result code. Creating the view marks the prompt as seen before
 * the user picks anything.
 */
package com.dralatix.conference.logon.view.fingerprint;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * Offers fingerprint log on: turning it on takes a scan of the user's finger, after which the
 * stored credentials log the user on with a scan. Shown once; the user may leave it off.
 */
public class FingerprintDetailsFragment extends QMFragment {

    public static FingerprintDetailsFragment newInstance(Bundle arguments) {
        FingerprintDetailsFragment fragment = new FingerprintDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The fragment's component is expected to be the logon component; the cast fails for any
     * other.
     */
    private QMLogonComponent getLogonComponent() {
        return (QMLogonComponent) qmComponent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint_details, container, false);
        // Final so that the click listeners below can use the same localer for the scan prompt.
        final Localer localer = qmQuickEvent.getLocaler();
        ((TextView) view.findViewById(R.id.fingerprintDetailsBody)).setText(localer.getString(L.CONTENT_FINGERPRINT_ACTIVATION_BODY));
        Button turnOn = (Button) view.findViewById(R.id.fingerprintDetailsTurnOn);
        turnOn.setText(localer.getString(L.BUTTON_TURN_ON));
        turnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the scan to FingerprintLogonFragment with this fragment as host. Only a
                // successful scan turns the opt-in on and closes with RESULT_OK; after a failed
                // scan nothing happens, so the prompt stays open for another try or for cancel.
                FingerprintLogonFragment.scanFingerprint(FingerprintDetailsFragment.this, getLogonComponent(), localer,
                        localer.getString(L.ALERT_FINGERPRINT_CONFIRM_ANDROID_OPTIN), new QMCallback<Boolean>() {
                            @Override
                            public void done(Boolean success, Exception e) {
                                if (success) {
                                    getLogonComponent().setFingerprintOptin(true);
                                    close(Activity.RESULT_OK);
                                }
                            }
                        });
            }
        });
        Button notNow = (Button) view.findViewById(R.id.fingerprintDetailsNotNow);
        notNow.setText(localer.getString(L.BUTTON_CANCEL));
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stores an explicit false, so a later check sees a choice and not just
                // a missing value.
                getLogonComponent().setFingerprintOptin(false);
                close(Activity.RESULT_CANCELED);
            }
        });
        // Runs on every view creation, before any button is pressed, so leaving the screen by
        // other means still counts as having seen the offer.
        getLogonComponent().setHasSeenFingerprintOptin();
        return view;
    }

    /**
     * The result is set before finish so that the calling activity receives it.
     */
    private void close(int resultCode) {
        getActivity().setResult(resultCode);
        getActivity().finish();
    }
}
