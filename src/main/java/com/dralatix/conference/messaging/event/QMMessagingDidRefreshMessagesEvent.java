package com.dralatix.conference.messaging.event;

/**
 * Posted when the user's messages were fetched from the server (or the fetch failed).
 */
public class QMMessagingDidRefreshMessagesEvent {
}
