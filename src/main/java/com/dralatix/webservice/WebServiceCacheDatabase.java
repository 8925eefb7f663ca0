/*
 * SQLite store of requests kept for later sending, with one helper per application and one table
 * whose rows are filtered by app_id, so each event reads and deletes only its own. insert writes a
 * row from a CachedRequestBundle, and getRequests rebuilds bundles in id order. Header and
 * parameter maps travel as JSON text, and increaseAttemptCount bumps a per-row counter that starts
 * at 0.
 */
package com.dralatix.webservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralatix.quickstart.configuration.CachedRequestBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's small database of cached requests, one table shared by every event; headers and query
 * parameters are kept as JSON objects.
 */
class WebServiceCacheDatabase extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "webservicecache";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "cached_request";

    /**
     * The shared helper, replaced only when a different application context is passed in.
     */
    private static WebServiceCacheDatabase sInstance;

    private final Context mAppContext;

    /**
     * The one helper of the application, so every event's cache shares one connection.
     */
    static synchronized WebServiceCacheDatabase getInstance(Context context) {
        // Holding the application context rather than the caller's keeps the static instance from
        // retaining a screen.
        Context appContext = context.getApplicationContext();
        // The identity check rebuilds the helper whenever the application context is a different
        // object, so one helper is never reused across application instances.
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new WebServiceCacheDatabase(appContext);
        }
        return sInstance;
    }

    private WebServiceCacheDatabase(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        mAppContext = appContext;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids rise and are never reused after deletes, so ordering by id gives
        // insertion order. attempt_count defaults to 0, which lets inserts leave it unset.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL,"
                + " url TEXT, component_url TEXT, method TEXT, method_type TEXT, params TEXT, headers TEXT,"
                + " parameters TEXT, callback_key TEXT, is_rest INTEGER NOT NULL,"
                + " attempt_count INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    long insert(CachedRequestBundle request) {
        ContentValues values = new ContentValues();
        values.put("app_id", request.getAppId());
        values.put("url", request.getUrl());
        values.put("component_url", request.getComponentUrl());
        values.put("method", request.getMethod());
        values.put("method_type", request.getMethodType());
        values.put("params", request.getCachedParams());
        // Maps are stored as JSON object text: a map of Accept to json becomes {"Accept":"json"},
        // and toMap reverses this on reading.
        values.put("headers", new JSONObject(request.getHeaders()).toString());
        values.put("parameters", new JSONObject(request.getParameters()).toString());
        values.put("callback_key", request.getCallbackKey());
        // SQLite has no boolean type, so the flag is kept as 1 or 0; getRequests reads 1 as true
        // and any other value as false.
        values.put("is_rest", request.getIsREST() ? 1 : 0);
        // Returns the new row id, or -1 when the insert fails, which is how Android's insert
        // reports errors instead of throwing.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    ArrayList<CachedRequestBundle> getRequests(String appId) {
        ArrayList<CachedRequestBundle> requests = new ArrayList<>();
        // Only rows of appId are selected, ordered by id so the oldest come first.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "app_id = ?", new String[] {appId},
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                // The values must follow the order of CachedRequestBundle's constructor;
                // attempt_count is not read back into the bundle.
                requests.add(new CachedRequestBundle(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("app_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("component_url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("method")),
                        cursor.getString(cursor.getColumnIndexOrThrow("method_type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("params")),
                        toMap(cursor.getString(cursor.getColumnIndexOrThrow("headers"))),
                        toMap(cursor.getString(cursor.getColumnIndexOrThrow("parameters"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("callback_key")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_rest")) == 1));
            }
        } finally {
            // Closing in finally means a missing column or toMap's exception does not leave the
            // cursor open.
            cursor.close();
        }
        return requests;
    }

    long countRequests(String appId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE app_id = ?",
                new String[] {appId});
        try {
            // COUNT(*) always yields exactly one row, 0 when appId has none, so the result of
            // moveToFirst needs no check.
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    void delete(long id) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete(TABLE, "id = ?", new String[] {String.valueOf(id)});
    }

    void deleteAll(String appId) {
        getWritableDatabase().delete(TABLE, "app_id = ?", new String[] {appId});
    }

    /**
     * Adds one attempt to the request id.
     *
     * @return its attempts now, or -1 when it is not stored
     */
    int increaseAttemptCount(long id) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(id)};
        // The increment runs inside SQL, and the following select reads the new value: a stored 0
        // becomes 1 on the first call.
        db.execSQL("UPDATE " + TABLE + " SET attempt_count = attempt_count + 1 WHERE id = ?", args);
        Cursor cursor = db.rawQuery("SELECT attempt_count FROM " + TABLE + " WHERE id = ?", args);
        try {
            // No row means the id was never stored or has already been deleted.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static HashMap<String, String> toMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            // Malformed text makes JSONObject throw JSONException, which is rethrown below as an
            // IllegalStateException carrying the text.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns non-string values into text, so a stored number comes back as a
                // string.
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable cached value: " + json, e);
        }
        return map;
    }
}
