/*
 * Stand-in for sqlcipher's net.sqlcipher.database.SQLiteException: sqlcipher's engine is native
 * Android code that cannot load on the JVM, so this replacement hands on to Android's SQLite.
 */
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {

    public SQLiteException(String error) {
        super(error);
    }
}
