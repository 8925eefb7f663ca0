package com.dralatix.conference.optin.model;

import com.dralatix.core.database.QMObject;

/**
 * What the opt-in asks of the user: its title and its text.
 */
public class QMOptInDescription extends QMObject {

    private final String mTitle;
    private final String mText;

    public QMOptInDescription(String title, String text) {
        mTitle = title;
        mText = text;
        // Always exists: it is built from the configuration, not read from a table row.
        mExists = true;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }
}
