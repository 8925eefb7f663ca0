package com.dralatix.conference.exhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.conference.interactivemaps.dao.LandmarkFilterableDAO;

/**
 * The event's exhibitors.
 */
public interface ExhibitorDAO extends LandmarkFilterableDAO {

    /**
     * The exhibitor of the row id; one that does not exist when there is no such row.
     */
    QMExhibitor init(long id);

    /**
     * The exhibitor of the cursor's current row.
     */
    QMExhibitor init(Cursor cursor);

    /**
     * The exhibitors whose name or booth holds the text, by name.
     */
    Cursor getExhibitors(String text);

    /**
     * For universal search: the exhibitors getExhibitors finds.
     */
    Cursor getUniversalExhibitorsFilter(String text);

    /**
     * The name the exhibitors' rows go by in other tables (favourites, landmarks, social).
     */
    String getObjectTypeName();
}
