package com.dralatix.core.database;

import android.content.ContentValues;

import com.dralatix.core.data.QMDBContext;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Set;

/**
 * A row of a table given as a JSON object, whose keys are the table's column names; save writes it
 * into the event database, replacing the row with the same key.
 */
public class QMObjectJSONPimper extends QMObject {

    private final QMDatabase mDatabase;
    private final String mTableName;
    private JSONObject mJSONObject;

    /**
     * @throws UnknownTableColumnException when a key names no column of the table; a table that
     *                                     the database does not have has no columns to look in, so
     *                                     the check fails with a NullPointerException
     */
    public QMObjectJSONPimper(QMDBContext dbContext, QMDatabaseManager databaseManager, JSONObject jsonObject,
                              String tableName, String dbName) throws UnknownTableColumnException {
        mDatabase = databaseManager.getQMDatabase(dbContext, dbName);
        mTableName = tableName;
        mJSONObject = jsonObject;
        Set<String> columns = mDatabase.getColumnNames(tableName);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!columns.contains(key)) {
                throw new UnknownTableColumnException(tableName, key);
            }
        }
    }

    public void save() {
        ContentValues values = new ContentValues();
        Iterator<String> keys = mJSONObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = mJSONObject.opt(key);
            if (value == null || value == JSONObject.NULL) {
                values.putNull(key);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Long) {
                values.put(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                values.put(key, value.toString());
            }
        }
        mId = mDatabase.insertOrReplace(mTableName, values);
        mExists = true;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        mJSONObject = null;
    }
}
