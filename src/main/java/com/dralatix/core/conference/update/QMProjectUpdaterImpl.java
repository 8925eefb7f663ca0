/*
 * Installs the event's project package when the status check marks it updated. updateProject
 * downloads the tar into the Artifacts folder, unpacks it in that same folder, saves the package's
 * lastModTime as the project vintage and reports 100 percent. Null data or a false updateStatus
 * returns false at once, without touching any file. Failures are logged through logError and
 * return false, and the tar is deleted on each path after the download starts.
 */
package com.dralatix.core.conference.update;

import com.dralatix.core.QMContext;
import com.dralatix.core.conference.update.service.QMDataUpdateStatusCheckPackageData;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.tools.download.FileDownloader;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.tools.qplog.QMRPCLogBuilder;
import com.dralatix.quickstart.configuration.QMContextProvider;
import com.dralatix.utility.IOUtility;

import java.io.File;

/**
 * Installs the event's project package when the status check says it changed: downloads the tar,
 * unpacks it into the event's artifacts folder and saves its vintage.
 */
public class QMProjectUpdaterImpl implements QMProjectUpdater {

    /**
     * Serves as both the tar's file name in the Artifacts folder and the name passed to the
     * downloader.
     */
    static final String PACKAGE_FILE_NAME = "project.tar";

    private final QMFileManager mFileManager;
    private final QMContextProvider mContextProvider;
    private final FileDownloader mFileDownloader;
    private final LastServerUpdateDAO mLastServerUpdateDAO;
    private final QMRPCLogBuilder logBuilder;
    private final SimpleProgressReporter mProgressReporter;

    public QMProjectUpdaterImpl(QMFileManager fileManager,
                                QMContextProvider contextProvider,
                                FileDownloader fileDownloader,
                                LastServerUpdateDAO lastServerUpdateDAO,
                                QMRPCLogBuilder logBuilder,
                                SimpleProgressReporter progressReporter) {
        mFileManager = fileManager;
        mContextProvider = contextProvider;
        mFileDownloader = fileDownloader;
        mLastServerUpdateDAO = lastServerUpdateDAO;
        this.logBuilder = logBuilder;
        mProgressReporter = progressReporter;
    }

    @Override
    public boolean updateProject(QMDataUpdateStatusCheckPackageData packageData) {
        // A missing package section and an unchanged package are treated alike: nothing is
        // downloaded and false is returned.
        if (packageData == null || !packageData.updateStatus) {
            return false;
        }
        QMContext qmContext = mContextProvider.getQMContext();
        File tar = mFileManager.getFile(qmContext, QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, PACKAGE_FILE_NAME);
        try {
            mFileDownloader.downloadFileSynchronous(packageData.packageUrl, tar.getPath(), PACKAGE_FILE_NAME);
            // tar.getParent() is the Artifacts folder, so the package unpacks beside the tar
            // itself.
            if (!IOUtility.untarFile(qmContext, tar.getParent(), tar.getPath())) {
                logError("The project package could not be unpacked.", null);
                return false;
            }
            // lastModTime arrives as a string, and a non-numeric value throws
            // NumberFormatException, which the catch below takes. In that case the files stay
            // unpacked, the vintage is not saved and false is returned.
            mLastServerUpdateDAO.setLastServerUpdate("", LastServerUpdateDAO.LASTSERVERUPDATE_TYPE.project.name(), null,
                    Long.parseLong(packageData.lastModTime));
            // Only 100 is reported; unlike the full database download, no starting 0 is sent.
            mProgressReporter.updateProgress(100);
            QL.with(qmContext, this).key(QL.LOG_KEY.DatabaseUpdate).i("Project package of vintage " + packageData.lastModTime + " installed");
            return true;
        } catch (Exception e) {
            logError("Project package update failed: " + e.getMessage(), e);
            return false;
        } finally {
            // Runs after success, unpack failure and exceptions alike, so the tar is removed on
            // each path while the unpacked files stay.
            tar.delete();
        }
    }

    /**
     * The RPC entry uses error number "4". Its details hold only the app id and the message,
     * because the package is not tied to a locale.
     */
    private void logError(String message, Exception e) {
        QL.with(mContextProvider.getQMContext(), this).key(QL.LOG_KEY.DatabaseUpdate).e(message, e);
        logBuilder.begin()
                .systemCode(QMRPCLogBuilder.RPC_LOG_SYSTEM_KEYS.DatabaseUpdate)
                .errorNumber("4")
                .logMessage("Project package update failed.")
                .logDetails(String.format("[appId: %s] - %s", mContextProvider.getQMContext().getAppId(), message));
        logBuilder.log();
    }
}
