package com.dralatix.quickstart.configuration;

/**
 * Gives the locale whose content an event shows.
 */
public interface QMLocaleAccessor {

    /**
     * May give null; QMLocaleManager.getSelectedLanguage then gives null.
     */
    String getSelectedLocale();
}
