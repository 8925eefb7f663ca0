/*
 * One Sponsors row as an object. The numeric _id goes into mId, and mExists is set to true because
 * every instance is built from a row that was read. getObjectId returns the sponsorId text column,
 * not the numeric row id.
 */
package com.dralatix.conference.sponsors.model;

import com.dralatix.core.database.QMObject;

/**
 * A sponsor of the event, a row of its Sponsors table.
 */
public class QMSponsor extends QMObject {

    private String mSponsorId;
    private String mCompany;
    private String mDescription;
    private String mImageUrl;
    private String mWebsite;

    public QMSponsor(long id, String sponsorId, String company, String description, String imageUrl, String website) {
        mId = id;
        mExists = true;
        mSponsorId = sponsorId;
        mCompany = company;
        mDescription = description;
        mImageUrl = imageUrl;
        mWebsite = website;
    }

    @Override
    public String getObjectId() {
        return mSponsorId;
    }

    public String getCompany() {
        return mCompany;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getWebsite() {
        return mWebsite;
    }
}
