package com.dralatix.conference.languages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.update.events.OnDataUpdateCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateFailedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateNotFoundEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateProgressUpdateEvent;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.QMSharedPreferenceManager;

/**
 * A screen listing the locales of its event. Choosing one makes it the candidate and downloads
 * its data in full while a blocker shows the progress; subclasses hear the data update's outcome
 * on the event bus (registered while the screen is started) and then select the locale.
 */
public abstract class AvailableLanguagesFragmentActivity extends QMToolbarFragmentActivity {

    protected QMSharedPreferenceManager mSharedPrefUtil;
    protected QMDatabaseManager mDatabaseManager;
    protected BlockerFragment mBlockerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the layout is chosen, which reads the preferences.
        mSharedPrefUtil = ((QMApplication) getApplication()).getAppComponent().getSPManager();
        mDatabaseManager = ((QMApplication) getApplication()).getAppComponent().getDBManager();
        super.onCreate(savedInstanceState);
        // These run once, in this order, after super.onCreate.
        setupActivity();
        styleViews();
        bindContents();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.fragment_activity_basic;
    }

    @Override
    protected void setupActivity() {
        super.setupActivity();
        setActivityTitle(localer.getContainerString(L.LABEL_LANGUAGE, getString(R.string.LABEL_LANGUAGE)));
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so outcome events that arrive while the screen is stopped
        // do not reach it.
        QMEventBus.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMEventBus.getInstance().unregister(this);
    }

    /**
     * Switches to the locale: its data is downloaded in full into its database.
     */
    public void onLocaleSelected(String locale) {
        // Must come before getCurrentDownloadingQPDBContext, which reads the candidate locale.
        qmQuickEvent.getQMEventLocaleManager().setCandidateLocale(locale);
        mBlockerFragment = new BlockerFragment();
        // On the back stack, so popFragments (or Back) removes it. It is added to the same
        // container as the list.
        getSupportFragmentManager().beginTransaction().add(R.id.content, mBlockerFragment).addToBackStack(null).commit();
        QMDBContext dbContext = getCurrentDownloadingQPDBContext();
        // Asks for the candidate's conference database before the update is triggered.
        mDatabaseManager.getQMDatabase(dbContext, QMDatabaseManager.CONFERENCE_DB);
        // The update runs for the candidate locale read back from the context.
        qmQuickEvent.getDataUpdateManager().triggerUpdate(dbContext.getLocale(), true);
    }

    /**
     * Takes the blocker away.
     */
    protected void popFragments() {
        getSupportFragmentManager().popBackStackImmediate();
        // Cleared so later progress events no longer reach a removed blocker.
        mBlockerFragment = null;
    }

    /**
     * Shows the list again.
     */
    protected void refresh() {
        // Null when the list is not the current content; nothing is rebound then.
        ContainerLanguagesFragment list = getCurrentFragmentContent(ContainerLanguagesFragment.class);
        if (list != null) {
            list.bindContents();
        }
    }

    /**
     * The event and locale whose data is downloading.
     */
    protected QMDBContext getCurrentDownloadingQPDBContext() {
        // Built anew on each call from the current candidate locale.
        return new QMDBContext(qmQuickEvent.getAppId(), qmQuickEvent.getQMEventLocaleManager().getCandidateLocale());
    }

    public abstract void onDataUpdateProgress(OnDataUpdateProgressUpdateEvent downloadEvent);

    public abstract void onDataUpdateComplete(OnDataUpdateCompleteEvent downloadEvent);

    public abstract void onDataUpdateNoUpdate(OnDataUpdateNotFoundEvent downloadEvent);

    public abstract void onDataUpdateFailed(OnDataUpdateFailedEvent downloadEvent);

    /**
     * Covers the list while a locale's data downloads, with its progress in percent.
     */
    public static class BlockerFragment extends Fragment {

        private TextView mProgress;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mProgress = new TextView(getActivity());
            mProgress.setGravity(Gravity.CENTER);
            // Opaque and clickable, so it hides the list and takes the taps meant for the buttons
            // under it.
            mProgress.setBackgroundColor(0xFFFFFFFF);
            mProgress.setTextColor(0xFF212121);
            mProgress.setClickable(true);
            // Shows 0% until the first progress event.
            updateProgress(0);
            return mProgress;
        }

        public void updateProgress(int percentage) {
            // Ignored before the view exists. Text is the label, a space, then the number, e.g. 42
            // gives "… 42%".
            if (mProgress != null) {
                mProgress.setText(L.getContainerString(getActivity(), L.ALERT_SETTING_LANGUAGE,
                        getString(R.string.ALERT_SETTING_LANGUAGE)) + " " + percentage + "%");
            }
        }
    }
}
