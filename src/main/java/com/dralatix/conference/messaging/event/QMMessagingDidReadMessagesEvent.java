package com.dralatix.conference.messaging.event;

/**
 * Posted when messages of the user's box were marked read.
 */
public class QMMessagingDidReadMessagesEvent {
}
