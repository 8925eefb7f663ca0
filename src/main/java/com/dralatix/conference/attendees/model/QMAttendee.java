/*
 * Wraps one row of the Attendees table in the conference database, built either from the server's
 * JSON row or from a cursor position. Typed getters and setters are keyed by column name: text
 * goes through the base class's getString, flags through getBoolean, and writes through setValue.
 * A few getters derive display values: the full name, the initials, and an id that turns empty
 * into null.
 */
package com.dralatix.conference.attendees.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;
import com.dralatix.core.database.UnknownTableColumnException;

import org.json.JSONObject;

/**
 * An attendee of the event, as the server gives its row of the Attendees table.
 */
public class QMAttendee extends QMObjectJSONPimper {

    /**
     * Passed to both constructors, tying every instance to the Attendees table.
     */
    public static final String TABLE_NAME = "Attendees";

    /**
     * @throws UnknownTableColumnException when the row has a column the Attendees table lacks
     */
    public QMAttendee(QMDBContext dbContext, QMDatabaseManager databaseManager, JSONObject row)
            throws UnknownTableColumnException {
        super(dbContext, databaseManager, row, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    /**
     * The attendee of the cursor's current row of the Attendees table.
     */
    public QMAttendee(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor) {
        super(dbContext, databaseManager, cursor, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    public String getAttendeeId() {
        String id = getString("attendeeId");
        // An empty attendeeId is reported as null, so getObjectId also gives null for such a row.
        return id.isEmpty() ? null : id;
    }

    @Override
    public String getObjectId() {
        return getAttendeeId();
    }

    public String getFirstName() { return getString("firstName"); }
    public void setFirstName(String value) { setValue("firstName", value); }
    public String getLastName() { return getString("lastName"); }
    public void setLastName(String value) { setValue("lastName", value); }
    public String getTitle() { return getString("title"); }
    public void setTitle(String value) { setValue("title", value); }
    public String getCompany() { return getString("company"); }
    public void setCompany(String value) { setValue("company", value); }
    public String getPhone() { return getString("phone"); }
    public void setPhone(String value) { setValue("phone", value); }
    public String getEmail() { return getString("email"); }
    public void setEmail(String value) { setValue("email", value); }
    public String getWebsite() { return getString("website"); }
    public void setWebsite(String value) { setValue("website", value); }
    /**
     * The bio is stored in the biography column, not in one named bio.
     */
    public String getBio() { return getString("biography"); }
    public void setBio(String value) { setValue("biography", value); }
    /**
     * Reads the same imageUrl column as getAttendeePhotoUrl.
     */
    public String getLargeImageUrl() { return getString("imageUrl"); }
    public String getPinId() { return getString("pinId"); }
    public String getAdditionalField1() { return getString("additionalField1"); }
    public String getAdditionalField2() { return getString("additionalField2"); }
    public String getAdditionalField3() { return getString("additionalField3"); }
    public String getAdditionalField4() { return getString("additionalField4"); }
    public String getAdditionalField5() { return getString("additionalField5"); }
    public String getPrivateField1() { return getString("privateField1"); }
    public String getPrivateField2() { return getString("privateField2"); }
    /** The ids of the opt-in statements the attendee accepted, comma separated. */
    public String getOptInStatementIds() { return getString("optInStatementIds"); }

    public boolean getPublish() { return getBoolean("publish"); }
    public void setPublish(boolean value) { setValue("publish", value); }
    public boolean getAllowEmail() { return getBoolean("allowEmail"); }
    public void setAllowEmail(boolean value) { setValue("allowEmail", value); }
    public boolean getAllowPhone() { return getBoolean("allowPhone"); }
    public void setAllowPhone(boolean value) { setValue("allowPhone", value); }
    public boolean getAllowMessage() { return getBoolean("allowMessage"); }
    public void setAllowMessage(boolean value) { setValue("allowMessage", value); }

    /**
     * "First Last".
     */
    /**
     * The attendee's name as lists show it, first name then last name.
     */
    public String getFullNameLastNameBold() {
        // Returns exactly the string getFullName gives; no formatting is applied here.
        return getFullName();
    }

    public String getAttendeePhotoUrl() {
        return getString("imageUrl");
    }

    /**
     * The first letters of the first and last names, for an avatar without a photo.
     */
    public String getInitials() {
        StringBuilder initials = new StringBuilder();
        for (String name : new String[] {getFirstName(), getLastName()}) {
            // Null or blank names are skipped, so a missing last name gives one letter and two
            // blank names give "".
            if (name != null && !name.trim().isEmpty()) {
                // Leading spaces are trimmed first, so " ada" and "lovelace" give "AL".
                initials.append(Character.toUpperCase(name.trim().charAt(0)));
            }
        }
        return initials.toString();
    }

    public String getFullName() {
        // The trim drops the separating space when one name is empty: "" and "Smith" give "Smith".
        return (getFirstName() + " " + getLastName()).trim();
    }
}
