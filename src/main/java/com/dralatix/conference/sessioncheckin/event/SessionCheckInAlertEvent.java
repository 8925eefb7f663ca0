/*
 * Holds the texts of a check-in alert (title, message and two button labels) with the Arguments it
 * acts on. Every field is final, but the Arguments it refers to keeps mutable status and force
 * fields.
 */
package com.dralatix.conference.sessioncheckin.event;

import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;

/**
 * Posted when a check-in is to be offered to the user: the alert's texts and the check-in's
 * arguments.
 */
public class SessionCheckInAlertEvent {

    /**
     * The same Arguments object the poster built, so changes to its status or force are seen by
     * every holder.
     */
    private final QMSessionCheckInComponent.Arguments mArguments;
    private final String mTitle;
    private final String mMessage;
    private final String mOk;
    private final String mCancel;

    public SessionCheckInAlertEvent(QMSessionCheckInComponent.Arguments arguments, String title, String message,
                                    String ok, String cancel) {
        mArguments = arguments;
        mTitle = title;
        mMessage = message;
        mOk = ok;
        mCancel = cancel;
    }

    public QMSessionCheckInComponent.Arguments getArguments() {
        return mArguments;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getOk() {
        return mOk;
    }

    public String getCancel() {
        return mCancel;
    }
}
