/*
 * Opens each event database once, caches it by file name and swaps in a fully downloaded content
 * database when one is waiting. getQMDatabase builds the file name, finds or creates the file's
 * key, opens the file with SQLCipher and fills an empty file with the schema. The swap closes and
 * drops the cached database and replaces its file with the download. It then moves the key and
 * records the vintage, so the next getQMDatabase reopens the new file.
 */
package com.dralatix.core.database;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;
import com.dralatix.utility.IOUtility;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The application's database manager. Each event and locale has its own database file, named
 * "appId_locale_dbName", encrypted with a key of its own; a new one gets the event schema
 * (res/raw/event_schema.sql).
 */
public class QMDatabaseManagerImpl implements QMDatabaseManager {

    /**
     * For app 123 and locale en the download is "123_en_ConferenceDB.download", and the swap reads
     * the download's key under that file name.
     */
    static final String DOWNLOAD_SUFFIX = ".download";

    private final Context mContext;
    private final QMDatabaseEncryptionHelper mEncryptionHelper;
    private final QMSwapDatabaseIndicator mSwapIndicator;
    private final Map<String, QMDatabase> mDatabases = new HashMap<>();

    public QMDatabaseManagerImpl(Context context, QMDatabaseEncryptionHelper encryptionHelper, QMSwapDatabaseIndicator swapIndicator) {
        mContext = context;
        mEncryptionHelper = encryptionHelper;
        mSwapIndicator = swapIndicator;
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public synchronized QMDatabase getQMDatabase(QMDBContext dbContext, String dbName) {
        String name = getDatabaseName(dbContext, dbName);
        QMDatabase database = mDatabases.get(name);
        if (database == null) {
            File file = mContext.getDatabasePath(name);
            String key = mEncryptionHelper.getDatabaseKey(name);
            // A missing file gets a fresh key, replacing any key kept under the name, before
            // SQLCipher creates it.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                key = mEncryptionHelper.createDatabaseKey(name);
            }
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(file, key == null ? "" : key, null);
            createSchemaIfEmpty(sqLiteDatabase);
            database = new QMDatabase(sqLiteDatabase);
            mDatabases.put(name, database);
        }
        return database;
    }

    @Override
    public boolean doesDatabaseExist(QMDBContext dbContext, String dbName) {
        return mContext.getDatabasePath(getDatabaseName(dbContext, dbName)).exists();
    }

    @Override
    public File getDownloadedDatabaseFile(QMDBContext dbContext) {
        return mContext.getDatabasePath(getDatabaseName(dbContext, CONFERENCE_DB) + DOWNLOAD_SUFFIX);
    }

    @Override
    public synchronized void swapDatabaseIfTimestampAvailable(final QMDBContext dbContext) {
        String name = getDatabaseName(dbContext, CONFERENCE_DB);
        long vintage = mSwapIndicator.getSwapVintage(dbContext);
        File downloaded = getDownloadedDatabaseFile(dbContext);
        // A negative vintage means no download is waiting; without the file there is nothing to
        // swap.
        if (vintage < 0 || !downloaded.exists()) {
            return;
        }
        QMContext qmContext = new QMContext(dbContext.getAppId());
        // Dropped from the cache first so the next getQMDatabase reopens the file. close waits
        // until a running transaction gives up the semaphore.
        QMDatabase open = mDatabases.remove(name);
        try {
            if (open != null) {
                open.close();
            }
        } catch (InterruptedException e) {
            QL.with(qmContext, this).key(QL.LOG_KEY.DatabaseSwap).e("Interrupted while waiting to close " + name, e);
            // The indicator is left set, so a later call can try the swap again.
            return;
        }
        mContext.deleteDatabase(name);
        if (!downloaded.renameTo(mContext.getDatabasePath(name))) {
            QL.with(qmContext, this).key(QL.LOG_KEY.DatabaseSwap).e("Could not swap in the database " + downloaded);
            return;
        }
        // The download was keyed under its own file name, so the live name needs that key before
        // the file can be reopened.
        mEncryptionHelper.setDatabaseKey(name, mEncryptionHelper.getDatabaseKey(downloaded.getName()));
        mSwapIndicator.clearSwapVintage(dbContext);
        QMLocaleAccessor localeAccessor = new QMLocaleAccessor() {
            @Override
            public String getSelectedLocale() {
                return dbContext.getLocale();
            }
        };
        // Records the download's vintage as the dbUpdate time. This reopens the new file through
        // getQMDatabase, which finds the copied key and skips the schema because the download has
        // tables.
        new LastServerUpdateDAO(qmContext, localeAccessor, this).setLastServerUpdate("",
                LastServerUpdateDAO.LASTSERVERUPDATE_TYPE.dbUpdate.name(), dbContext.getLocale(), vintage);
        QL.with(qmContext, this).key(QL.LOG_KEY.DatabaseSwap).i("Swapped in " + name + " of vintage " + vintage);
    }

    /**
     * The file name of a database: it starts with the app id, as the purge of incomplete events
     * expects.
     */
    String getDatabaseName(QMDBContext dbContext, String dbName) {
        return dbContext.getAppId() + "_" + dbContext.getLocale() + "_" + dbName;
    }

    /**
     * A database without tables (a new one) gets the event schema; a downloaded one has its own.
     */
    private void createSchemaIfEmpty(SQLiteDatabase database) {
        // Counts the file's own tables, leaving out SQLite's internal ones and android_metadata;
        // COUNT always gives one row.
        Cursor tables = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        try {
            tables.moveToFirst();
            if (tables.getInt(0) > 0) {
                return;
            }
        } finally {
            tables.close();
        }
        InputStream schema = mContext.getResources().openRawResource(R.raw.event_schema);
        // If any statement throws, the transaction rolls back and the open fails uncached, so the
        // next open tries the schema again.
        database.beginTransaction();
        try {
            // Drops every line that starts with --, then runs each ;-separated piece; the blank
            // piece after the last ; is skipped.
            String statements = IOUtility.getStreamContents(mContext, schema).replaceAll("(?m)^\\s*--.*$", "");
            for (String statement : statements.split(";")) {
                if (!statement.trim().isEmpty()) {
                    database.execSQL(statement);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
