/*
 * Binds a preference manager to one QMContext, so callers read and write boolean, string and long
 * values by key alone. Every call hands that stored context on to the manager, which decides where
 * the value is kept.
 */
package com.dralatix.utility;

import com.dralatix.core.QMContext;

/**
 * One quick event's scope of the shared preferences.
 */
public class QMEventSharedPreferences {

    private final QMSharedPreferenceManager mSPManager;
    private final QMContext mQMContext;

    /**
     * Both values are kept for the object's lifetime; a null manager makes every later call throw
     * NullPointerException.
     */
    public QMEventSharedPreferences(QMSharedPreferenceManager spManager, QMContext qmContext) {
        mSPManager = spManager;
        mQMContext = qmContext;
    }

    /**
     * A key that was never stored reads as false.
     */
    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mSPManager.getBooleanSharedPreferences(mQMContext, key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        mSPManager.putBooleanSharedPreferences(mQMContext, key, value);
    }

    public String getStringValue(String key, String defValue) {
        return mSPManager.getStringSharedPreferences(mQMContext, key, defValue);
    }

    public void setStringValue(String key, String value) {
        mSPManager.putStringSharedPreferences(mQMContext, key, value);
    }

    public void setLongValue(String key, long value) {
        mSPManager.putLongSharedPreferences(mQMContext, key, value);
    }
}
