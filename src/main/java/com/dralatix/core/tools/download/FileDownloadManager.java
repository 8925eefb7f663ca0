package com.dralatix.core.tools.download;

/**
 * Keeps the progress of the downloads under way, each known by its tag, and tells of their
 * progress and end.
 *
 * @param <T> how progress is counted
 */
public interface FileDownloadManager<T> {

    /**
     * Starts tracking the download tag at no progress.
     */
    void createProgress(String tag);

    /**
     * Also starts tracking a tag that was not created first.
     */
    void updateProgress(String tag, T progress);

    /**
     * The progress of the download tag, or -1 when it is not under way.
     */
    T getProgress(String tag);

    /**
     * Stops tracking the download tag, which cancels it.
     */
    void removeProgress(String tag);

    /**
     * True from createProgress until removeProgress or onDownloadComplete.
     */
    boolean isDownloading(String tag);

    /**
     * Ends tracking the download tag and tells how it ended.
     */
    void onDownloadComplete(String tag, boolean isSuccess, Exception exception);
}
