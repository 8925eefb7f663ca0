package com.dralatix.conference.myexhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.conference.mydocuments.dao.MyDocumentDAOImpl;
import com.dralatix.conference.myfavourites.model.QMMyFavorite;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The exhibitors that users keep in my exhibitors, as favourites of the exhibitors' object type.
 */
public class MyExhibitorsDAO extends MyDocumentDAOImpl {

    public MyExhibitorsDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * A favourite of the exhibitor for the attendee, to be saved.
     */
    public QMMyFavorite init(QMExhibitor exhibitor, String attendeeId, String objectType) {
        // Looks the row up by the exhibitor's object id, so an exhibitor already kept gives its
        // saved favourite.
        return init(exhibitor.getObjectId(), attendeeId, objectType);
    }

    /**
     * The attendee's exhibitors whose name or booth holds the text, by name.
     */
    public Cursor getMyExhibitors(String attendeeId, String objectType, String text) {
        // "B12" becomes "%B12%", which matches a booth "Hall B12a". A % or _ in the text also acts
        // as a wildcard.
        String like = "%" + text + "%";
        // A favourite's objectId must equal the exhibitor's exhibitorId column to be joined. Names
        // sort ignoring ASCII case only.
        return getQMDatabase().rawQuery("SELECT e.* FROM " + QMExhibitor.TABLE_NAME + " e JOIN " + QMMyFavorite.TABLE_NAME
                + " f ON f.objectId = e.exhibitorId WHERE f.attendeeId = ? AND f.objectType = ?"
                + " AND (e.name LIKE ? OR e.boothNumber LIKE ?) ORDER BY e.name COLLATE NOCASE",
                new String[] {attendeeId, objectType, like, like});
    }
}
