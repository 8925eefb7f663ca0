package com.dralatix.core.tools.download;

import android.content.Context;

import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.quickstart.configuration.QMCallback;

import java.io.File;

/**
 * Downloads a file to the file system; this level handles all of the file actions that can be
 * performed in the core for a file download; network related actions are delegated to a helper
 * class and network manager
 */
public interface FileDownloader {
    /**
     * Downloads a file to the file system.
     *
     * @param tag         will be used to identify the task in the {@link FileDownloadManager}
     * @param url         the remote host to download the file from
     * @param filePathAbs the absolute path for the downloaded file
     */
    void downloadFile(Context ctx, String url, String filePathAbs, String tag);

    /**
     * Downloads a file to the file system.
     *
     * @param ctx         usually the activity that will be receiving the download finished
     *                    message
     * @param callback    is returned once the file was downloaded to the file system or the
     *                    attempt has failed
     * @param tag         will be used to identify the task in the {@link FileDownloadManager}
     * @param url         the remote host to download the file from
     * @param filePathAbs the absolute path for the downloaded file
     */
    void downloadFile(Context ctx, QMCallback<File> callback, String url, String filePathAbs, String tag);

    /**
     * Downloads a file to the file system synchronously (useful for background threads).
     *
     * @param tag         will be used to identify the task in the {@link FileDownloadManager}
     * @param url         the remote host to download the file from
     * @param filePathAbs the absolute path for the downloaded file
     */
    void downloadFileSynchronous(String url, String filePathAbs, String tag) throws
            NetworkManagerException;

    /**
     * Downloads a file to the file system synchronously (useful for background threads) using a
     * POST request.
     *
     * @param tag         will be used to identify the task in the {@link FileDownloadManager}
     * @param url         the remote host to download the file from
     * @param filePathAbs the absolute path for the downloaded file
     */
    void downloadFileSynchronousPOST(String url, String filePathAbs, String tag) throws
            NetworkManagerException;

    /**
     * used to cancel a file download.
     */
    void cancelDownloadFile(String tag);

    /**
     * use to get a files download progress
     *
     * @param tag the task identifier
     * @return the download progress
     */
    int getDownloadFileProgress(String tag);

}
