package com.dralatix.conference.tracks.dao;

import android.database.Cursor;

import com.dralatix.conference.tracks.model.QMTrack;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the event's tracks from its Tracks table, by name.
 */
public class TrackDAO extends QMBaseDAO<QMTrack> {

    public TrackDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMTrack init(Cursor cursor) {
        // The cursor must hold _id, trackId, name and description. getColumnIndexOrThrow throws
        // IllegalArgumentException when one is missing.
        return new QMTrack(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("trackId")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("description")));
    }

    /**
     * The track of the row id.
     */
    public QMTrack init(long id) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Tracks WHERE _id = ?", new String[]{String.valueOf(id)});
        // The cursor is closed even when reading the row throws.
        try {
            return init(cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * The tracks whose name holds the text (all of them for ""), by name.
     */
    public Cursor getTracksFilterByName(String name) {
        // The text is bound, not written into the SQL, but % and _ in it still work as LIKE
        // wildcards. "" gives "%%", which matches every non-null name. SQLite's LIKE ignores case
        // for ASCII letters.
        return getQMDatabase().rawQuery("SELECT * FROM Tracks WHERE name LIKE ? ORDER BY name", new String[]{"%" + name + "%"});
    }
}
