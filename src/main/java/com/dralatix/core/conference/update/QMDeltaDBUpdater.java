package com.dralatix.core.conference.update;

/**
 * Brings a locale's event database up to date with the rows changed on the server since its last
 * update.
 */
public interface QMDeltaDBUpdater {

    /**
     * @return true when the changes were applied and their vintage saved
     */
    boolean update(String locale);
}
