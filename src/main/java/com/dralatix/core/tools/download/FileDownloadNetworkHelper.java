package com.dralatix.core.tools.download;

import android.content.Context;

import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.quickstart.configuration.QMCallback;

import java.io.File;

/**
 * Handles downloading a file from the internet
 */
public interface FileDownloadNetworkHelper {
    /**
     * Downloads a file to the file system using {@link
     * com.dralatix.core.networking.BaseNetworkHelper}.
     *
     * @param tag         will be used to identify the task in the {@link
     *                    com.dralatix.core.tools.download.FileDownloadManager}
     * @param url         the remote host to download the file from
     * @param filePathAbs the absolute path for the downloaded file
     */
    void downloadFileAtUrl(final Context ctx, String url, String filePathAbs, String tag);

    /**
     * Downloads a file to the file system using {@link
     * com.dralatix.core.networking.BaseNetworkHelper}.
     *
     * @param ctx         usually the activity that will be receiving the download finished
     *                    message
     * @param callback    is returned once the file was downloaded to the file system or the attempt
     *                    has failed
     * @param tag         will be used to identify the task in the {@link
     *                    com.dralatix.core.tools.download.FileDownloadManager}
     * @param url         the remote host to download the file from
     * @param filePathAbs the absolute path for the downloaded file
     */
    void downloadFileAtUrl(final Context ctx, QMCallback<File> callback, String url, String filePathAbs, String tag);

    /**
     * Downloads a file to the file system using {@link
     * com.dralatix.core.networking.BaseNetworkHelper}.
     *
     * @param url         the remote host to download the file from
     * @param filePathAbs the absolute path for the downloaded file
     * @param tag         will be used to identify the task in the {@link
     *                    com.dralatix.core.tools.download.FileDownloadManager}
     */
    void downloadFileAtUrlSynchronous(String url, String filePathAbs, String tag) throws
            NetworkManagerException;

    /**
     * Downloads a file to the file system using {@link
     * com.dralatix.core.networking.BaseNetworkHelper}.
     *
     * @param url         the remote host to download the file from
     * @param filePathAbs the absolute path for the downloaded file
     * @param tag         will be used to identify the task in the {@link
     *                    com.dralatix.core.tools.download.FileDownloadManager}
     */
    void downloadFileAtUrlSynchronousPOST(String url, String filePathAbs, String tag) throws
            NetworkManagerException;

    /**
     * used to cancel a file download.
     */
    void cancelFileDownload(String tag);
}
