package com.dralatix.conference.likeminded.model;

import com.dralatix.core.database.QMObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of interests under one name (such as "Languages"), which like-minded attendees share.
 */
public class QMLikeMinded extends QMObject {

    private final String mName;
    /**
     * Filled in place by callers through getInterests, which hands out this same list.
     */
    private final List<QMInterest> mInterests = new ArrayList<>();

    public QMLikeMinded(String name) {
        mName = name;
        mExists = true;
    }

    public String getName() {
        return mName;
    }

    public List<QMInterest> getInterests() {
        return mInterests;
    }
}
