package com.dralatix.conference.events.model;

import com.dralatix.core.database.QMObject;

/**
 * A session of the event's schedule, a row of its Events table. Start and end are wall-clock
 * milliseconds of the event's own time zone.
 */
public class QMEvent extends QMObject {

    /**
     * The event's own id, which EventSpeakers, EventAuthors and MySchedules use and getObjectId
     * returns; mId is the row's _id.
     */
    private String mEventId;
    private String mTitle;
    private String mDescription;
    private String mLocation;
    private String mEventDate;
    private String mTrackId;
    /**
     * Local wall-clock milliseconds. For the DAO's now checks, a session runs from start up to,
     * not including, end.
     */
    private long mStartTime;
    private long mEndTime;
    private String mCheckInCode;

    /**
     * An event that does not exist.
     */
    public QMEvent() {
    }

    /**
     * The event of the row with the given id.
     */
    public QMEvent(long id, String eventId) {
        mId = id;
        // Only the constructors taking an id mark the event as existing.
        mExists = true;
        mEventId = eventId;
    }

    public QMEvent(long id, String eventId, String title, String description, String location, String eventDate,
                   String trackId, long startTime, long endTime) {
        this(id, eventId);
        mTitle = title;
        mDescription = description;
        mLocation = location;
        mEventDate = eventDate;
        mTrackId = trackId;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    /**
     * The code that checks the user in to the session; null or empty when it has none.
     */
    public String getCheckInCode() {
        return mCheckInCode;
    }

    public QMEvent setCheckInCode(String checkInCode) {
        // Returns this so the call chains onto a constructor, as EventDAOImpl.init does.
        mCheckInCode = checkInCode;
        return this;
    }

    @Override
    public String getObjectId() {
        return mEventId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * The room.
     */
    public String getLocation() {
        return mLocation;
    }

    /**
     * The day, yyyy-MM-dd.
     */
    public String getEventDate() {
        return mEventDate;
    }

    public String getTrackId() {
        return mTrackId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }
}
