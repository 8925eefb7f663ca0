package com.dralatix.core.tools.download.event;

/**
 * Bus event: the download tag has ended, well or with the exception.
 */
public class QMOnFileDownloadCompleteEvent {
    public final String tag;
    public final boolean isSuccess;
    public final Exception exception;

    public QMOnFileDownloadCompleteEvent(String tag, boolean isSuccess, Exception exception) {
        this.tag = tag;
        this.isSuccess = isSuccess;
        this.exception = exception;
    }
}
