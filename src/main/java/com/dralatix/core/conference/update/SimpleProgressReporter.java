package com.dralatix.core.conference.update;

/**
 * Takes a running update's progress, in percent.
 */
public interface SimpleProgressReporter {

    /**
     * Percent from 0 to 100; the updaters here report only those two ends.
     */
    void updateProgress(int amount);
}
