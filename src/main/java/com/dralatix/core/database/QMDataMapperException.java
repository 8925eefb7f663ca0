package com.dralatix.core.database;

/**
 * A change to an object's row that its database refused.
 */
public class QMDataMapperException extends Exception {

    /**
     * Keeps the database's own exception as the cause for callers.
     */
    public QMDataMapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
