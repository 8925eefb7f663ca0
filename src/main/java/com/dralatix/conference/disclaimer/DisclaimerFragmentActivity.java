/*
 * Shows the component's active disclaimer with accept and decline buttons and ends with a result
 * for the caller to read: accepting records the active version through the component and returns
 * RESULT_OK, while declining returns RESULT_CANCELED and records nothing.
 */
package com.dralatix.conference.disclaimer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dralatix.conference.disclaimer.model.QMDisclaimer;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.quickstart.localization.L;

/**
 * The active disclaimer of its component, to accept (RESULT_OK, the version is kept as accepted)
 * or decline (RESULT_CANCELED).
 */
public class DisclaimerFragmentActivity extends QMToolbarFragmentActivity {

    private QMDisclaimerComponent mDisclaimerComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component this screen was opened for must be a QMDisclaimerComponent, or this cast
        // fails.
        mDisclaimerComponent = (QMDisclaimerComponent) qmComponent;
        setupActivity();
        styleViews();
        bindContents();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.disclaimer;
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected void bindFragments() {
    }

    @Override
    protected void bindContents() {
        QMDisclaimer disclaimer = mDisclaimerComponent.getActiveDisclaimer();
        // A disclaimer without its own title falls back to the component's title.
        setActivityTitle(disclaimer.getTitle() == null ? mDisclaimerComponent.getTitle() : disclaimer.getTitle());
        ((TextView) findViewById(R.id.disclaimerText)).setText(disclaimer.getText());
        Button accept = (Button) findViewById(R.id.disclaimerAccept);
        // The localized label is used when there is one; the bundled string resource is the
        // fallback.
        accept.setText(localer.getContainerString(L.BUTTON_DISCLAIMER_ACCEPT, getString(R.string.BUTTON_DISCLAIMER_ACCEPT)));
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version is stored before finish, so a caller handling RESULT_OK already sees
                // isAccepted true for this version.
                mDisclaimerComponent.setAccepted();
                setResult(RESULT_OK);
                finish();
            }
        });
        Button decline = (Button) findViewById(R.id.disclaimerDecline);
        decline.setText(localer.getContainerString(L.BUTTON_DISCLAIMER_DECLINE, getString(R.string.BUTTON_DISCLAIMER_DECLINE)));
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored, so isAccepted keeps its previous answer.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
