/*
 * Groups attendee view operations behind one type, which QMAttendeesComponent creates in setup and
 * uses to read list item attributes. The field methods get and set an attendee's fields by name,
 * as a string or a boolean.
 */
package com.dralatix.conference.attendees;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dralatix.conference.attendees.model.AttendeeDetailsAttribute;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.core.QMContext;
import com.dralatix.quickstart.configuration.event.QMListItem;

import java.util.HashMap;

/**
 * What the attendee screens share: the message button, the placeholder image and the fields that
 * the configuration's list items name.
 */
public interface AttendeeViewHelper {

    void setMessageButtonOnClickListener(Context context, QMMessagingComponent qmMessagingComponent, View messageButtonView, QMAttendee attendee);

    /**
     * One overload takes a size and the other does not.
     */
    BitmapDrawable getAttendeePlaceholderImage(Context context, QMContext qmContext, int size, String artifactName);

    BitmapDrawable getAttendeePlaceholderImage(Context context, QMContext qmContext, String artifactName);

    HashMap<String, QMListItem> parseAttendeeListItems(QMAttendee objectToParse);

    String getAttendeeField(QMAttendee attendee, String attendeeField);

    /**
     * QMAttendeesComponent uses this for isFieldVisible and isFieldEditable, once it finds the
     * list item whose name matches the field.
     */
    boolean getListItemAttributeBooleanValue(QMListItem listItem, AttendeeDetailsAttribute attributeEvaluated);

    /**
     * Overloaded: the value is given as a string here and as a boolean below.
     */
    void setAttendeeField(String attendeeField, String attendeeFieldValue, QMAttendee attendee);

    void setAttendeeField(String attendeeField, boolean isFieldValueTrue, QMAttendee attendee);
}
