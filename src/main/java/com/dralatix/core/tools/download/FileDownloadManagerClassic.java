/*
 * Tracks each download's percentage in a synchronized map keyed by tag, where the presence of a
 * key means the download is under way. Updates and completions are posted on the process-wide bus,
 * so handlers run on the caller's thread.
 */
package com.dralatix.core.tools.download;

import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent;
import com.dralatix.core.tools.download.event.QMOnFileDownloadProgressUpdateEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Download progress in percent, kept in memory; progress and completion are posted on the event
 * bus.
 */
public class FileDownloadManagerClassic implements FileDownloadManager<Integer> {
    private final Map<String, Integer> mProgressByTag = Collections.synchronizedMap(new HashMap<String, Integer>());

    @Override
    public void createProgress(String tag) {
        mProgressByTag.put(tag, 0);
    }

    @Override
    public void updateProgress(String tag, Integer progress) {
        // The map is written before the event is posted, so a handler that calls getProgress sees
        // the new value.
        mProgressByTag.put(tag, progress);
        QMEventBus.getInstance().post(new QMOnFileDownloadProgressUpdateEvent(tag, progress));
    }

    @Override
    public Integer getProgress(String tag) {
        Integer progress = mProgressByTag.get(tag);
        // Any tag that was never created, or was removed or completed, reads as -1. For example,
        // after onDownloadComplete("a", true, null), getProgress("a") is -1.
        return progress == null ? -1 : progress;
    }

    @Override
    public void removeProgress(String tag) {
        mProgressByTag.remove(tag);
    }

    @Override
    public boolean isDownloading(String tag) {
        return mProgressByTag.containsKey(tag);
    }

    @Override
    public void onDownloadComplete(String tag, boolean isSuccess, Exception exception) {
        // The tag is removed before posting, so completion handlers already see isDownloading
        // return false.
        mProgressByTag.remove(tag);
        QMEventBus.getInstance().post(new QMOnFileDownloadCompleteEvent(tag, isSuccess, exception));
    }
}
