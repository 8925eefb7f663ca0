/*
 * Checks the stored archived flag. When the flag is false or unset, it hands control to the online
 * check. When it is true, it shows a dialog that cannot be dismissed and whose only button closes
 * the activity, and it never calls the runner again.
 */
package com.dralatix.conference.start.startupevents;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.QMSharedPreferenceManager;

/**
 * Startup step that stops the app once the server has archived this version: it tells the user
 * and closes the flow. Otherwise it goes on to the online check.
 */
public class ArchivedCheckEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    /**
     * The request code is specific to this step, so only this step receives its results.
     */
    static final int REQUEST_CODE = 103;

    public ArchivedCheckEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        QMSharedPreferenceManager spManager = new AppComponentAccessor(mActivity).getAppComponent().getSPManager();
        // The default of false means a flag that was never saved lets startup continue.
        if (!spManager.getBooleanSharedPreferences(QMSharedPreferenceManager.SP_MANDATORY_APP_REQUIRE_UPDATE, false)) {
            mRunner.call(AppStartupEvents.ContainerCheckOnline);
            return;
        }
        // Logged as a warning because the flow ends here.
        log().w("The app is archived");
        // Each text is the container's localized string, with the app resource or the platform OK
        // label as the fallback.
        new AlertDialog.Builder(mActivity)
                .setTitle(L.getContainerString(mActivity, L.UPDATE_APP_TITLE, mActivity.getString(R.string.UPDATE_APP_TITLE)))
                .setMessage(L.getContainerString(mActivity, L.UPDATE_APP_MESSAGE, mActivity.getString(R.string.UPDATE_APP_MESSAGE)))
                .setCancelable(false)
                .setPositiveButton(L.getContainerString(mActivity, L.BUTTON_OK, mActivity.getString(android.R.string.ok)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishing the activity is the only way out, because back and
                                // taps outside the dialog are disabled by setCancelable(false).
                                mActivity.finish();
                            }
                        })
                .show();
    }
}
