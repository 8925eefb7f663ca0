package com.dralatix.conference.twitter.dao;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The Twitter component's store in the event's database.
 */
public class TwitterDAOImpl implements TwitterDAO {

    /**
     * Takes the same arguments as the other DAOs but keeps none of them, because the store reads
     * nothing.
     */
    public TwitterDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
    }
}
