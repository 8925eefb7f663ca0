package com.dralatix.core.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;

import org.json.JSONException;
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
        // Checked only here. Keys added later through setValue are not checked against the
        // columns.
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
            // A JSON null is written as SQL NULL.
            if (value == null || value == JSONObject.NULL) {
                values.putNull(key);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Long) {
                values.put(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                // Strings, and nested objects or arrays as their JSON text.
                values.put(key, value.toString());
            }
        }
        // The id returned by the insert becomes the object's id.
        mId = mDatabase.insertOrReplace(mTableName, values);
        mExists = true;
    }

    /**
     * Reads the object from the cursor's current row of the table.
     */
    protected QMObjectJSONPimper(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor,
                                 String tableName, String dbName) {
        mDatabase = databaseManager.getQMDatabase(dbContext, dbName);
        mTableName = tableName;
        mJSONObject = rowFromCursor(cursor);
        // The cursor must have an _id column; getColumnIndexOrThrow throws when it is missing.
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        mExists = true;
    }

    /**
     * The column's text; "" when it holds none.
     */
    protected String getString(String column) {
        Object value = mJSONObject.opt(column);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /**
     * The column's flag: true for a true, 1 or "true" value.
     */
    protected boolean getBoolean(String column) {
        String value = getString(column);
        // Example: "1", "true" and "TRUE" give true; "0", "" and 2 give false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    protected long getLong(String column) {
        // Gives 0 when the column is missing, null or not a number.
        return mJSONObject.optLong(column);
    }

    /**
     * Sets the column's value, written by the next save.
     */
    protected void setValue(String column, Object value) {
        try {
            // A null is stored as JSONObject.NULL. This keeps the key, so save writes SQL NULL for
            // it; putting a plain null would remove the key.
            mJSONObject.put(column, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // JSONObject refuses NaN and infinite doubles.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The values of the cursor's current row by column name, without its row id (_id).
     */
    public static JSONObject rowFromCursor(Cursor cursor) {
        JSONObject row = new JSONObject();
        try {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String column = cursor.getColumnName(i);
                // The id is left out of the values, so a save does not write _id.
                if ("_id".equals(column)) {
                    continue;
                }
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        row.put(column, cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        row.put(column, cursor.getDouble(i));
                        break;
                    case Cursor.FIELD_TYPE_NULL:
                        // NULL columns get no key. getString then gives "" and getLong gives 0.
                        break;
                    default:
                        row.put(column, cursor.getString(i));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // After this, the getters and save throw NullPointerException, so the object must not be
        // used again.
        mJSONObject = null;
    }
}
