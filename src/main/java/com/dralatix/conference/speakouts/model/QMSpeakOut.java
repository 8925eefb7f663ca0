package com.dralatix.conference.speakouts.model;

import android.database.Cursor;

import com.dralatix.conference.speakouts.dao.SpeakOutDAO;
import com.dralatix.core.database.QMDataMapperException;
import com.dralatix.core.database.QMObject;

/**
 * A speak out posted by an attendee to a topic, as a row of the SpeakOuts table gives it.
 */
public class QMSpeakOut extends QMObject {

    /**
     * Kept so that delete can reach the table.
     */
    private final SpeakOutDAO mDAO;
    private String mSpeakOutId;
    private String mSpeakOutTopicId;
    private String mAttendeeId;
    private String mContent;
    private long mModifiedTimestamp;

    public QMSpeakOut(SpeakOutDAO dao, Cursor cursor) {
        mDAO = dao;
        // A null cursor, or one that is not on a row, gives an object that does not exist, with
        // null fields and timestamp 0. SpeakOutDAO.init(long) relies on this for ids that are not
        // found.
        if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return;
        }
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        mSpeakOutId = cursor.getString(cursor.getColumnIndexOrThrow("speakOutId"));
        mSpeakOutTopicId = cursor.getString(cursor.getColumnIndexOrThrow("speakOutTopicId"));
        mAttendeeId = cursor.getString(cursor.getColumnIndexOrThrow("attendeeId"));
        mContent = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        mModifiedTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("modifiedTimestamp"));
        // Set only after every column was read. A missing column throws before this.
        mExists = true;
    }

    public String getSpeakoutId() {
        return mSpeakOutId;
    }

    @Override
    public String getObjectId() {
        return mSpeakOutId;
    }

    public String getSpeakOutTopicId() {
        return mSpeakOutTopicId;
    }

    public String getAttendeeId() {
        return mAttendeeId;
    }

    public String getContent() {
        return mContent;
    }

    /**
     * When the speak out was last written, in milliseconds.
     */
    public long getModifiedTimestamp() {
        return mModifiedTimestamp;
    }

    /**
     * Takes the speak out of the speakOutId off this device's copy of the event.
     */
    public void delete(String speakOutId) throws QMDataMapperException {
        try {
            // Deletes the given id, which need not be this object's own. This object is marked
            // gone either way.
            mDAO.delete(speakOutId);
        } catch (RuntimeException e) {
            // Database errors come out as QMDataMapperException, and mExists then stays as it was.
            throw new QMDataMapperException("Unable to delete speak out " + speakOutId, e);
        }
        mExists = false;
    }
}
