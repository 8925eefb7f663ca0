package com.dralatix.conference.messaging.event;

import com.dralatix.quickstart.configuration.event.QMBadgeHolderChangedEvent;

/**
 * Indicates that the number of unread messages has changed. Listen for this
 * event to implement your UI around the updating of badges for
 * QMMessagingComponent.
 * 
 */
public class QMMessagingNumberUnreadMessagesDidChangeEvent extends QMBadgeHolderChangedEvent {

    /**
     * The component key is handed to the badge-holder event unchanged, so listeners can tell which
     * component's badge to update.
     */
    public QMMessagingNumberUnreadMessagesDidChangeEvent(String componentKey) {
        super(componentKey);
    }
}
