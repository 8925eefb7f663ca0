package com.dralatix.core.conference.update;

/**
 * How the server's status check says the event's data is to be brought up to date: by downloading
 * the whole database, or by applying the rows changed since the last update.
 */
public enum DataUpdateCheckUpdateType {
    /**
     * Renaming a constant changes the strings that name() gives and valueOf() accepts.
     */
    full, delta
}
