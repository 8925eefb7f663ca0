package com.dralatix.conference.messaging.event;

/**
 * Posted when a message of the user reached the server.
 */
public class QMMessagingDidSendMessageEvent {
}
