/*
 * Holds one row of the Speakers table as plain values, marked as existing. Its server id serves as
 * the object id, and a display name is built from its first and last name.
 */
package com.dralatix.conference.speakers.model;

import com.dralatix.core.database.QMObject;

/**
 * A speaker of the event's sessions, a row of its Speakers table (EventSpeakers links them to sessions).
 */
public class QMSpeaker extends QMObject {

    private String mSpeakerId;
    private String mFirstName;
    private String mLastName;
    private String mCompany;
    private String mTitle;
    private String mBiography;
    private String mImageUrl;

    public QMSpeaker(long id, String speakerId, String firstName, String lastName, String company, String title, String biography, String imageUrl) {
        mId = id;
        // Built only from a stored row, so it is marked as existing.
        mExists = true;
        mSpeakerId = speakerId;
        mFirstName = firstName;
        mLastName = lastName;
        mCompany = company;
        mTitle = title;
        mBiography = biography;
        mImageUrl = imageUrl;
    }

    @Override
    public String getObjectId() {
        // The server's speakerId, not the row _id kept in mId.
        return mSpeakerId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getCompany() {
        return mCompany;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBiography() {
        return mBiography;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getFullName() {
        // A null part counts as empty, and trim removes the joining space. First "Ada" with last
        // null gives "Ada ", which becomes "Ada"; both null gives "".
        return ((mFirstName == null ? "" : mFirstName) + " " + (mLastName == null ? "" : mLastName)).trim();
    }
}
