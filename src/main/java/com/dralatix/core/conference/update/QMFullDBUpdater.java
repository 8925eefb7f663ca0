/*
 * Runs one full-database download for the current event and locale. update finds the download file
 * from the app id and locale, fetches the gzip next to it, checks for cancellation, unpacks it,
 * stores the server's key under the database file's name and marks the vintage as waiting for the
 * swap. Progress is reported only at 0 and 100. Each failure is logged locally and to the RPC log
 * through logError and returns false. The gzip is deleted whatever the outcome.
 */
package com.dralatix.core.conference.update;

import android.content.Context;

import com.dralatix.core.conference.update.service.DatabaseEncryptionNetworkHelper;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.database.QMDatabaseEncryptionHelper;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMSwapDatabaseIndicator;
import com.dralatix.core.tools.download.FileDownloader;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.tools.qplog.QMRPCLogBuilder;
import com.dralatix.quickstart.configuration.QMContextProvider;
import com.dralatix.utility.IOUtility;

import java.io.File;

/**
 * Downloads a locale's whole event database (gzipped, encrypted with the key the server gives for
 * it) and leaves it waiting to be swapped in, with its vintage, when the database is not in use;
 * the vintage is saved when the swap happens.
 */
public class QMFullDBUpdater {

    /**
     * Filled in order with the app id, the locale and the error message to form the RPC log
     * details.
     */
    private static final String LOG_STRING_FORMAT_FULL_DB_UPDATE = "[appId: %s, localeId: %s] - %s";

    private final QMSwapDatabaseIndicator mSwapDatabaseIndicator;
    private final QMDatabaseManager mDatabaseManager;
    private final QMDatabaseEncryptionHelper mEncryptionHelper;
    private final QMContextProvider mContextProvider;
    private final FileDownloader mFileDownloader;
    private final QMRPCLogBuilder logBuilder;
    private final SimpleProgressReporter mProgressReporter;
    private final DataUpdateCancelIndicator mCancelIndicator;
    private final DatabaseEncryptionNetworkHelper mEncryptionNetworkHelper;

    public QMFullDBUpdater(Context context,
                           QMSwapDatabaseIndicator swapDatabaseIndicator,
                           QMDatabaseManager databaseManager,
                           QMDatabaseEncryptionHelper encryptionHelper,
                           QMContextProvider contextProvider,
                           FileDownloader fileDownloader,
                           LastServerUpdateDAO lastServerUpdateDAO,
                           QMRPCLogBuilder logBuilder,
                           SimpleProgressReporter progressReporter,
                           DataUpdateCancelIndicator cancelIndicator,
                           DatabaseEncryptionNetworkHelper encryptionNetworkHelper) {
        mSwapDatabaseIndicator = swapDatabaseIndicator;
        mDatabaseManager = databaseManager;
        mEncryptionHelper = encryptionHelper;
        mContextProvider = contextProvider;
        mFileDownloader = fileDownloader;
        this.logBuilder = logBuilder;
        mProgressReporter = progressReporter;
        mCancelIndicator = cancelIndicator;
        mEncryptionNetworkHelper = encryptionNetworkHelper;
    }

    /**
     * @return true when the database was downloaded and waits to be swapped in; false when it
     *         failed or was cancelled
     */
    public boolean update(String fullDBUrl, long dbVintageTimestamp, String locale) {
        String appId = mContextProvider.getQMContext().getAppId();
        QMDBContext dbContext = new QMDBContext(appId, locale);
        File database = mDatabaseManager.getDownloadedDatabaseFile(dbContext);
        // The gzip path is the database path with ".gz" added, so a database file named db
        // downloads as db.gz in the same folder.
        File gzip = new File(database.getPath() + ".gz");
        try {
            mProgressReporter.updateProgress(0);
            mFileDownloader.downloadFileSynchronous(fullDBUrl, gzip.getPath(), database.getName());
            // Cancellation is checked only once the blocking download has ended, so a cancel
            // during the download still waits for it. Returning here leaves no swap vintage set,
            // and the finally block still removes the gzip.
            if (mCancelIndicator.isCancelRequested()) {
                return false;
            }
            // A false result from unzipping is a handled failure, logged with a null exception.
            // Any exception thrown instead goes to the catch below.
            if (!IOUtility.unGunzipFile(mContextProvider.getQMContext(), gzip.getPath(), database.getPath())) {
                logError(locale, "The full database download could not be unzipped.", null);
                return false;
            }
            // The key is stored before the swap vintage is set, so if fetching the key throws, the
            // database is never marked to be swapped in.
            mEncryptionHelper.setDatabaseKey(database.getName(), mEncryptionNetworkHelper.getDatabaseKey(locale));
            // This only marks the vintage as pending; it is saved when the swap happens.
            mSwapDatabaseIndicator.setSwapVintage(dbContext, dbVintageTimestamp);
            mProgressReporter.updateProgress(100);
            QL.with(mContextProvider.getQMContext(), this).key(QL.LOG_KEY.DatabaseUpdate)
                    .i("Full database of vintage " + dbVintageTimestamp + " waits to be swapped in");
            return true;
        } catch (Exception e) {
            logError(locale, "Full database update failed: " + e.getMessage(), e);
            return false;
        } finally {
            // Runs after success, cancellation and failure alike, so the gzip is removed on every
            // path. The boolean result of delete is ignored.
            gzip.delete();
        }
    }

    /**
     * e is null for handled failures. The local log gets the exception, while the RPC entry
     * carries error number "2" and the message only inside its details. begin() and log() must
     * stay paired on the shared logBuilder.
     */
    private void logError(String locale, String message, Exception e) {
        QL.with(mContextProvider.getQMContext(), this).key(QL.LOG_KEY.DatabaseUpdate).e(message, e);
        logBuilder.begin()
                .systemCode(QMRPCLogBuilder.RPC_LOG_SYSTEM_KEYS.DatabaseUpdate)
                .errorNumber("2")
                .logMessage("Full DB Update failed.")
                .logDetails(String.format(LOG_STRING_FORMAT_FULL_DB_UPDATE, mContextProvider.getQMContext().getAppId(), locale, message));
        logBuilder.log();
    }
}
