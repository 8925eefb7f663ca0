/*
 * Holds one author row as plain fields; every instance is marked as existing, and its object id is
 * the server authorId.
 */
package com.dralatix.conference.authors.model;

import com.dralatix.core.database.QMObject;

/**
 * An author of the event's papers, a row of its Authors table (EventAuthors links them to sessions).
 */
public class QMAuthor extends QMObject {

    private String mAuthorId;
    private String mFirstName;
    private String mLastName;
    private String mOrganization;

    public QMAuthor(long id, String authorId, String firstName, String lastName, String organization) {
        // The row id of the Authors table, kept apart from the server authorId.
        mId = id;
        mExists = true;
        mAuthorId = authorId;
        mFirstName = firstName;
        mLastName = lastName;
        mOrganization = organization;
    }

    @Override
    public String getObjectId() {
        return mAuthorId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getOrganization() {
        return mOrganization;
    }

    public String getFullName() {
        // Null names count as empty and the result is trimmed, so "Ada" with a null last name
        // gives "Ada".
        return ((mFirstName == null ? "" : mFirstName) + " " + (mLastName == null ? "" : mLastName)).trim();
    }
}
