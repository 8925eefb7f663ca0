/*
 * Decides whether the container's language screen opens. The screen is skipped when locales are
 * off, when the locale list is empty, or when the stored flag says a language was already shown.
 * In those cases control goes straight on to the disclaimer update. Otherwise the screen opens,
 * and any result, success or cancel, also goes on to the disclaimer update.
 */
package com.dralatix.conference.start.startupevents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.languages.ContainerLanguagesFragmentActivity;
import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.QMSharedPreferenceManager;

/**
 * Startup step for choosing the container's language, until a language has been chosen once. A
 * container without locales to choose from goes on to the disclaimer update.
 */
public class ContainerLanguageSelectionStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 106;

    public ContainerLanguageSelectionStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        QMQuickEvent container = getContainerQuickEvent();
        // An unset flag reads as false, so the screen is offered.
        boolean chosen = new AppComponentAccessor(mActivity).getAppComponent().getSPManager()
                .getBooleanSharedPreferences(QMSharedPreferenceManager.SP_APPLICATION_HAS_SHOWN_ENTERPRISE_LOCALE, false);
        // For example, locales enabled with two locales and the flag false makes all three tests
        // fail, so the screen opens. Any one of them true skips it.
        if (!container.isLocaleEnabled() || container.getLocales().isEmpty() || chosen) {
            mRunner.call(AppStartupEvents.ContainerDisclaimerUpdate);
            return;
        }
        Intent intent = new Intent(mActivity, ContainerLanguagesFragmentActivity.class);
        intent.putExtra("snapEventAppId", container.getAppId());
        // These extras tell the languages screen that startup opened it, not the container
        // settings.
        intent.putExtra(QMBundleKeys.CONTAINER_LANGUAGE_SELECTION_STARTUP_EVENT, true);
        intent.putExtra("containerSettingLanguage", false);
        startActivityForResult(intent);
    }

    @Override
    protected void onResult(boolean success, Bundle extras) {
        // The result is ignored, so a cancelled choice does not block startup.
        mRunner.call(AppStartupEvents.ContainerDisclaimerUpdate);
    }
}
