/*
 * Builds a photo from the cursor's current row in the same way as QMGallery. A null or off-row
 * cursor gives an empty photo that does not exist. getObjectId returns the string photoId, and the
 * table name is "Photos".
 */
package com.dralatix.conference.gallery.model;

import android.database.Cursor;

import com.dralatix.core.database.QMObject;

/**
 * A photo of a gallery, as a row of the Photos table gives it.
 */
public class QMPhoto extends QMObject {

    private String mPhotoId;
    private String mGalleryId;
    private String mAttendeeId;
    private String mCaption;
    private String mUrl;

    public QMPhoto(Cursor cursor) {
        if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return;
        }
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor needs every Photos column read here.
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        mPhotoId = cursor.getString(cursor.getColumnIndexOrThrow("photoId"));
        mGalleryId = cursor.getString(cursor.getColumnIndexOrThrow("galleryId"));
        mAttendeeId = cursor.getString(cursor.getColumnIndexOrThrow("attendeeId"));
        mCaption = cursor.getString(cursor.getColumnIndexOrThrow("caption"));
        mUrl = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        // Set only after every column has been read.
        mExists = true;
    }

    public String getPhotoId() {
        return mPhotoId;
    }

    @Override
    public String getObjectId() {
        return mPhotoId;
    }

    @Override
    public String getTableName() {
        return "Photos";
    }

    public String getGalleryId() {
        return mGalleryId;
    }

    public String getAttendeeId() {
        return mAttendeeId;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getUrl() {
        return mUrl;
    }
}
