package com.dralatix.conference.documents.model;

import android.database.Cursor;

import com.dralatix.core.database.QMObject;

/**
 * A document of the event, as a row of the Documents table gives it.
 */
public class QMDocument extends QMObject {

    private String mDocumentId;
    private String mTitle;
    private String mDescription;
    private String mDocumentUrl;
    private String mFileType;
    private String mCategoryType;
    private boolean mShareable;

    /**
     * The document of the cursor's current row; one that stands for no row when the cursor has
     * none.
     */
    public QMDocument(Cursor cursor) {
        // A null cursor, or one with no current row, leaves every field null, mShareable false and
        // mExists unset.
        if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return;
        }
        // _id is required, and a cursor without it throws IllegalArgumentException. The other
        // columns may be missing.
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        mDocumentId = string(cursor, "documentId");
        mTitle = string(cursor, "title");
        mDescription = string(cursor, "description");
        mDocumentUrl = string(cursor, "url");
        mFileType = string(cursor, "fileType");
        mCategoryType = string(cursor, "categoryType");
        // Only the text "1" counts as shareable. Null, a missing column or "true" give false.
        mShareable = "1".equals(string(cursor, "shareable"));
        mExists = true;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A column absent from the query reads as null instead of failing.
        return index < 0 ? null : cursor.getString(index);
    }

    public String getDocumentId() {
        return mDocumentId;
    }

    /**
     * The object id is the documentId column, not the row's _id.
     */
    public String getObjectId() {
        return mDocumentId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDocumentUrl() {
        return mDocumentUrl;
    }

    /**
     * The file's type as the server gives it, e.g. "pdf".
     */
    public String getFileType() {
        return mFileType;
    }

    /**
     * The category the list shows the document under; null or empty for none.
     */
    public String getCategoryType() {
        return mCategoryType;
    }

    /**
     * True when the user may mail the document's link to others.
     */
    public boolean getShareable() {
        return mShareable;
    }
}
