package com.dralatix.core.tools.download;

import android.content.Context;
import android.text.TextUtils;

import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionBaseCallback;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.NetworkProgressCallback;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.IOUtility;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Holds an instance of a NetworkManager and FileDownloadManager.
 * <p/>
 * This instance should only be used as a helper class by the FileDownloader.
 *
 */
public class FileDownloadNetworkHelperImpl extends BaseNetworkHelper implements FileDownloadNetworkHelper {


    NetworkManagerInterface networkManager;
    private FileDownloadManager mDownloadManager;

    public FileDownloadNetworkHelperImpl(QMQuickEvent quickEvent, FileDownloadManager downloadManager, NetworkManagerInterface networkManager) {
        super(quickEvent);
        this.networkManager = networkManager;
        this.mDownloadManager = downloadManager;
    }

    @Override
    public void downloadFileAtUrl(final Context ctx, String url, String filePathAbs, String tag) {
        downloadFileAtUrl(ctx, null, url, filePathAbs, tag);
    }

    @Override
    public void downloadFileAtUrl(final Context ctx, QMCallback<File> callback, String url, String filePathAbs, String tag) {
        boolean sucess = false;
        // Without a tag the download cannot be tracked, so the manager is told it failed right
        // away and no request is made.
        if (TextUtils.isEmpty(tag)) {
            Exception e = new IllegalArgumentException("File download tag not provided");
            mDownloadManager.onDownloadComplete(tag, sucess, e);
        } else {
            // The network layer writes to "<path>.qmtemp"; the completion callback strips that
            // suffix to find the final path.
            String tempFileResult = filePathAbs + ".qmtemp";
            //Create and wrap up a response listening into a generic callback
            NetworkCompletionCallback networkCompletionCallback = getDownloadFileCallback(ctx, callback, tag);
            //Build a wrapped network context
            NetworkContext ctxt = new NetworkContext();
            ctxt.setAppId(mQuickEvent.getAppId());
            ctxt.callbackKey = "";
            ctxt.cacheRequired = false;
            //kick off the progress reporting
            mDownloadManager.createProgress(tag);

            //make a call to the network manager with both callbacks
            networkManager.downloadFileAtUrl(url, tempFileResult, ctxt, networkCompletionCallback,
                    getFileDownloadProgressNotifier(tag));
        }
    }

    @Override
    public void downloadFileAtUrlSynchronous(String url, String dest, String tag) throws NetworkManagerException {
        //Build a wrapped network context
        NetworkContext pContextWrapper = new NetworkContext();
        pContextWrapper.setAppId(mQuickEvent.getAppId());
        pContextWrapper.callbackKey = "";
        pContextWrapper.cacheRequired = false;
        //kick off the progress reporting
        mDownloadManager.createProgress(tag);
        // Synchronous variants write straight to dest, without the .qmtemp step or a completion
        // callback.
        networkManager.downloadFileAtUrlSynchronous(url, dest, pContextWrapper, getFileDownloadProgressNotifier(tag));
    }

    @Override
    public void downloadFileAtUrlSynchronousPOST(String url, String dest, String tag) throws NetworkManagerException {
        //Build a wrapped network context
        NetworkContext pContextWrapper = new NetworkContext();
        pContextWrapper.setAppId(mQuickEvent.getAppId());
        pContextWrapper.callbackKey = "";
        pContextWrapper.cacheRequired = false;
        //kick off the progress reporting
        mDownloadManager.createProgress(tag);
        networkManager.downloadFileAtUrlSynchronousPOST(url, dest, pContextWrapper, getFileDownloadProgressNotifier(tag));
    }

    @Override
    public void cancelFileDownload(String tag) {
        // Cancelling only drops the progress entry; the completion callback then sees
        // isDownloading false and deletes the result.
        mDownloadManager.removeProgress(tag);
    }

    public NetworkCompletionCallback
    getDownloadFileCallback(final Context ctx, final QMCallback<File> callback,
                            final String tag) {
        NetworkCompletionCallback callback1 = new NetworkCompletionBaseCallback(mUserManager) {
            @Override
            public boolean done(HashMap<String, String> headers, String result,
                                NetworkManagerException e) {
                boolean success;
                // A tag no longer being tracked means the download was cancelled, so the result is
                // thrown away.
                if (mDownloadManager.isDownloading(tag)) {

                    File file = null;
                    Exception exception = null;

                    //Wrap up the generic callback with placeholders for the specific type
                    boolean isErrorHandled = super.done(headers, result, e);

                    if (!isErrorHandled) {   //typical case
                        if (e == null && !TextUtils.isEmpty(result)) {
                            // Every ".qmtemp" in the path is removed, not only a trailing one.
                            String dest = result.replace(".qmtemp", "");

                            //ensure both paths are canonical and inside the app's DralaTix directory
                            try {
                                //mergePath, canonical both
                                result =
                                        IOUtility.sanitizedFilePath(new File(result).getCanonicalPath(),
                                                IOUtility.mergePath(IOUtility.getExternalFilesDir(ctx).getCanonicalPath(),
                                                        "/DralaTix/", "*"));
                                // Both paths are limited to the DralaTix folder in external
                                // files before the move, so a result outside it fails with an
                                // IOException.
                                dest = IOUtility.sanitizedFilePath(new File(dest).getCanonicalPath(),
                                        IOUtility.mergePath(IOUtility.getExternalFilesDir(ctx).getCanonicalPath(),
                                                "/DralaTix/", "*"));
                                file = IOUtility.moveFile(result, dest);
                            } catch (IOException ioException) {
                                //not possible to move the file in the destination directory
                                QL.with(mQuickEvent.getQMContext(), "Error making canonical path : " + ioException.getLocalizedMessage());
                                exception = ioException;
                            }

                        } else if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            exception = e;
                        } else {
                            exception = new Exception("There is no path defined to download the file");
                        }
                        //Updating the file download manager for completion
                        mDownloadManager.onDownloadComplete(tag, exception == null, exception);

                        // With a callback the error goes to that callback, so done reports true;
                        // without one, the return value carries success.
                        if (callback != null) {
                            callback.done(file, exception);
                            success = true;
                        } else {
                            success = exception == null;
                        }

                    } else {
                        //all error handling for this error was done in parent class
                        cancelFileDownload(tag);
                        success = true;
                    }

                } else {
                    //Request was already aborted ,
                    // we must remove the downloaded temp file interrupted between
                    // 100% of the download and the complete handling
                    IOUtility.deleteFile(result);
                    success = true;
                }
                return success;
            }
        };
        return callback1;
    }

    public NetworkProgressCallback getFileDownloadProgressNotifier(final String tag) {
        NetworkProgressCallback callback = new NetworkProgressCallback() {
            @Override
            public void processing(int percentage) {
                //notify the file download manager about the progress of work
                mDownloadManager.updateProgress(tag, percentage);
            }

            // Nothing to do here; completion is handled by the NetworkCompletionCallback.
            @Override
            public void finishedProcessing() {
            }
        };
        return callback;
    }

    public void setQMQuickEvent(QMQuickEvent quickEvent) {
        this.mQuickEvent = quickEvent;
    }

    public void setFileDownloadManager(FileDownloadManager downloadManager) {
        this.mDownloadManager = downloadManager;
    }
}
