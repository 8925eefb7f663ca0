/*
 * Carries only the accepted check-in's Arguments, the same object and not a copy, so a subscriber
 * can read its pin and notificationIntent.
 */
package com.dralatix.conference.sessioncheckin.event;

import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;

/**
 * Posted when the event's server recorded a check-in.
 */
public class SessionCheckInSubmissionSuccessEvent {

    private final QMSessionCheckInComponent.Arguments mArguments;

    public SessionCheckInSubmissionSuccessEvent(QMSessionCheckInComponent.Arguments arguments) {
        mArguments = arguments;
    }

    public QMSessionCheckInComponent.Arguments getArguments() {
        return mArguments;
    }
}
