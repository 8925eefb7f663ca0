package com.dralatix.core.tools.log;

import ch.qos.logback.classic.Logger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Loggers by tag, shared by all builders.
 */
public class QLLoggerCache extends ConcurrentHashMap<String, Logger> {
}
