/*
 * Holds a photo for the activity feed together with what its card shows of the attendee who posted
 * it. The constructor looks the attendee up once through AttendeeDAO, keyed by the photo's
 * attendeeId, and copies the needed values into final fields. The getters return those copies or
 * read through to the photo. When no attendee row exists, the name, first name and initials are
 * empty, the photo URL is null and publish is false.
 */
package com.dralatix.conference.gallery.dataSource;

import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.gallery.model.QMPhoto;

/**
 * A photo of the activity feed with what its card shows of the attendee who posted it (read once,
 * when the item is made).
 */
public class GalleryFeedItem {

    private final QMPhoto mPhoto;
    private final long mCreatedTimestamp;
    private final boolean mAttendeeExists;
    private final String mAttendeeName;
    private final String mAttendeeFirstName;
    private final String mAttendeePhotoUrl;
    private final String mAttendeeInitials;
    private final boolean mAttendeePublish;

    public GalleryFeedItem(QMPhoto photo, long createdTimestamp, AttendeeDAO attendeeDAO) {
        mPhoto = photo;
        mCreatedTimestamp = createdTimestamp;
        // String.valueOf on a null attendeeId gives the text "null", which is then looked up like
        // any other id.
        QMAttendee attendee = attendeeDAO.init(String.valueOf(photo.getAttendeeId()));
        mAttendeeExists = attendee.exists();
        // A missing attendee leaves empty text rather than null here and for the first name and
        // initials; only the photo URL stays null.
        mAttendeeName = mAttendeeExists ? attendee.getFullName() : "";
        mAttendeeFirstName = mAttendeeExists ? attendee.getFirstName() : "";
        mAttendeePhotoUrl = mAttendeeExists ? attendee.getAttendeePhotoUrl() : null;
        mAttendeeInitials = mAttendeeExists ? attendee.getInitials() : "";
        // && short-circuits, so getPublish is called only on an attendee that exists.
        mAttendeePublish = mAttendeeExists && attendee.getPublish();
        // Runs only after every value the card needs has been copied into the fields above.
        attendee.invalidate();
    }

    public QMPhoto getItem() {
        return mPhoto;
    }

    /**
     * When the photo was posted, in milliseconds.
     */
    public long getCreatedTimestamp() {
        // Taken from the constructor argument, not read from the photo.
        return mCreatedTimestamp;
    }

    public String getTitle() {
        return mPhoto.getCaption();
    }

    public String getImageUrl() {
        return mPhoto.getUrl();
    }

    public String getAttendeeId() {
        return mPhoto.getAttendeeId();
    }

    public boolean isAttendeeExists() {
        return mAttendeeExists;
    }

    public CharSequence getAttendeeName() {
        return mAttendeeName;
    }

    public String getAttendeeFirstName() {
        return mAttendeeFirstName;
    }

    public String getAttendeePhotoUrl() {
        return mAttendeePhotoUrl;
    }

    public String getAttendeeInitials() {
        return mAttendeeInitials;
    }

    public boolean getAttendeePublish() {
        return mAttendeePublish;
    }
}
