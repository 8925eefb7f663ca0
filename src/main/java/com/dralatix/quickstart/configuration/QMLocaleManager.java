package com.dralatix.quickstart.configuration;

/**
 * The locale an event shows its content in, and its language.
 */
public class QMLocaleManager implements QMLocaleAccessor {

    private final QMLocaleAccessor mLocaleAccessor;

    public QMLocaleManager(QMLocaleAccessor localeAccessor) {
        mLocaleAccessor = localeAccessor;
    }

    @Override
    public String getSelectedLocale() {
        return mLocaleAccessor.getSelectedLocale();
    }

    /**
     * The selected locale's language, e.g. "en" of "en_US".
     */
    public String getSelectedLanguage() {
        String locale = getSelectedLocale();
        return locale == null ? null : locale.split("[_-]")[0];
    }
}
