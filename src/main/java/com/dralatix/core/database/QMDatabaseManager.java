package com.dralatix.core.database;

/**
 * Opens and keeps the quick events' databases.
 */
public interface QMDatabaseManager {
}
