package com.dralatix.core.data;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Base of the data access objects: each reads one kind of object from the content database of its
 * event, in the locale selected when it asks.
 */
public abstract class QMBaseDAO<T extends QMObject> {

    protected final QMContext mQMContext;
    protected final QMLocaleAccessor mLocaleAccessor;
    protected final QMDatabaseManager mDatabaseManager;

    public QMBaseDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        mQMContext = qmContext;
        mLocaleAccessor = localeAccessor;
        mDatabaseManager = databaseManager;
    }

    /**
     * The object of the cursor's current row.
     */
    public abstract T init(Cursor cursor);

    /**
     * The object of the cursor's row at the position.
     */
    public T init(Cursor cursor, int position) {
        // moveToPosition fails for -1 or for a position at or past the row count. Throwing here
        // keeps init(cursor) from reading a row that is not there.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("No row at position " + position);
        }
        return init(cursor);
    }

    protected QMDatabase getQMDatabase() {
        // The locale is read on each call, so a DAO kept across a locale change reads from the
        // newly selected locale's database.
        return mDatabaseManager.getQMDatabase(new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale()),
                QMDatabaseManager.CONFERENCE_DB);
    }
}
