package com.dralatix.conference.disclaimer.model;

import com.dralatix.core.database.QMObject;

/**
 * A disclaimer the user accepts: its title, text and version (a higher one is newer).
 */
public class QMDisclaimer extends QMObject {

    private final String mTitle;
    private final String mText;
    private final int mVersion;

    public QMDisclaimer(long id, String title, String text, int version) {
        mId = id;
        // Every instance is marked as existing, whether it was built from the configuration or
        // from a database row.
        mExists = true;
        mTitle = title;
        mText = text;
        mVersion = version;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public int getVersion() {
        return mVersion;
    }
}
