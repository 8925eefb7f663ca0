package com.dralatix.conference.gallery.dao;

import android.database.Cursor;

import com.dralatix.conference.gallery.model.QMGallery;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The event's photo galleries.
 */
public class GalleryDAO extends QMBaseDAO<QMGallery> {

    /**
     * The flag is only stored and returned; none of this DAO's queries use it.
     */
    private final boolean mUserUploadEnabled;

    public GalleryDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager,
                      boolean userUploadEnabled) {
        super(qmContext, localeAccessor, databaseManager);
        mUserUploadEnabled = userUploadEnabled;
    }

    @Override
    public QMGallery init(Cursor cursor) {
        return new QMGallery(cursor);
    }

    /**
     * The gallery of the row id; one that does not exist when there is no such row.
     */
    public QMGallery init(long id) {
        // The id is bound as a string, because rawQuery takes string arguments.
        return first("SELECT * FROM Galleries WHERE _id = ?", String.valueOf(id));
    }

    /**
     * The gallery users upload to; one that does not exist when the event has none.
     */
    public QMGallery getUserGallery() {
        // If several galleries are flagged, the one with the lowest sortOrder wins.
        return first("SELECT * FROM Galleries WHERE isUserGallery = 1 ORDER BY sortOrder LIMIT 1");
    }

    /**
     * Whether photos are uploaded to the gallery: the user gallery, or, for all photos (null), when
     * the event has one.
     */
    public boolean isUserGallery(QMGallery gallery) {
        // A null gallery stands for all photos. It counts as an upload target only when the event
        // has a user gallery.
        return gallery == null ? getUserGallery().exists() : gallery.isUserGallery();
    }

    public boolean isUserUploadEnabled() {
        return mUserUploadEnabled;
    }

    private QMGallery first(String sql, String... args) {
        Cursor cursor = getQMDatabase().rawQuery(sql, args);
        try {
            // A null cursor gives a gallery whose exists() is false. The fields are copied out
            // before the finally block closes the cursor.
            return init(cursor.moveToFirst() ? cursor : null);
        } finally {
            cursor.close();
        }
    }
}
