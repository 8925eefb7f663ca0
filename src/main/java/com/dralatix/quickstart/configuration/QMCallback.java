package com.dralatix.quickstart.configuration;

/**
 * Completion callback: result is the outcome, e the failure or null.
 */
public interface QMCallback<T> {
    /**
     * Check e before using result: on failure result carries no outcome.
     */
    void done(T result, Exception e);
}
