package com.dralatix.core.conference.update;

/**
 * Starts and cancels an event's data updates, one at a time for each locale.
 */
public interface QMDataUpdateManager {

    /**
     * Updates the selected locale's data.
     */
    void triggerUpdate();

    /**
     * Updates the locale's data; forceFullDBUpdate downloads the whole database even when the
     * server offers a delta.
     */
    void triggerUpdate(String locale, Boolean forceFullDBUpdate);

    /**
     * Cancels the update of the given locale.
     */
    void cancelUpdate(String locale);

    /**
     * Cancels the updates of every locale at once.
     */
    void cancelAllUpdates();

    boolean isUpdateRunning();
}
