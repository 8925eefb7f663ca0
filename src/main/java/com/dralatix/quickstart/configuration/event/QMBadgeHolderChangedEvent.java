package com.dralatix.quickstart.configuration.event;

/**
 * Posted on the event bus when the badge count that a component shows has changed.
 */
public class QMBadgeHolderChangedEvent {

    /**
     * The key of the component whose badge count changed.
     */
    private final String mComponentKey;

    public QMBadgeHolderChangedEvent(String componentKey) {
        mComponentKey = componentKey;
    }

    public String getComponentKey() {
        return mComponentKey;
    }
}
