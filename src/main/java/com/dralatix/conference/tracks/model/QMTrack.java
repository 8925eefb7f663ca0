package com.dralatix.conference.tracks.model;

import com.dralatix.core.database.QMObject;

/**
 * A track of the event (a row of its Tracks table): a theme that sessions belong to by their trackId.
 */
public class QMTrack extends QMObject {

    private String mTrackId;
    private String mName;
    private String mDescription;

    public QMTrack(long id, String trackId, String name, String description) {
        mId = id;
        // Every track is built from a row read from the table, so it counts as existing.
        mExists = true;
        mTrackId = trackId;
        mName = name;
        mDescription = description;
    }

    /**
     * The object id is the trackId text, not the row id. Sessions are filtered by this value.
     */
    @Override
    public String getObjectId() {
        return mTrackId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }
}
