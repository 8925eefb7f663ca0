/*
 * Reads active photos (isActive = 1) from the Photos table, for all galleries or for one, newest
 * first. init turns the current row into a QMPhoto, and convertToList collects every row of a
 * cursor. The caller owns and closes each cursor returned here.
 */
package com.dralatix.conference.gallery.dao;

import android.database.Cursor;

import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import java.util.ArrayList;

/**
 * The galleries' photos still shown (a reported photo is taken off by the server), newest first.
 */
public class PhotoDAO extends QMBaseDAO<QMPhoto> {

    /**
     * The leading space keeps the clause apart from the WHERE text it is appended to. The _id DESC
     * part breaks ties: two photos both stamped 1000 with ids 7 and 9 come out 9, then 7.
     */
    private static final String ORDER = " ORDER BY createdTimestamp DESC, _id DESC";

    public PhotoDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMPhoto init(Cursor cursor) {
        return new QMPhoto(cursor);
    }

    /**
     * Every gallery's photos.
     */
    public Cursor getListingData() {
        return getQMDatabase().rawQuery("SELECT * FROM Photos WHERE isActive = 1" + ORDER, null);
    }

    public Cursor getListingData(String galleryId) {
        // Takes the gallery's string galleryId, not its _id row id.
        return getQMDatabase().rawQuery("SELECT * FROM Photos WHERE isActive = 1 AND galleryId = ?" + ORDER,
                new String[] {galleryId});
    }

    /**
     * The cursor's photos; the cursor stays open.
     */
    public ArrayList<QMPhoto> convertToList(Cursor cursor) {
        ArrayList<QMPhoto> photos = new ArrayList<>();
        // Each index from 0 to getCount() - 1 goes to the base class's init(cursor, i); an empty
        // cursor gives an empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            photos.add(init(cursor, i));
        }
        return photos;
    }
}
