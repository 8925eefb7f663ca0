package com.dralatix.conference.logon.view.fingerprint;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logon.view.LogonBaseFragmentActivity;
import com.dralatix.qmactivity.QMFragment;

/**
 * The screen offering fingerprint log on; closes with RESULT_OK once the user turned it on.
 */
public class FingerprintDetailsFragmentActivity extends LogonBaseFragmentActivity {

    @Override
    protected QMFragment getContentFragment(QMLogonComponent logonComponent) {
        // The logon component supplies the content, with the screen's extras as its arguments.
        return logonComponent.getFingerprintDetailFragment(getIntent().getExtras());
    }
}
