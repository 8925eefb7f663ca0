package com.dralatix.core;

/**
 * Names the quick event that a piece of work belongs to; loggers, preferences and databases are
 * keyed by its app id.
 */
public class QMContext {

    /**
     * Null for work of no one event, as the no-argument constructor sets.
     */
    private final String appId;

    /**
     * Work of no one event.
     */
    public QMContext() {
        this(null);
    }

    public QMContext(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
