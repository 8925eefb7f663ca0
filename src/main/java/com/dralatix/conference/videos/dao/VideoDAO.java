package com.dralatix.conference.videos.dao;

import android.database.Cursor;

import com.dralatix.conference.videos.model.QMVideo;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the event's videos.
 */
public abstract class VideoDAO extends QMBaseDAO<QMVideo> {

    /**
     * Abstract so the queries live in a subclass. The cursor adapter reads rows through
     * init(Cursor) and filters through getVideosFilterByTitle.
     */
    public VideoDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * The video of the server id; one that does not exist when there is no such row.
     */
    public abstract QMVideo init(String videoId);

    /**
     * The active videos, by title.
     */
    public abstract Cursor getListingData();

    /**
     * The active videos whose title holds the text, by title.
     */
    public abstract Cursor getVideosFilterByTitle(String title);

    /**
     * The active videos whose title holds the text, by title.
     */
    public abstract Cursor getVideosByTitle(String title);
}
