package com.dralatix.conference.speakers.dao;

import android.database.Cursor;

import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the event's speakers.
 */
public abstract class SpeakerDAO extends QMBaseDAO<QMSpeaker> {

    /**
     * Rows become QMSpeaker through init(Cursor). Subclasses give the queries.
     */
    public SpeakerDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * The speakers whose name or company holds the text (all of them for ""), by name.
     */
    public abstract Cursor getUniversalSpeakersListFilter(String text);

    /**
     * The speaker of the row id.
     */
    public abstract QMSpeaker init(long id);
}
