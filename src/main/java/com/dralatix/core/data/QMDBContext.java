package com.dralatix.core.data;

import android.text.TextUtils;

/**
 * Names one event database: the event's app id and the locale whose content it holds. Two
 * contexts are equal when both match.
 */
public class QMDBContext {

    private final String mAppId;
    private final String mLocale;

    public QMDBContext(String appId, String locale) {
        mAppId = appId;
        mLocale = locale;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getLocale() {
        return mLocale;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof QMDBContext)) {
            return false;
        }
        QMDBContext context = (QMDBContext) other;
        // TextUtils.equals treats two nulls as equal, so contexts with null parts still compare.
        return TextUtils.equals(mAppId, context.mAppId) && TextUtils.equals(mLocale, context.mLocale);
    }

    @Override
    public int hashCode() {
        // Equal contexts give equal strings, so the hash agrees with equals. ("a_b", "c") and
        // ("a", "b_c") share a hash but stay unequal; a null part hashes as "null".
        return (mAppId + "_" + mLocale).hashCode();
    }
}
