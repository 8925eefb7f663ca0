/*
 * A selectable interest whose id, also its object id, and name are fixed at construction, while
 * its picked state can be flipped later through setSelected.
 */
package com.dralatix.conference.likeminded.model;

import com.dralatix.core.database.QMObject;

/**
 * One interest the user may pick, and whether the user has picked it.
 */
public class QMInterest extends QMObject {

    private final String mInterestId;
    private final String mName;
    /**
     * The only field that changes after construction; a tap in the interests screen flips it in
     * place.
     */
    private boolean mSelected;

    public QMInterest(String interestId, String name, boolean selected) {
        mInterestId = interestId;
        mName = name;
        mSelected = selected;
        mExists = true;
    }

    @Override
    public String getObjectId() {
        return mInterestId;
    }

    public String getName() {
        return mName;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
