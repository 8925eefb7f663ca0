package com.dralatix.conference.attendees.model;

/**
 * The names of the attendee fields that list items of the configuration name.
 */
public enum AttendeeDetailsAttributeTitle {
    /**
     * The helper looks these up with name() as keys of the parsed list items, so each constant
     * must keep the configuration's spelling.
     */
    firstName,
    lastName,
    title,
    company,
    phone,
    email,
    website,
    bio,
    photo,
    publish,
    allowEmail,
    allowPhone,
    allowMessage
}
