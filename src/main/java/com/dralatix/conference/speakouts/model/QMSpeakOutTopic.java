/*
 * Holds one row of the SpeakOutTopics table; its server id serves as the object id that opens the
 * topic's speak outs.
 */
package com.dralatix.conference.speakouts.model;

import android.database.Cursor;

import com.dralatix.core.database.QMObject;

/**
 * A speak out topic, as a row of the SpeakOutTopics table gives it.
 */
public class QMSpeakOutTopic extends QMObject {

    private String mSpeakOutTopicId;
    private String mTitle;
    private String mDescription;

    public QMSpeakOutTopic(Cursor cursor) {
        // A null or unpositioned cursor leaves every field unset and never marks the topic as
        // existing. SpeakOutTopicDAO.init(String) relies on this when no row matches.
        if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return;
        }
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        mSpeakOutTopicId = cursor.getString(cursor.getColumnIndexOrThrow("speakOutTopicId"));
        mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        mDescription = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        mExists = true;
    }

    public String getSpeakOutTopicId() {
        return mSpeakOutTopicId;
    }

    @Override
    public String getObjectId() {
        // The server's speakOutTopicId, not the row _id; getDetailFragment passes it to the list
        // provider.
        return mSpeakOutTopicId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
