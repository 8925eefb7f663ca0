package com.dralatix.core.database;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.utility.QMSharedPreferenceManager;

/**
 * Records that a full download of an event's content database is waiting to be swapped in, with
 * the server vintage of its content, so that the swap can happen later, when the database is not
 * in use.
 */
public class QMSwapDatabaseIndicator {

    private final QMSharedPreferenceManager mSPManager;

    public QMSwapDatabaseIndicator(QMSharedPreferenceManager spManager) {
        mSPManager = spManager;
    }

    /**
     * Replaces any vintage already waiting for the same event and locale.
     */
    public void setSwapVintage(QMDBContext dbContext, long vintage) {
        mSPManager.putLongSharedPreferences(getKey(dbContext), vintage);
    }

    /**
     * The vintage of the download waiting for the database, or -1 when none waits.
     */
    public long getSwapVintage(QMDBContext dbContext) {
        // The swap treats any negative stored value as nothing waiting.
        return mSPManager.getLongSharedPreferences(getKey(dbContext), -1);
    }

    public void clearSwapVintage(QMDBContext dbContext) {
        mSPManager.removeKey(getKey(dbContext));
    }

    private String getKey(QMDBContext dbContext) {
        // One key per app id and locale, as there is one conference database for each. Example:
        // the prefix followed by "42_en".
        return QMSharedPreferenceManager.SP_DATABASE_SWAP_NEW_VINTAGE_TIME_PREFIX + dbContext.getAppId() + "_" + dbContext.getLocale();
    }
}
