package com.dralatix.core.conference.update;

/**
 * Tells a running update whether it has been asked to stop.
 */
public interface DataUpdateCancelIndicator {

    /**
     * Polled by an updater between its steps; true makes the update stop and return false.
     */
    boolean isCancelRequested();
}
