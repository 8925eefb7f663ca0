package com.dralatix.conference.speakouts.dao;

import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.speakouts.model.QMSpeakOut;

/**
 * A speak out of the activity feed, with the attendees' DAO its card reads the writer from.
 */
public class SpeakOutFeedItem {

    /**
     * The getters read through to this speak out, so it must not be null.
     */
    private final QMSpeakOut mSpeakOut;
    private final AttendeeDAO mAttendeeDAO;

    public SpeakOutFeedItem(QMSpeakOut speakOut, AttendeeDAO attendeeDAO) {
        mSpeakOut = speakOut;
        mAttendeeDAO = attendeeDAO;
    }

    public QMSpeakOut getItem() {
        return mSpeakOut;
    }

    public String getAttendeeId() {
        return mSpeakOut.getAttendeeId();
    }

    public String getContent() {
        return mSpeakOut.getContent();
    }

    public long getModifiedTimestamp() {
        return mSpeakOut.getModifiedTimestamp();
    }

    public AttendeeDAO getAttendeeDAO() {
        return mAttendeeDAO;
    }
}
