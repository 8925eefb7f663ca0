package com.dralatix.core.database.events;

/**
 * Posted when an answer meant for the event database could not be read.
 */
public class OnDatabaseParseFailedEvent {

    /**
     * Text telling why the answer could not be read.
     */
    public final String message;

    public OnDatabaseParseFailedEvent(String message) {
        this.message = message;
    }
}
