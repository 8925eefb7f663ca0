/*
 * Holds one venue row: its server id, name, description, address, phone, website, map file URL and
 * coordinates, plus city, state, postal code and country when the longer constructor is used. The
 * no-argument constructor leaves every field unset and the inherited existence flag false, which
 * is how a missing venue is represented. Both other constructors set the inherited row id and mark
 * the venue as existing, the longer one by chaining to the shorter. getObjectId gives the server
 * venue id, not the row id.
 */
package com.dralatix.conference.venues.model;

import com.dralatix.core.database.QMObject;

/**
 * A venue of the event (a row of its Venues table): where it is and how to reach it.
 */
public class QMVenue extends QMObject {

    private String mVenueId;
    private String mName;
    private String mDescription;
    private String mAddress;
    private String mPhone;
    private String mWebsite;
    private String mMapFileUrl;
    /**
     * Latitude and longitude stay 0.0 for a venue made with the no-argument constructor.
     */
    private double mLatitude;
    private double mLongitude;
    private String mCity;
    private String mState;
    private String mZip;
    private String mCountry;

    /**
     * A venue that does not exist.
     */
    public QMVenue() {
    }

    /**
     * Venue with no city, state, postal code or country; those four getters return null for it.
     */
    public QMVenue(long id, String venueId, String name, String description, String address, String phone,
                   String website, String mapFileUrl, double latitude, double longitude) {
        mId = id;
        mExists = true;
        mVenueId = venueId;
        mName = name;
        mDescription = description;
        mAddress = address;
        mPhone = phone;
        mWebsite = website;
        mMapFileUrl = mapFileUrl;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * A venue whose address goes on in its city, state, postal code and country.
     */
    public QMVenue(long id, String venueId, String name, String description, String address, String phone,
                   String website, String mapFileUrl, double latitude, double longitude,
                   String city, String state, String zip, String country) {
        // Chains so that mId, mExists and the shared fields are set in one place before the four
        // address parts are added.
        this(id, venueId, name, description, address, phone, website, mapFileUrl, latitude, longitude);
        mCity = city;
        mState = state;
        mZip = zip;
        mCountry = country;
    }

    /**
     * Returns mVenueId, the server id, rather than the inherited row id mId.
     */
    @Override
    public String getObjectId() {
        return mVenueId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public String getMapFileUrl() {
        return mMapFileUrl;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getCity() {
        return mCity;
    }

    public String getState() {
        return mState;
    }

    public String getZip() {
        return mZip;
    }

    public String getCountry() {
        return mCountry;
    }
}
