/*
 * Wraps one row of the Exhibitors table in the conference database. It can be built from a
 * cursor's current row or from a JSON object, and only the JSON form can throw
 * UnknownTableColumnException. Each getter reads one column by name through the base class's
 * getString. Several getters do not share their column's name: getCompany reads "name", getUrl
 * reads "website" and getImageUrl reads "logoUrl".
 */
package com.dralatix.conference.exhibitors.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;
import com.dralatix.core.database.UnknownTableColumnException;

import org.json.JSONObject;

/**
 * An exhibitor of the event, a row of the Exhibitors table: the company, its booth, how to reach it
 * and its main contact.
 */
public class QMExhibitor extends QMObjectJSONPimper {

    /**
     * Used by both constructors and returned by ExhibitorDAOImpl.getObjectTypeName as the
     * exhibitors' type name.
     */
    public static final String TABLE_NAME = "Exhibitors";

    /**
     * @throws UnknownTableColumnException when the row has a column the Exhibitors table lacks
     */
    public QMExhibitor(QMDBContext dbContext, QMDatabaseManager databaseManager, JSONObject row)
            throws UnknownTableColumnException {
        // The row is tied to the Exhibitors table of the conference database.
        super(dbContext, databaseManager, row, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    public QMExhibitor(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor) {
        super(dbContext, databaseManager, cursor, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    public String getExhibitorId() { return getString("exhibitorId"); }

    @Override
    public String getObjectId() {
        // The object id is the exhibitorId column, not the row's _id.
        return getExhibitorId();
    }

    /**
     * Reads the "name" column.
     */
    public String getCompany() { return getString("name"); }
    public String getDescription() { return getString("description"); }
    public String getBoothNumber() { return getString("boothNumber"); }
    public String getUrl() { return getString("website"); }
    public String getEmail() { return getString("email"); }
    public String getPhone() { return getString("phone"); }
    /**
     * Reads the "logoUrl" column.
     */
    public String getImageUrl() { return getString("logoUrl"); }
    public String getMainContactFullName() { return getString("mainContactFullName"); }
    public String getMainContactTitle() { return getString("mainContactTitle"); }
    public String getMainContactEmail() { return getString("mainContactEmail"); }
    public String getMainContactPhone() { return getString("mainContactPhone"); }
    public String getAddress() { return getString("address"); }
    public String getCity() { return getString("city"); }
    public String getState() { return getString("state"); }
    public String getZipCode() { return getString("zipCode"); }
    public String getCountry() { return getString("country"); }
}
