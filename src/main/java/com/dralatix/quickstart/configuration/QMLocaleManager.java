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

    /**
     * The locale's name in its own language, e.g. "English (United States)" for "en_US".
     */
    public String getLocaleName(String locale) {
        String[] parts = locale.split("[_-]");
        java.util.Locale javaLocale = parts.length > 1 ? new java.util.Locale(parts[0], parts[1]) : new java.util.Locale(parts[0]);
        return javaLocale.getDisplayName(javaLocale);
    }
}
