package com.dralatix.quickstart.configuration;

import com.dralatix.core.QMContext;

/**
 * Gives an event's context and the locale it shows.
 */
public interface QMContextProvider {

    QMContext getQMContext();

    /**
     * Gives the locale that the event of getQMContext shows.
     */
    QMLocaleAccessor getQMLocaleAccessor();
}
