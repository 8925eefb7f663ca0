package com.dralatix.core.conference.update;

/**
 * The status that the server's status check gives this version of the app: still served, or
 * archived (the user must install a newer version).
 */
public enum DataUpdateCheckVersionStatusType {
    /**
     * Renaming a constant changes the strings that name() gives and valueOf() accepts.
     */
    active, archived
}
