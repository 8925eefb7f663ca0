package com.dralatix.conference.attendees.model;

/**
 * The attributes of an attendee list item of the configuration that say how its field shows.
 */
public enum AttendeeDetailsAttribute {
    isVisible,
    isEditable
}
