/*
 * Deletion runs in a fixed order: shared preferences, then each database the context lists, then
 * each top-level entry of internal files, then each top-level entry of external files. Each entry,
 * file or folder, goes to IOUtility.deleteFileOrDirectory.
 */
package com.dralatix.core.upgrade;

import android.content.Context;

import com.dralatix.utility.IOUtility;
import com.dralatix.utility.QMSharedPreferenceManager;

import java.io.File;
import java.io.IOException;

/**
 * Clears what the app has stored, as a server's wipe command asks.
 */
public class AppUpgradeImpl {

    private final Context mContext;
    private final QMSharedPreferenceManager mSPManager;

    public AppUpgradeImpl(Context context, QMSharedPreferenceManager spManager) {
        mContext = context;
        mSPManager = spManager;
    }

    /**
     * Deletes the preferences, the databases and the downloaded files.
     */
    public void wipe() throws IOException {
        mSPManager.clear();
        for (String database : mContext.databaseList()) {
            mContext.deleteDatabase(database);
        }
        for (File file : mContext.getFilesDir().listFiles()) {
            IOUtility.deleteFileOrDirectory(file);
        }
        // getExternalFilesDir returns null when external storage is unavailable, and listFiles
        // returns null when the folder cannot be read. In either case the external step is skipped
        // rather than failing.
        File externalDir = mContext.getExternalFilesDir(null);
        File[] externalFiles = externalDir != null ? externalDir.listFiles() : null;
        if (externalFiles != null) {
            for (File file : externalFiles) {
                IOUtility.deleteFileOrDirectory(file);
            }
        }
    }
}
