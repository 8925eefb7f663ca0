/*
 * Declares the abstract data-access contract for conference events (QMEvent), built on QMBaseDAO
 * and also serving as a landmark-filterable source. Subclasses implement every listing, lookup and
 * check-in query declared here, most of which hand back a Cursor over matching rows. The only
 * shared state is the quick-event configuration given at construction, and the only concrete
 * behaviour is the fixed object type name.
 */
package com.dralatix.conference.events.dao;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.interactivemaps.dao.LandmarkFilterableDAO;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.data.QMObjectTypeNameProvider;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * A concrete subclass must implement each abstract method below, plus whatever QMBaseDAO and
 * LandmarkFilterableDAO leave abstract.
 */
public abstract class EventDAO extends QMBaseDAO<QMEvent> implements QMObjectTypeNameProvider, LandmarkFilterableDAO {

    /**
     * Protected so subclasses can read the quick-event configuration; it is stored as passed in,
     * and this class never checks it for null.
     */
    protected QMQuickEvent qmQuickEvent;

    public EventDAO(QMContext qpContext, QMLocaleAccessor qpLocaleAccessor, QMDatabaseManager qpDatabaseManager, QMQuickEvent qpQuickEvent) {
        // The base DAO receives the context, locale accessor and database manager before the quick
        // event is kept.
        super(qpContext, qpLocaleAccessor, qpDatabaseManager);
        this.qmQuickEvent = qpQuickEvent;
    }

    /**
     * The event of the row id; one that does not exist when there is no such row.
     */
    public abstract QMEvent init(long id);

    /**
     * Every session, by day and start time.
     */
    public abstract Cursor getListingData();

    public abstract Cursor getEventsListByAuthorId(String authorId);

    public abstract String getCheckInCode(Context context, String code);

    public abstract Cursor getEventsListWithSessionQAFilterByTitle(String filter);

    public abstract Cursor getEventsListWithSessionQAOrderByTitle();

    public abstract Cursor getEventsListBySpeakerId(String id);

    public abstract Cursor getEventsWhatsOnNow(Context context, int limit);

    public abstract QMEvent getEventWithCheckInCode(String code);

    public abstract Cursor getSubEventsListByEventId(String eventId);

    public abstract Cursor getEventsListFilterByTitle(String title);

    public abstract Cursor getEventsListFilterByTitleAndTrack(String title, String trackId);

    public abstract Cursor getEventsByDate(String filterDate, String onlyAtThisTime);

    public abstract QMEvent getEventByField(String column, String value);

    public abstract Cursor getAllDates(String typeName);

    /**
     * Takes the listing's current cursor and parent id and returns a row id as a long rather than
     * an event object.
     */
    public abstract long getNextEventsListingItemId(Context context, String currentTitle, Cursor nextData, String eventsListingParentId);

    public abstract boolean isParentEvent(String eventId);

    public abstract String getParentEventTitle(String eventId);

    public abstract Cursor getParentEventListingData();

    public abstract boolean isEventOnNow(Context context, String eventId, int timeZoneOffset);

    public abstract Cursor getEventTrackEvents(String mDataId);

    public abstract Cursor getEventsByAttendeeId(String attendeeId);

    public abstract Cursor getPopularEvents(Context context, long currentTime, int timeOffset, boolean showCurrentTimeEvents, int timeWindow, int numAttendees);

    public abstract boolean isCheckInEnabled(String attendeeId);

    /**
     * Reports the constant "Events" through QMObjectTypeNameProvider; subclasses inherit this
     * value unless they override it.
     */
    @Override
    public String getObjectTypeName() {
        return "Events";

    }

}
