package com.dralatix.quickstart.configuration;

import com.dralatix.core.QMContext;
import com.dralatix.utility.QMSharedPreferenceManager;

/**
 * An event's choice of locale, kept in its preferences: the candidate is the locale being
 * switched to while its data downloads, the selected one the locale the event shows.
 */
public class QMLocaleManager implements QMLocaleAccessor {

    private final QMSharedPreferenceManager mSPManager;
    private final QMContext mQMContext;
    private final QMLocaleAccessor mLocaleAccessor;

    public QMLocaleManager(QMSharedPreferenceManager spManager, QMContext qmContext, QMLocaleAccessor localeAccessor) {
        mSPManager = spManager;
        mQMContext = qmContext;
        mLocaleAccessor = localeAccessor;
    }

    public String getCandidateLocale() {
        return mSPManager.getStringSharedPreferences(mQMContext, QMSharedPreferenceManager.CANDIDATE_LOCALE, null);
    }

    public void setCandidateLocale(String locale) {
        mSPManager.putStringSharedPreferences(mQMContext, QMSharedPreferenceManager.CANDIDATE_LOCALE, locale);
    }

    @Override
    public String getSelectedLocale() {
        return mLocaleAccessor.getSelectedLocale();
    }

    public void setSelectedLocale(String locale) {
        mSPManager.putStringSharedPreferences(mQMContext, QMSharedPreferenceManager.CURRENT_SELECTED_LOCALE, locale);
    }

    /**
     * The selected locale's language, e.g. "en" of "en_US".
     */
    public String getSelectedLanguage() {
        String locale = getSelectedLocale();
        return locale == null ? null : locale.split("[_-]")[0];
    }
}
