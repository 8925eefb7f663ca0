package com.dralatix.conference.search;

import android.database.Cursor;

import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.loader.QMCustomLoaderQuery;

/**
 * One kind's section of a search: the DAO reading its rows, its name (the header), the query
 * that loads its rows for the search text, its kind (which row widget shows it), the rows last
 * loaded, and whether the section is shown expanded.
 */
public class SearchDaoHelper {

    private final QMBaseDAO mDao;
    private final String mName;
    private final QMCustomLoaderQuery mQuery;
    private final int mType;
    private Cursor mCursor;
    /**
     * Sections start out expanded.
     */
    private boolean mDisplayed = true;

    /**
     * The DAO is a QMBaseDAO, whichever of its interfaces it is known by.
     */
    public SearchDaoHelper(Object dao, String name, QMCustomLoaderQuery query, int type) {
        // A DAO that is not a QMBaseDAO fails here with a ClassCastException.
        mDao = (QMBaseDAO) dao;
        mName = name;
        mQuery = query;
        mType = type;
    }

    public QMBaseDAO getDao() {
        return mDao;
    }

    public String getName() {
        return mName;
    }

    public QMCustomLoaderQuery getQuery() {
        return mQuery;
    }

    public int getType() {
        return mType;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * The section's new rows; the rows before them are closed.
     */
    public void setCursor(Cursor cursor) {
        // The old rows are closed only when they differ from the new ones and are still open.
        // Setting the same cursor again leaves it open. Setting null closes the old rows and
        // leaves none.
        if (mCursor != null && mCursor != cursor && !mCursor.isClosed()) {
            mCursor.close();
        }
        mCursor = cursor;
    }

    public boolean isDisplayed() {
        return mDisplayed;
    }

    public void setDisplayed(boolean displayed) {
        mDisplayed = displayed;
    }

    /**
     * Expands a collapsed section or collapses an expanded one; true when it is now collapsed.
     */
    public boolean toggleDisplay() {
        mDisplayed = !mDisplayed;
        // E.g. an expanded section becomes collapsed and the method returns true.
        return !mDisplayed;
    }
}
