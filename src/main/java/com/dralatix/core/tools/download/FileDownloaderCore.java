/*
 * Implements the downloader by forwarding each download and cancel call to a network helper, while
 * progress is read from a download manager. The constructor builds both and hands the same manager
 * to the helper, so progress the helper records under a tag is what getDownloadFileProgress
 * returns.
 */
package com.dralatix.core.tools.download;

import android.content.Context;

import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.io.File;

/**
 * Core implementation of the {@link FileDownloader}
 */
public class FileDownloaderCore implements FileDownloader {
    protected FileDownloadManager<Integer> mDownloadManager;
    protected FileDownloadNetworkHelper networkHelper;


    private QMQuickEvent mQMQuickEvent;

    public FileDownloaderCore(QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
        this.mQMQuickEvent = quickEvent;

        // This manager instance is passed to the helper on the next line, which ties progress
        // writes and reads to one object.
        this.mDownloadManager = new FileDownloadManagerClassic();
        this.networkHelper =  new FileDownloadNetworkHelperImpl(mQMQuickEvent, mDownloadManager, networkManager);
    }


    public void downloadFile(Context ctx, String url, String filePath, String tag) {
        networkHelper.downloadFileAtUrl(ctx, url, filePath, tag);
    }

    /**
     * With the default helper, an empty tag completes the download at once with an
     * IllegalArgumentException instead of starting a request.
     */
    public void downloadFile(Context ctx, QMCallback<File> callback, String url, String filePath, String tag) {
        networkHelper.downloadFileAtUrl(ctx, callback, url, filePath, tag);
    }

    public void downloadFileSynchronous(String url, String dest, String tag) throws
            NetworkManagerException {
        networkHelper.downloadFileAtUrlSynchronous(url, dest, tag);
    }

    public void downloadFileSynchronousPOST(String url, String dest, String tag) throws
            NetworkManagerException {
        networkHelper.downloadFileAtUrlSynchronousPOST(url, dest, tag);
    }

    @Override
    public void cancelDownloadFile(String tag) {
        // The default helper cancels by removing the tag's progress entry from the manager.
        networkHelper.cancelFileDownload(tag);
    }

    @Override
    public int getDownloadFileProgress(String tag) {
        return mDownloadManager.getProgress(tag);
    }

    //TODO could be replaced by injection, consider if we should
    protected void setFileDownloadNetworkHelper(FileDownloadNetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }

    protected void setFileDownloaderManager(FileDownloadManager downloadManager) {
        this.mDownloadManager = downloadManager;
    }
}
