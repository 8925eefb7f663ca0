package com.dralatix.conference.videos.model;

import com.dralatix.core.database.QMObject;

/**
 * A video of the event, a row of its Videos table: its title, what it shows, and the address the
 * Android app plays it from. An inactive video is hidden.
 */
public class QMVideo extends QMObject {

    private String mVideoId;
    private String mTitle;
    private String mDescription;
    private String mAndroidUrl;
    private boolean mActive;

    /**
     * A video that does not exist.
     */
    public QMVideo() {
    }

    /**
     * Only this constructor marks a video as existing.
     */
    public QMVideo(long id, String videoId, String title, String description, String androidUrl, boolean active) {
        mId = id;
        mExists = true;
        mVideoId = videoId;
        mTitle = title;
        mDescription = description;
        mAndroidUrl = androidUrl;
        mActive = active;
    }

    /**
     * The server videoId, which init(String) looks videos up by.
     */
    @Override
    public String getObjectId() {
        return mVideoId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getAndroidUrl() {
        return mAndroidUrl;
    }

    /**
     * Inactive rows are left out of every listing and title query.
     */
    public boolean isActive() {
        return mActive;
    }
}
