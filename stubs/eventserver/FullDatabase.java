/*
 * Part of the replacement for the event's RPC server, which can't be had here: builds the download
 * of a full database update, a gzipped SQLite database with the app's event schema
 * (src/main/res/raw/event_schema.sql, read from the project's directory where runs and tests
 * start) holding every row of the event.
 */
package eventserver;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

class FullDatabase {

    static final File SCHEMA = new File("src/main/res/raw/event_schema.sql");

    /**
     * @param tables table name -> rows, as a delta's "delta" holds them
     */
    static byte[] build(JSONObject tables) throws IOException, JSONException {
        File file = File.createTempFile("eventserver", ".db");
        file.delete();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            String schema = new String(Files.readAllBytes(SCHEMA.toPath()), StandardCharsets.UTF_8);
            for (String statement : schema.replaceAll("(?m)^\\s*--.*$", "").split(";")) {
                if (!statement.trim().isEmpty()) {
                    database.execSQL(statement);
                }
            }
            Iterator<String> names = tables.keys();
            while (names.hasNext()) {
                String table = names.next();
                JSONArray rows = tables.getJSONArray(table);
                for (int i = 0; i < rows.length(); i++) {
                    database.insertOrThrow(table, null, values(rows.getJSONObject(i)));
                }
            }
        } finally {
            database.close();
        }
        ByteArrayOutputStream gzip = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gzip)) {
            out.write(Files.readAllBytes(file.toPath()));
        }
        file.delete();
        return gzip.toByteArray();
    }

    private static ContentValues values(JSONObject row) {
        ContentValues values = new ContentValues();
        Iterator<String> columns = row.keys();
        while (columns.hasNext()) {
            String column = columns.next();
            Object value = row.opt(column);
            if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else if (value == JSONObject.NULL) {
                values.putNull(column);
            } else {
                values.put(column, String.valueOf(value));
            }
        }
        return values;
    }
}
