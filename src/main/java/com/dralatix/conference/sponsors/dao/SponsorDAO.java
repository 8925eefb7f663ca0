package com.dralatix.conference.sponsors.dao;

import android.database.Cursor;

import com.dralatix.conference.sponsors.model.QMSponsor;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the event's sponsors.
 */
public abstract class SponsorDAO extends QMBaseDAO<QMSponsor> {

    /**
     * Subclasses supply the queries. The context, locale accessor and database manager go straight
     * to QMBaseDAO.
     */
    public SponsorDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * The sponsors whose company name holds the text (all of them for ""), by name.
     */
    public abstract Cursor getSponsorsListFilterByName(String text);

    /**
     * The sponsor of the row id.
     */
    public abstract QMSponsor init(long id);
}
