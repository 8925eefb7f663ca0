package com.dralatix.core.database;

import com.dralatix.core.data.QMDBContext;

import java.io.File;

/**
 * Opens and keeps the quick events' databases.
 */
public interface QMDatabaseManager {

    /**
     * The name of the database that holds an event's content.
     */
    String CONFERENCE_DB = "ConferenceDB";

    /**
     * The database named dbName of the event and locale, opened once and kept; a database that
     * does not exist yet is created with the event schema.
     */
    QMDatabase getQMDatabase(QMDBContext dbContext, String dbName);

    /**
     * True when the database named dbName of the event and locale has been created.
     */
    boolean doesDatabaseExist(QMDBContext dbContext, String dbName);

    /**
     * Where a full download of the event's content database is put until it is swapped in.
     */
    File getDownloadedDatabaseFile(QMDBContext dbContext);

    /**
     * Puts a downloaded full content database in place of the event's one, when a download is
     * waiting (the swap indicator holds its vintage); the open database is closed first.
     */
    void swapDatabaseIfTimestampAvailable(QMDBContext dbContext);
}
