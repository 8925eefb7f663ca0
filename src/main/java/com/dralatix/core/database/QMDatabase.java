package com.dralatix.core.database;

import android.content.ContentValues;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;

/**
 * One open event database. A transaction holds the database's semaphore from beginTransaction to
 * endTransaction, so one thread writes at a time and the database is not closed under it.
 */
public class QMDatabase {

    private final SQLiteDatabase mDatabase;
    /**
     * One permit, fair: transactions run one at a time, in the order the threads asked.
     */
    private final Semaphore mSemaphore = new Semaphore(1, true);
    private final Map<String, Set<String>> mTableColumns = new HashMap<>();

    QMDatabase(SQLiteDatabase database) {
        mDatabase = database;
    }

    /**
     * Plain reads and writes do not take the semaphore; only beginTransaction and close wait on
     * it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDatabase.rawQuery(sql, selectionArgs);
    }

    /**
     * Inserts the row, replacing the row that has the same unique key; the new row's id.
     */
    public long insertOrReplace(String table, ContentValues values) {
        return mDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDatabase.delete(table, whereClause, whereArgs);
    }

    /**
     * Waits for the semaphore, then begins a transaction.
     */
    public void beginTransaction() throws InterruptedException {
        // Not reentrant: a thread that begins a second transaction before ending its first blocks
        // forever.
        mSemaphore.acquire();
        try {
            mDatabase.beginTransaction();
        } catch (RuntimeException e) {
            // Hands the permit back when the begin fails, or every later transaction and close
            // would wait forever.
            mSemaphore.release();
            throw e;
        }
    }

    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return mDatabase.inTransaction();
    }

    /**
     * Commits the transaction when it was marked successful, else rolls it back, and hands the
     * semaphore on.
     */
    public void endTransaction() throws InterruptedException {
        // Call only after a beginTransaction that returned. An extra call adds a permit and lets
        // two transactions run at once.
        try {
            mDatabase.endTransaction();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Only the database's own lock is yielded; the semaphore stays held, so threads waiting in
     * beginTransaction keep waiting.
     */
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return mDatabase.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    /**
     * The column names of the table, or null when the database has no such table.
     */
    public synchronized Set<String> getColumnNames(String table) {
        // A missing table is cached as null too, so this instance keeps reporting it missing even
        // if it is created later.
        if (!mTableColumns.containsKey(table)) {
            Set<String> columns = null;
            Cursor tables = mDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {table});
            try {
                if (tables.moveToFirst()) {
                    // The name is the table's own, read back from sqlite_master.
                    Cursor row = mDatabase.rawQuery("SELECT * FROM \"" + tables.getString(0) + "\" LIMIT 0", null);
                    try {
                        columns = new HashSet<>(Arrays.asList(row.getColumnNames()));
                    } finally {
                        row.close();
                    }
                }
            } finally {
                tables.close();
            }
            mTableColumns.put(table, columns);
        }
        return mTableColumns.get(table);
    }

    /**
     * Waits for a running transaction to end, then closes the database.
     */
    void close() throws InterruptedException {
        mSemaphore.acquire();
        try {
            // Holding the permit keeps a transaction from beginning while the database closes.
            mDatabase.close();
        } finally {
            mSemaphore.release();
        }
    }
}
