package com.dralatix.core.tools.log;

/**
 * A log line under construction: keys first, then one of the level methods writes it.
 */
public interface QLBuilder {
    /**
     * Key methods return the builder so that keys chain before the level call.
     */
    QLBuilder key(String logKey);

    QLBuilder key(QL.LOG_KEY key);

    /**
     * The level methods d, i, w and e each write the line.
     */
    void d(String log);

    void d(String log, Throwable tr);

    void i(String log);

    void i(String log, Throwable tr);

    void w(String log);

    void w(String log, Throwable tr);

    void e(String log);

    void e(String log, Throwable tr);
}
