package com.dralatix.core.database;

import android.content.Context;

import com.dralatix.utility.QMSPManagerImpl;
import com.dralatix.utility.QMSharedPreferenceManager;

import java.security.SecureRandom;

/**
 * Keeps the keys that the event databases are encrypted with, one a database file, in the
 * "dbkeys" preferences (which store them encrypted).
 */
public class QMDatabaseEncryptionHelper {

    static final String SP_DATABASE_KEYS = "dbkeys";

    private final QMSharedPreferenceManager mKeys;

    public QMDatabaseEncryptionHelper(Context context) {
        mKeys = new QMSPManagerImpl(context, SP_DATABASE_KEYS);
    }

    /**
     * The key of the database file, or null when it has none (a database that is not encrypted).
     */
    public String getDatabaseKey(String databaseName) {
        // Null here means the file is opened without a key.
        return mKeys.getStringSharedPreferences(databaseName, null);
    }

    public void setDatabaseKey(String databaseName, String key) {
        mKeys.putStringSharedPreferences(databaseName, key);
    }

    /**
     * Makes a random key for a new database file and keeps it.
     */
    public String createDatabaseKey(String databaseName) {
        // 32 random bytes become 64 lowercase hex characters. %02x prints a byte unsigned and
        // zero-padded, e.g. -1 gives "ff" and 10 gives "0a".
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        // Replaces any key already kept under the name, so call this only for a new file.
        setDatabaseKey(databaseName, key.toString());
        return key.toString();
    }
}
