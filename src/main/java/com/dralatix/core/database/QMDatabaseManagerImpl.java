package com.dralatix.core.database;

/**
 * The application's database manager.
 */
public class QMDatabaseManagerImpl implements QMDatabaseManager {
}
