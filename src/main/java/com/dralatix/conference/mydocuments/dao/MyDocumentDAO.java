package com.dralatix.conference.mydocuments.dao;

import android.database.Cursor;

import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.myfavourites.model.QMMyFavorite;

import java.util.List;

/**
 * The documents that users keep in my documents, as favourites of the documents' object type.
 */
public interface MyDocumentDAO {

    /**
     * The attendee's favourite of the object; one that does not exist when it is not among them.
     */
    QMMyFavorite init(String objectId, String attendeeId, String objectType);

    /**
     * A favourite of the document for the attendee, to be saved.
     */
    QMMyFavorite init(QMDocument document, String attendeeId, String objectType);

    /**
     * Note the argument order: attendeeId, objectType, objectId, unlike init(objectId, attendeeId,
     * objectType). Returns true when that favourite row exists.
     */
    boolean isMyFavouriteInDB(String attendeeId, String objectType, String objectId);

    /**
     * The rows of the table (whose column idColumn holds the object id) that are the attendee's
     * favourites of the type, by title.
     */
    Cursor getFavouritesWithTable(String objectType, String table, String idColumn, String attendeeId);

    /**
     * Makes the objects the attendee's only favourites of the type.
     */
    void setFavourites(String attendeeId, String objectType, List<String> objectIds);
}
