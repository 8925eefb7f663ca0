/*
 * Reads the Videos table into QMVideo objects. init(Cursor) maps the row the cursor is on, and
 * init(String) looks one row up by server id and closes its own cursor. The three listing queries
 * return open cursors over active rows ordered by title, which the caller has to close.
 */
package com.dralatix.conference.videos.dao;

import android.database.Cursor;

import com.dralatix.conference.videos.model.QMVideo;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the videos from the event's Videos table.
 */
public class VideoDAOImpl extends VideoDAO {

    public VideoDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMVideo init(Cursor cursor) {
        // isActive is read as an int, and any non-zero value means active; a missing column makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        return new QMVideo(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("videoId")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("description")),
                cursor.getString(cursor.getColumnIndexOrThrow("androidUrl")),
                cursor.getInt(cursor.getColumnIndexOrThrow("isActive")) != 0);
    }

    @Override
    public QMVideo init(String videoId) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Videos WHERE videoId = ?", new String[]{videoId});
        try {
            // No matching row gives an empty QMVideo that does not exist, never null.
            return cursor.moveToFirst() ? init(cursor) : new QMVideo();
        } finally {
            // Closed in finally, so the cursor is released on both returns and when init throws.
            cursor.close();
        }
    }

    @Override
    public Cursor getListingData() {
        // Lists only rows whose isActive is exactly 1.
        return getQMDatabase().rawQuery("SELECT * FROM Videos WHERE isActive = 1 ORDER BY title", null);
    }

    @Override
    public Cursor getVideosFilterByTitle(String title) {
        // The title is wrapped in % for a substring match, so key finds Keynote, since SQLite's
        // LIKE ignores ASCII case.
        return getQMDatabase().rawQuery("SELECT * FROM Videos WHERE isActive = 1 AND title LIKE ? ORDER BY title",
                new String[]{"%" + title + "%"});
    }

    @Override
    public Cursor getVideosByTitle(String title) {
        // Same query as the filter above, but null becomes an empty string, so the pattern is %%
        // and every active video matches.
        return getQMDatabase().rawQuery("SELECT * FROM Videos WHERE isActive = 1 AND title LIKE ? ORDER BY title",
                new String[]{"%" + (title == null ? "" : title) + "%"});
    }
}
