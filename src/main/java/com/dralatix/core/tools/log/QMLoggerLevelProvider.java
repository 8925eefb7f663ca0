package com.dralatix.core.tools.log;

/**
 * Gives the QL log level in force, one of QL's LOG_LEVEL_ values.
 */
public interface QMLoggerLevelProvider {
    /**
     * Compared against QL's LOG_LEVEL_ constants.
     */
    int getLogLevel();
}
