package com.dralatix.core.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The server times (vintages) up to which an event's data is up to date, kept by object, type of
 * update and locale in the LastServerUpdates table of the locale's database (the selected
 * locale's when none is given). A null object id or locale is the same as an empty one.
 */
public class LastServerUpdateDAO {

    static final String TABLE = "LastServerUpdates";

    public enum LASTSERVERUPDATE_TYPE {
        dbUpdate, project
    }

    private final QMContext mQMContext;
    private final QMLocaleAccessor mLocaleAccessor;
    private final QMDatabaseManager mDatabaseManager;

    public LastServerUpdateDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        mQMContext = qmContext;
        mLocaleAccessor = localeAccessor;
        mDatabaseManager = databaseManager;
    }

    /**
     * The vintage saved for the object, type and locale, or 0 when none was saved.
     */
    public long getLastServerUpdate(String objectId, String type, String locale) {
        // A null locale opens the selected locale's database but matches rows stored there with
        // locale "". A vintage saved with null is therefore not found when asked for by the
        // selected locale's name, and the reverse.
        Cursor cursor = getQMDatabase(locale).rawQuery("SELECT lastServerUpdate FROM " + TABLE + " WHERE objectId = ? AND type = ? AND locale = ?",
                new String[] {orEmpty(objectId), type, orEmpty(locale)});
        try {
            // No row gives 0, the same value as a vintage of 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void setLastServerUpdate(String objectId, String type, String locale, long lastServerUpdate) {
        ContentValues values = new ContentValues();
        values.put("objectId", orEmpty(objectId));
        values.put("type", type);
        values.put("locale", orEmpty(locale));
        values.put("lastServerUpdate", lastServerUpdate);
        // Replaces a row only when the new one clashes with it on a unique key of the table.
        // Otherwise a second row is added, and reads return whichever comes first.
        getQMDatabase(locale).insertOrReplace(TABLE, values);
    }

    /**
     * Forgets every vintage of the selected locale's database, so the next updates start over.
     */
    public void clearTable() {
        // Only the selected locale's database is cleared; vintages in other locales' databases
        // stay.
        getQMDatabase(null).delete(TABLE, null, null);
    }

    private QMDatabase getQMDatabase(String locale) {
        // Null means the locale selected at the time of the call.
        String databaseLocale = locale == null ? mLocaleAccessor.getSelectedLocale() : locale;
        return mDatabaseManager.getQMDatabase(new QMDBContext(mQMContext.getAppId(), databaseLocale), QMDatabaseManager.CONFERENCE_DB);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
