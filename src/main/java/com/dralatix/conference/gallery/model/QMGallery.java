/*
 * Builds a gallery from the cursor's current row. A null cursor, or one before the first or after
 * the last row, leaves an object whose exists flag is not set and whose fields are null.
 * getObjectId returns the string galleryId, while mId holds the row's _id.
 */
package com.dralatix.conference.gallery.model;

import android.database.Cursor;

import com.dralatix.core.database.QMObject;

/**
 * A photo gallery, as a row of the Galleries table gives it.
 */
public class QMGallery extends QMObject {

    private String mGalleryId;
    private String mTitle;
    private boolean mUserGallery;

    public QMGallery(Cursor cursor) {
        // A cursor whose moveToFirst failed can be passed as null and gives such an empty gallery.
        if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return;
        }
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        mGalleryId = cursor.getString(cursor.getColumnIndexOrThrow("galleryId"));
        mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        // Only the value 1 counts as a user gallery; 0 or any other number does not.
        mUserGallery = cursor.getInt(cursor.getColumnIndexOrThrow("isUserGallery")) == 1;
        mExists = true;
    }

    public String getGalleryId() {
        return mGalleryId;
    }

    @Override
    public String getObjectId() {
        return mGalleryId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isUserGallery() {
        return mUserGallery;
    }
}
