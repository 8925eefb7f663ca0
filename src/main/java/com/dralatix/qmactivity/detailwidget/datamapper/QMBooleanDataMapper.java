package com.dralatix.qmactivity.detailwidget.datamapper;

/**
 * What a toggle shows: the id of the field it stands for and its value.
 */
public class QMBooleanDataMapper {

    private final String mId;
    /**
     * Fixed at construction, so the mapper never follows later changes of the toggle.
     */
    private final boolean mValue;

    public QMBooleanDataMapper(String id, boolean value) {
        mId = id;
        mValue = value;
    }

    public String getId() {
        return mId;
    }

    public boolean getValue() {
        return mValue;
    }
}
