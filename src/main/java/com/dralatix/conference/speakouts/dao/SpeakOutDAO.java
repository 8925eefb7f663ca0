package com.dralatix.conference.speakouts.dao;

import android.database.Cursor;

import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The speak outs of the event's topics, newest first; those the server took off (isActive 0) are
 * not listed.
 */
public class SpeakOutDAO extends QMBaseDAO<QMSpeakOut> {

    /**
     * Shared base of the topic queries. A filter is appended first, then ORDER, then paging,
     * because SQL needs WHERE before ORDER BY before LIMIT.
     */
    private static final String TOPIC = "SELECT * FROM SpeakOuts WHERE isActive = 1 AND speakOutTopicId = ?";
    private static final String ORDER = " ORDER BY modifiedTimestamp DESC";

    public SpeakOutDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMSpeakOut init(Cursor cursor) {
        return new QMSpeakOut(this, cursor);
    }

    public QMSpeakOut init(long id) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM SpeakOuts WHERE _id = ?", new String[] {String.valueOf(id)});
        try {
            // With no row, moveToFirst leaves the cursor after the last row, so the QMSpeakOut
            // built from it does not exist.
            cursor.moveToFirst();
            return new QMSpeakOut(this, cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Every topic's speak outs, newest first.
     */
    public Cursor getListingData() {
        return getQMDatabase().rawQuery("SELECT * FROM SpeakOuts WHERE isActive = 1" + ORDER, null);
    }

    /**
     * The topic's speak outs, newest first: limit of them from offset on, or all when limit is 0.
     */
    public Cursor getAllTopicSpeakOutsWithLimit(String topicId, int offset, int limit) {
        // A limit of 0 or less means no paging. Offset 20 with limit 10 gives the 21st to 30th
        // newest.
        String paging = limit > 0 ? " LIMIT " + limit + " OFFSET " + offset : "";
        return getQMDatabase().rawQuery(TOPIC + ORDER + paging, new String[] {topicId});
    }

    /**
     * The topic's speak outs whose text holds the text.
     */
    public Cursor getSpeakOutListFilter(String topicId, String text) {
        // % and _ in text act as LIKE wildcards.
        return getQMDatabase().rawQuery(TOPIC + " AND content LIKE ?" + ORDER, new String[] {topicId, "%" + text + "%"});
    }

    public void delete(String speakOutId) {
        // Removes every row with that server id, from this device's database only.
        getQMDatabase().delete("SpeakOuts", "speakOutId = ?", new String[] {speakOutId});
    }
}
