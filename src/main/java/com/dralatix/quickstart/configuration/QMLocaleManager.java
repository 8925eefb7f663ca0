package com.dralatix.quickstart.configuration;

import com.dralatix.core.QMContext;
import com.dralatix.utility.QMSharedPreferenceManager;

/**
 * An event's choice of locale, kept in its preferences: the candidate is the locale being
 * switched to while its data downloads, the selected one the locale the event shows.
 */
public class QMLocaleManager {

    private final QMSharedPreferenceManager mSPManager;
    private final QMContext mQMContext;

    public QMLocaleManager(QMSharedPreferenceManager spManager, QMContext qmContext) {
        mSPManager = spManager;
        mQMContext = qmContext;
    }

    public String getCandidateLocale() {
        return mSPManager.getStringSharedPreferences(mQMContext, QMSharedPreferenceManager.CANDIDATE_LOCALE, null);
    }

    public void setCandidateLocale(String locale) {
        mSPManager.putStringSharedPreferences(mQMContext, QMSharedPreferenceManager.CANDIDATE_LOCALE, locale);
    }

    public void setSelectedLocale(String locale) {
        mSPManager.putStringSharedPreferences(mQMContext, QMSharedPreferenceManager.CURRENT_SELECTED_LOCALE, locale);
    }
}
