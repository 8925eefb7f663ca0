package com.dralatix.conference.speakouts.dao;

import android.database.Cursor;

import com.dralatix.conference.speakouts.model.QMSpeakOutTopic;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The event's speak out topics, in their order.
 */
public class SpeakOutTopicDAO extends QMBaseDAO<QMSpeakOutTopic> {

    /**
     * sortOrder comes first, and the title, ignoring case, breaks ties.
     */
    private static final String ORDER = " ORDER BY sortOrder, title COLLATE NOCASE";

    public SpeakOutTopicDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMSpeakOutTopic init(Cursor cursor) {
        return new QMSpeakOutTopic(cursor);
    }

    public Cursor getListingData() {
        // The empty filter matches every topic with a non-null title.
        return getSpeakOutTopicListFilter("");
    }

    /**
     * The topic with the server id; one that does not exist when there is no such row.
     */
    public QMSpeakOutTopic init(String topicId) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM SpeakOutTopics WHERE speakOutTopicId = ?", new String[] {topicId});
        try {
            cursor.moveToFirst();
            return init(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * The topics whose title holds the text.
     */
    public Cursor getSpeakOutTopicListFilter(String text) {
        return getQMDatabase().rawQuery("SELECT * FROM SpeakOutTopics WHERE title LIKE ?" + ORDER,
                new String[] {"%" + text + "%"});
    }
}
